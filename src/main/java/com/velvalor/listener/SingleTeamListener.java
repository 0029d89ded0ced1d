/*
 * Callback that receives organization beans when choosing a single team.
 */
package com.velvalor.listener;

import com.brarerix.base.model.OrganizationBean;

import java.util.List;

/**
 * desc   : 可选择单个团队的接口
 */
public interface SingleTeamListener {
    void success(List<OrganizationBean> organizationBeans);
}
