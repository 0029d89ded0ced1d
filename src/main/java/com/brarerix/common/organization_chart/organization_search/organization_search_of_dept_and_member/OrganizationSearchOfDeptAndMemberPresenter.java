package com.brarerix.common.organization_chart.organization_search.organization_search_of_dept_and_member;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Desc : 部门成员搜索通用层
 */
public class OrganizationSearchOfDeptAndMemberPresenter extends BasePresenterImpl<OrganizationSearchOfDeptAndMemberContract.View> implements OrganizationSearchOfDeptAndMemberContract.Presenter {
}
