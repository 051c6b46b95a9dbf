/*
 * Serializable holder of user-search settings: a keyword that starts empty, an enabled flag that
 * starts true, a show-all flag that starts false, and a list of selected users.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;
import java.util.List;

public class UserSearchState implements Serializable {
    private String keyword = "";
    private boolean enabled = true;
    private boolean showAll = false;

    /**
     * Serializing this object also writes this list, which throws NotSerializableException if its
     * elements are not serializable.
     */
    private List selectedUsers;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedUsers(List selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List getSelectedUsers() {
        return selectedUsers;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowAll() {
        return showAll;
    }
}
