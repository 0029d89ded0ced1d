/*
 * Request body for setting which second-level modules a team has. It is filled by setters and
 * never read here.
 */
package com.brarerix.common.market.config_function_model;

import java.util.List;

/**
 * 配置团队开通的功能模块。
 */
public class DeployCompanyDunctionRequest {
    private String companyId;
    private List<Long> secondModuleIdList;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setSecondModuleIdList(List<Long> secondModuleIdList) {
        this.secondModuleIdList = secondModuleIdList;
    }
}
