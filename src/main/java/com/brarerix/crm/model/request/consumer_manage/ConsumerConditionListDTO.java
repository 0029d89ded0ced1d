/*
 * A setter-filled holder: no setter checks its input, so paging values such as a zero or negative
 * page pass through exactly as given.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * Paging input for the activity timeline of one business record.
 */
public class ConsumerConditionListDTO {

    private long userId;
    private long teamId;
    /**
     * businessCode is an Integer, not an int, so it stays null until set, unlike the primitive ids
     * beside it that default to 0.
     */
    private Integer businessCode;
    private String businessId;
    private int page;
    private int pageSize;
    /**
     * lately defaults to false, and dynamicType, as an Integer, defaults to null, so an unset
     * filter can be told apart from any set number.
     */
    private boolean lately;
    private Integer dynamicType;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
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

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }
}
