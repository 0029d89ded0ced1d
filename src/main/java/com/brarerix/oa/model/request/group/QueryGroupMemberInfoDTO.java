package com.brarerix.oa.model.request.group;

import java.util.List;

/**
 * Pairs a group id with a list of member id strings to look up; setters only, and the list is
 * stored as passed.
 */
public class QueryGroupMemberInfoDTO {
    private String groupId;
    private List<String> memberIdList;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMemberIdList(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }
}
