/*
 * Records one visit to a data page: an int type, the user ids and team that scope the query, the
 * start and end of the queried period and a page code. userIds is declared as a concrete ArrayList
 * rather than List, so callers must pass an ArrayList, and the setter stores that reference as
 * given.
 */
package com.brarerix.common.model.request.add_record;

import java.util.ArrayList;

/**
 * 数据页的访问记录：查询的类型、范围、时间段和页面编码。
 */
public class AddRecordDTO {
    private int type;
    private ArrayList<String> userIds;
    private String teamId;
    private String queryTimeStart;
    private String queryTimeEnd;
    private String code;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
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

    public void setCode(String code) {
        this.code = code;
    }
}
