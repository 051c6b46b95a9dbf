/*
 * Holds a user's profile and fills it from JSON replies. parseResponse and parseResponseAlt read
 * the fields from a nested "response" object, while parseFlatJson reads them from the object it is
 * given. Each parser sets the user and group ids and five name fields. Each also appends one
 * CodeName per entry of the management and assistant organization arrays to the shared lists. All
 * fields are public, so callers can read and write them directly, and reset restores only the id
 * and two names.
 */
package com.jalrolix.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile implements Serializable {
	
	public static final int STATUS_NONE = 0;
	public static final int STATUS_PENDING = 1;
	public static final int STATUS_DONE = 2;
	public static final String TYPE_SCHOOL = "SCHOOL";
	public static final String TYPE_COMPANY = "COMPANY";
	public static final String STATUS_COMPLETED = "COMPLETED";
	public static final String LEVEL_FIRST = "FIRST";
	public static final String LEVEL_SECOND = "SECOND";
	
	/**
	 * The constructor sets only userId, loginName and fullName. groupId starts at 0 and the other
	 * text fields at null, and none of the parsers sets avatar or any field declared after it.
	 */
	public long userId;
	public int groupId;
	public String loginName;
	public String fullName;
	public String roleId;
	public String jobTitle;
	public String groupName;
	public String avatar;
	public String phone;
	public String email;
	public String mobile;
	public String address;
	public String birthday;
	public String gender;
	public String nationality;
	public String ethnicity;
	public String position;
	public String departmentName;
	public String unusedName;
	public String unusedValue;
	
	/**
	 * Created at declaration so the parsers can append without a null check. The parsers never
	 * clear them, so parsing twice lists each organization twice.
	 */
	public ArrayList managementOrgs = new ArrayList();
	public ArrayList assistantOrgs = new ArrayList();
	
	/**
	 * Starts with userId -1 and empty login and full names, the same values reset restores.
	 */
	public UserProfile() {
		setUserId(-1);
		setLoginName("");
		setFullName("");
	}
	
	public ArrayList getManagementOrgs(){
		return managementOrgs;
	}
	
	public void setGroupId(int id) {
		this.groupId = id;
	}
	
	public void setUserId(long id) {
		this.userId = id;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * Replaces the list reference, and later parses append to the given list. Passing null makes
	 * the next non-empty organization array fail with NullPointerException.
	 */
	public void setManagementOrgs(ArrayList arr){
		this.managementOrgs = arr;
	}
	
	public void parseResponse(JSONObject resp) throws JSONException {
		
		// Returns before any field changes when the reply is null or its "response" key is absent
		// or JSON null.
		if( resp == null ) return;
		
		if( resp.isNull("response") ) return;
		JSONObject res = resp.getJSONObject("response");
		// getInt throws JSONException when the key is missing or not numeric. Fields assigned
		// before the failing key keep their new values, so a failed parse can leave the profile
		// half updated.
		this.setUserId(res.getInt("userId"));
		this.setGroupId(res.getInt("groupId"));
		// getString also throws on a missing key. A value whose text is "null" becomes empty, so
		// {"loginName":"null"} stores "" while {"loginName":"u1"} stores "u1".
		this.setLoginName((res.getString("loginName").equals("null"))?"":res.getString("loginName"));
		this.setFullName((res.getString("fullName").equals("null"))?"":res.getString("fullName"));
		this.setRoleId((res.getString("roleId").equals("null"))?"":res.getString("roleId"));
		this.setJobTitle((res.getString("jobTitle").equals("null"))?"":res.getString("jobTitle"));
		this.setGroupName((res.getString("groupName").equals("null"))?"":res.getString("groupName"));
		
		// set all management and assistant orgs
		if( res.has("listManagementVhrOrg") == true && res.getString("listManagementVhrOrg").equals("null") == false ) {
			
			// Each element must be a JSON object with "name" and "sysOrganizationId" keys.
			// Otherwise getJSONObject or getString throws, and the entries added before it stay in
			// the list.
			JSONArray arr = res.getJSONArray("listManagementVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				managementOrgs.add(org);
			}
		}
		// Read the same way as the management list and appended to assistantOrgs. Either list is
		// skipped when its key is absent or its text is "null".
		if( res.has("listAssistantVhrOrg") == true && res.getString("listAssistantVhrOrg").equals("null") == false ) {
			
			JSONArray arr = res.getJSONArray("listAssistantVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				assistantOrgs.add(org);
			}
		}
		
	}
	
	public ArrayList getAssistantOrgs(){
		return assistantOrgs;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setAssistantOrgs(ArrayList arr){
		this.assistantOrgs = arr;
	}
	
	/**
	 * Reads the same keys in the same order as parseResponse and changes the profile the same way,
	 * including appending to both organization lists.
	 */
	public void parseResponseAlt(JSONObject resp) throws JSONException {
		
		if( resp == null ) return;
		
		// Returns with no change when the reply is null or its "response" key is absent or JSON
		// null.
		if( resp.isNull("response") ) return;
		JSONObject res = resp.getJSONObject("response");
		this.setUserId(res.getInt("userId"));
		this.setGroupId(res.getInt("groupId"));
		this.setLoginName((res.getString("loginName").equals("null"))?"":res.getString("loginName"));
		this.setFullName((res.getString("fullName").equals("null"))?"":res.getString("fullName"));
		this.setRoleId((res.getString("roleId").equals("null"))?"":res.getString("roleId"));
		this.setJobTitle((res.getString("jobTitle").equals("null"))?"":res.getString("jobTitle"));
		this.setGroupName((res.getString("groupName").equals("null"))?"":res.getString("groupName"));
		
		// set all management and assistant orgs
		if( res.has("listManagementVhrOrg") == true && res.getString("listManagementVhrOrg").equals("null") == false ) {
			
			JSONArray arr = res.getJSONArray("listManagementVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				managementOrgs.add(org);
			}
		}
		if( res.has("listAssistantVhrOrg") == true && res.getString("listAssistantVhrOrg").equals("null") == false ) {
			
			JSONArray arr = res.getJSONArray("listAssistantVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				assistantOrgs.add(org);
			}
		}
		
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setMobile(String Mobile) {
		this.mobile = Mobile;
	}
	
	/**
	 * Reads the fields from the given object itself, with no "response" wrapper, and treats every
	 * scalar key as optional.
	 */
	public void parseFlatJson(JSONObject res) throws JSONException {
		if( res == null ) return;
		// userId and groupId change only when their keys are present, so missing keys keep the
		// previous ids, such as -1 from the constructor.
		if( res.has("userId")) {
			this.setUserId(res.getInt("userId"));
		}
		if( res.has("groupId")) {
			this.setGroupId(res.getInt("groupId"));
		}
		// Unlike the nested parsers, a missing name key stores empty text instead of throwing. For
		// example, parsing {} sets the five name fields to "" and changes nothing else.
		this.setLoginName((res.has("loginName") && !res.getString("loginName").equals("null"))?res.getString("loginName"):"");
		this.setFullName((res.has("fullName") && !res.getString("fullName").equals("null"))?res.getString("fullName"):"");
		this.setRoleId((res.has("roleId") && !res.getString("roleId").equals("null"))?res.getString("roleId"):"");
		this.setJobTitle((res.has("jobTitle") && !res.getString("jobTitle").equals("null"))?res.getString("jobTitle"):"");
		this.setGroupName((res.has("groupName") && !res.getString("groupName").equals("null"))?res.getString("groupName"):"");
		
		// set all management and assistant orgs
		if( res.has("listManagementVhrOrg") == true && res.getString("listManagementVhrOrg").equals("null") == false ) {
			
			// Organization entries still need both keys, since getString on a missing key throws.
			// Entries are appended to the existing lists.
			JSONArray arr = res.getJSONArray("listManagementVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				managementOrgs.add(org);
			}
		}
		if( res.has("listAssistantVhrOrg") == true && res.getString("listAssistantVhrOrg").equals("null") == false ) {
			
			JSONArray arr = res.getJSONArray("listAssistantVhrOrg");
			for(int i=0;i<arr.length();i++) {
				
				CodeName org = new CodeName();
				JSONObject obj = arr.getJSONObject(i);
				org.setCode((obj.getString("name").equals("null"))?"":obj.getString("name"));
				org.setName((obj.getString("sysOrganizationId").equals("null"))?"":obj.getString("sysOrganizationId"));
				assistantOrgs.add(org);
			}
		}

	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	
	public String getBirthday() {
		return birthday;
	}
	
	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}
	
	public String getGender() {
		return gender;
	}
	
	public void setPosition(String position) {
		this.position = position;
	}
	
	public String getNationality() {
		return nationality;
	}
	
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	
	public String getEthnicity() {
		return ethnicity;
	}
	
	public void setGroupName(String name) {
		this.groupName = name;
	}
	
	public String getPosition() {
		return position;
	}
	
	public String getDepartmentName() {
		return departmentName;
	}
	
	public void setJobTitle(String title) {
		this.jobTitle = title;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	public long getUserId() {
		return userId;
	}
	
	public void setLoginName(String name) {
		this.loginName = name;
	}
	
	public String getJobTitle() {
		return jobTitle;
	}
	
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	public String getRoleId() {
		return roleId;
	}
	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public String getLoginName() {
		return loginName;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public String getAvatar() {
		return avatar;
	}
	
	/**
	 * Resets the user id and names to their initial values.
	 */
	public void reset() {
		
		// Only these three fields change. groupId, the other text fields and both organization
		// lists keep their values.
		this.setUserId(-1);
		this.setFullName("");
		this.setLoginName("");
	}
	
}
