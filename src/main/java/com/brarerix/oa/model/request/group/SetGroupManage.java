package com.brarerix.oa.model.request.group;

import java.util.List;

/**
 * Pairs a group id with admin ids typed as Long, unlike the String ids in CancelManage; setters
 * only.
 */
public class SetGroupManage {
    private String groupId;
    private List<Long> adminIdList;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAdminIdList(List<Long> adminIdList) {
        this.adminIdList = adminIdList;
    }
}
