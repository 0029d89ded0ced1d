/*
 * Request holder for the battle-report statistics queries. A caller picks the report kind through
 * type, narrows it by account, start and end time, departments, team or users, and pages the
 * result with pageNum and pageSize. Each setter stores its argument as given, with no check.
 */
package com.brarerix.common.model.request.data_crm;

import java.util.List;

/**
 * 战报数据
 */
public class CustomerInfoDTO {
    /**1-客户趋势,2-业绩和拜访排行,3-客户统计,4-联系人统计,5-员工客户排行,6-客户增长率,7-获客趋势*/
    private int type;
    private String code;//账号
    private String queryTimeStart;//开始时间
    private String queryTimeEnd;//结束时间
    /**
     * Stored by reference, so later edits to the caller's list show up here; null and empty are
     * both accepted.
     */
    private List<Long> departmentIds;
    /**
     * The paging ints and title stay 0 until their setters are called.
     */
    private int pageNum;
    private int pageSize;
    private String teamId;
    private List<String> userIds;
    private int title;

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryTimeStart(String queryTimeStart) {
        this.queryTimeStart = queryTimeStart;
    }

    public void setQueryTimeEnd(String queryTimeEnd) {
        this.queryTimeEnd = queryTimeEnd;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
