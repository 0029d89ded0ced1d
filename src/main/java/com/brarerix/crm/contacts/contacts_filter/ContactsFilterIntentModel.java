/*
 * Gathers the contacts filter as it is built up. Role and respect ids are appended one at a time
 * to lists that start empty, and each list is paired with an "all" flag. The model also holds an
 * update-time range, an address and a region code, and being Serializable it can travel in an
 * Intent.
 */
package com.brarerix.crm.contacts.contacts_filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The contacts filter chosen on ContactsFilterActivity and handed back to the contacts list.
 */
public class ContactsFilterIntentModel implements Serializable {

    /**
     * Created empty and never replaced by any method here, so getRoleList and getRespectList
     * return a live list, possibly empty, rather than null.
     */
    private List<String> roleList = new ArrayList<>();
    /**
     * Stored apart from the list; setting it true does not empty roleList, so both can be set at
     * once.
     */
    private boolean roleIsAll;
    private List<String> respectList = new ArrayList<>();
    private boolean respectIsAll;
    private String updateTimeStart;
    private String updateTimeEnd;
    private String address;
    private String regionCode;

    public List<String> getRoleList() {
        return roleList;
    }

    /**
     * Adds one checked id to the list (called once per checked item).
     */
    public void setRoleList(String item) {
        // Appends with no duplicate check, so two calls with the same id list it twice, and the
        // class offers no way to remove or clear an entry.
        roleList.add(item);
    }

    public boolean isRoleIsAll() {
        return roleIsAll;
    }

    public void setRoleIsAll(boolean roleIsAll) {
        this.roleIsAll = roleIsAll;
    }

    public List<String> getRespectList() {
        return respectList;
    }

    /**
     * Adds one checked id to the list (called once per checked item).
     */
    public void setRespectList(String item) {
        respectList.add(item);
    }

    public boolean isRespectIsAll() {
        return respectIsAll;
    }

    public void setRespectIsAll(boolean respectIsAll) {
        this.respectIsAll = respectIsAll;
    }

    public String getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(String updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }

    public String getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(String updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
