/*
 * Company and user ids are primitive longs here, unlike the string ids in QueryMyTeamParam, so an
 * unset id is 0 and never null.
 */
package com.brarerix.common.model.request.ai_report;

/**
 * 查询本人在团队中可见的数据范围。
 */
public class QueryHaveMyTeamDTO {
    private long companyId;
    private long userId;
    private String code;

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
