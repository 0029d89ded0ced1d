/*
 * Callback that receives the organization beans found under a single team.
 */
package com.velvalor.listener;

import com.brarerix.base.model.OrganizationBean;

import java.util.List;

/**
 * desc   : 查询单团队下的部门的接口
 */
public interface SingleTeamDeptListener {
    void success(List<OrganizationBean> organizationBeans);
}
