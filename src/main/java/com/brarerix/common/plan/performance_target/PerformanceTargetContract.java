/*
 * Pairs the performance-target screen with its presenter. The presenter takes an organization id
 * and the refresh layout to stop. The view receives the organization tree list along with the
 * isRefresh flag.
 */
package com.brarerix.common.plan.performance_target;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PerformanceTargetContract {

    interface View extends BaseView {

        void queryTeamOrgEmpTreeByOrganizationId(boolean isRefresh, List<QueryTeamOrgEmpTreeResult> list);
    }

    interface Presenter extends BasePresenter<View> {

        void queryTeamOrgEmpTreeByOrganizationId(boolean isRefresh, Long organizationId, SmartRefreshLayout smartRefreshLayout);
    }
}
