/*
 * Callback that receives related-team results grouped as a list of organization-bean lists.
 */
package com.velvalor.listener;

import com.brarerix.base.model.OrganizationBean;

import java.util.List;

/**
 * desc   : 筛选相关团队的列表接口
 */
public interface RelevanceTeamListener {
    void success(List<List<OrganizationBean>> organizationBeans);
}
