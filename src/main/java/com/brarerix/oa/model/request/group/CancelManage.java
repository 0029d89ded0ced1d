package com.brarerix.oa.model.request.group;

import java.util.List;

/**
 * Pairs a group id with a list of admin ids held as strings; the class defines setters only.
 */
public class CancelManage {
    private String groupId;
    private List<String> adminIdList;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAdminIdList(List<String> adminIdList) {
        this.adminIdList = adminIdList;
    }
}
