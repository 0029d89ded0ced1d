/*
 * Paged group member query: group id, an optional name filter, page number and page size, all set
 * through setters with no getters.
 */
package com.brarerix.oa.model.request.group;

/**
 * 分页查询群成员，memberName 为空时查全部
 */
public class AllGroupMember {
    private String groupId;
    private String memberName;
    private int pageNo;
    private int pageSize;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
