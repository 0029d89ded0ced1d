package com.brarerix.oa.model.request.group;

import java.util.List;

/**
 * Pairs a group id with a list of member id strings; only setters are defined, and the list is
 * kept by reference.
 */
public class DelGroupMember<T> {

    private String groupId;
    private List<String> memberIdList;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public void setMemberIdList(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }
}
