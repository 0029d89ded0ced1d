/*
 * Collects a search by user, a list of company ids and one keyword, plus paging by page number and
 * row limit; page and limitNum are primitive ints that stay 0 when not set.
 */
package com.brarerix.common.model.request;

import java.util.List;

/**
 * 搜索部门或联系人的参数。
 */
public class SearchContactsDTORequest {
    private String userId;
    private List<String> companyIds;
    /**
     * A single keyword field serves for department names, user names and phone numbers together,
     * so a caller passes one term rather than one per kind.
     */
    private String organizationNameOrUserNameOrPhone;
    private int page;
    private int limitNum;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCompanyIds(List<String> companyIds) {
        this.companyIds = companyIds;
    }

    public void setOrganizationNameOrUserNameOrPhone(String organizationNameOrUserNameOrPhone) {
        this.organizationNameOrUserNameOrPhone = organizationNameOrUserNameOrPhone;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
