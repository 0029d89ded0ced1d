/*
 * Request holder for personal ranking data. It takes a time range, ranking type, user ids, page
 * and size, and an optional year, month and scope. It keeps no logic beyond storing each setter's
 * argument.
 */
package com.brarerix.common.model.request.data_crm;

import java.util.ArrayList;
import java.util.List;

public class PersonalRankDataDTO {
    private String queryStartTime;
    private String queryEndTime;
    private int type;
    /**
     * Defaults to an empty list; setUserIdArray swaps in the caller's list by reference, null
     * included.
     */
    private List<Long> userIds = new ArrayList<>();
    /**
     * Page and size are plain ints, so both read 0 until set.
     */
    private int page;
    private int size;
    /**
     * Boxed so that an absent year, month or scope stays null.
     */
    private Integer year;
    private Integer month;
    private Integer scope;

    public void setQueryStartTime(String queryStartTime) {
        this.queryStartTime = queryStartTime;
    }

    public void setQueryEndTime(String queryEndTime) {
        this.queryEndTime = queryEndTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIdArray(List<Long> userIds) {
        this.userIds = userIds;
    }

}
