/*
 * Write-only query for a page of clues, combining filters with paging and sorting. The filters are
 * seasId, clueBelongto, clueName, a last-follow time window, and lists of source ids, statuses and
 * contact roles. Only setters exist, so a filter that is never set keeps its default.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class ThreadlListRequest {
    /**
     * seasId
     * clueBelongto
     * clueName
     * lastFollowEndTime
     * lastFollowStartTime
     * clueSourceIdList
     *clueStatusList
     * contactsRoleList
     * pageNum
     * pageSize
     * sort
     */

    private String seasId;
    private String clueBelongto;
    private String clueName;
    /**
     * Both time bounds are boxed Longs, so an omitted bound stays null and is distinct from an
     * explicit 0.
     */
    private Long lastFollowEndTime;
    private Long lastFollowStartTime;
    private List<String> clueSourceIdList;
    private List<String> clueStatusList;
    private List<String> contactsRoleList;
    /**
     * pageNum and pageSize are primitives and default to 0 if never set.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Unlike the paging fields, sort is boxed and stays null when no order is chosen.
     */
    private Integer sort;

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public void setClueBelongto(String clueBelongto) {
        this.clueBelongto = clueBelongto;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public void setLastFollowEndTime(Long lastFollowEndTime) {
        this.lastFollowEndTime = lastFollowEndTime;
    }

    public void setLastFollowStartTime(Long lastFollowStartTime) {
        this.lastFollowStartTime = lastFollowStartTime;
    }

    public void setClueSourceIdList(List<String> clueSourceIdList) {
        this.clueSourceIdList = clueSourceIdList;
    }

    public void setClueStatusList(List<String> clueStatusList) {
        this.clueStatusList = clueStatusList;
    }

    public void setContactsRoleList(List<String> contactsRoleList) {
        this.contactsRoleList = contactsRoleList;
    }
}
