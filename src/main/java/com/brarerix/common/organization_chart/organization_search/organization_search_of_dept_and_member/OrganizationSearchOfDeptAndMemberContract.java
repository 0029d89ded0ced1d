/*
 * Declares empty View and Presenter interfaces that tie this search screen to the base MVP types.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_of_dept_and_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Desc : 部门成员搜索通用契约
 */
public class OrganizationSearchOfDeptAndMemberContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
