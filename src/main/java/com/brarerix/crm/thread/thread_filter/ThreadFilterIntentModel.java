/*
 * Carries filter choices between the thread filter page and its caller as a Serializable intent
 * extra under "thread_filter_model". Both lists start empty rather than null, and the four time
 * strings stay null until set.
 */
package com.brarerix.crm.thread.thread_filter;

import com.brarerix.organization.model.OrganizationMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreadFilterIntentModel implements Serializable {

    private List<String> statusList = new ArrayList<>();
    /**
     * Java serialization of this model throws NotSerializableException if any element here is not
     * Serializable.
     */
    private List<OrganizationMember> belongToList = new ArrayList<>();
    private String createStartTime;
    private String createEndTime;
    private String lastFollowStartTime;
    private String lastFollowEndTime;

    public List<String> getStatusList() {
        return statusList;
    }

    /**
     * Appends one status id to the existing list instead of replacing it, so a repeated id is
     * stored again.
     */
    public void setStatusList(String status) {
        statusList.add(status);
    }

    public List<OrganizationMember> getBelongToList() {
        return belongToList;
    }

    /**
     * Replaces the list reference, so passing null makes getBelongToList return null.
     */
    public void setBelongToList(List<OrganizationMember> belongToList) {
        this.belongToList = belongToList;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getLastFollowStartTime() {
        return lastFollowStartTime;
    }

    public void setLastFollowStartTime(String lastFollowStartTime) {
        this.lastFollowStartTime = lastFollowStartTime;
    }

    public String getLastFollowEndTime() {
        return lastFollowEndTime;
    }

    public void setLastFollowEndTime(String lastFollowEndTime) {
        this.lastFollowEndTime = lastFollowEndTime;
    }
}
