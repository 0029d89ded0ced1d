/*
 * Holds a company id, a user id and a code, all as strings, set through setters only, with no
 * getters.
 */
package com.brarerix.common.model.request;

/**
 * 查询我的团队的参数。
 */
public class QueryMyTeamParam {
    private String companyId;
    private String userId;
    private String code;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
