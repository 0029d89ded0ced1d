/*
 * Setter-only query for the record lists, paged by pageNum and pageSize. It carries both a single
 * userId and a userIds list, and nothing here decides which one applies or checks that they agree.
 */
package com.brarerix.crm.model.request.add_record;

import java.util.List;

/**
 * Filter and paging input for the CRM record (statistics) lists: the record type, the time range
 * and the users counted.
 */
public class AddRecordDTO {

    private int pageNum;
    private int pageSize;
    private String teamId;
    /**
     * The time range is plain text that is not parsed or ordered here; type is an int that reads
     * zero until setType is called.
     */
    private String queryTimeStart;
    private String queryTimeEnd;
    private int type;
    private List<String> userIds;
    private String title;
    private String userId;
    private String code;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setQueryTimeStart(String queryTimeStart) {
        this.queryTimeStart = queryTimeStart;
    }

    public void setQueryTimeEnd(String queryTimeEnd) {
        this.queryTimeEnd = queryTimeEnd;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
