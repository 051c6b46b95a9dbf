/*
 * Holds the request parameter names used to send the user id and the unit id.
 */
package com.jalrolix.constants;

/**
 * Request keys naming the user and the unit in document requests.
 */
public class UserFields {

    public static final String USER_ID = "userId";
    /** Unit (organisation) id, as the staff search of DocumentApi sends it. */
    public static final String UNIT_ID = "sysOrgId";
}
