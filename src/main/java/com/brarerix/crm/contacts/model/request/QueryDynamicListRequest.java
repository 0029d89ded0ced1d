/*
 * Setter-only query for one record's timeline, paged by page and pageSize.
 */
package com.brarerix.crm.contacts.model.request;

/**
 * Paging input for the activity (follow-up) timeline of one business record.
 */
public class QueryDynamicListRequest {

    /**
     * userId, teamId and businessCode are boxed and stay null until set, whereas page, pageSize
     * and dynamicType default to zero and lately to false.
     */
    private Long userId;
    private Long teamId;
    private Integer businessCode;
    private String businessId;
    private int page;
    private int pageSize;
    private boolean lately;
    private int dynamicType;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLately(boolean lately) {
        this.lately = lately;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}
