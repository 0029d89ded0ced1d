/*
 * Declares both halves of an MVP pair for organization data. Presenter methods take query inputs,
 * and the View receives each outcome through the callback with the matching name; the department
 * and team calls report through callbacks ending in Success. The View is handed lists, a page or a
 * team type. Unlike the other Presenter methods, getSumTotal returns its headcount string directly
 * and has no View callback.
 */
package com.brarerix.common.address.organization;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.address.adapter.OrganizationBarAdapter;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

class OrganizationContract {
    interface View extends BaseView {

        void queryTeamOrgEmpTreeByOrganizationId(List<QueryTeamOrgEmpTreeResult> result);

        void queryTeamOrgTree(List<QueryTeamOrgEmpTreeResult> result);

        void queryTeamOrgEmpTree(List<QueryTeamOrgEmpTreeResult> result);

        /**
         * parent and result come back unchanged from the requestDepartmentPersonData call,
         * together with the fetched list.
         */
        void requestDepartmentPersonDataSuccess(int parent, QueryTeamOrgEmpTreeResult result, List<DepartmentPersonVO> list);

        void requestDepartmentPersonDataPageSuccess(int parent, QueryTeamOrgEmpTreeResult result, PageVO<DepartmentPersonVO> data);

        void requestSingleTeamTree(List<OrganizationBean> organizationBeans);

        void requestTeamInfoByTeamIdSuccess(int teamType);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The SmartRefreshLayout is passed in so the request can end that layout's refresh or
         * load-more state.
         */
        void queryTeamOrgEmpTreeByOrganizationId(String id, SmartRefreshLayout recyclerView);

        void queryTeamOrgTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout recyclerView);

        void queryTeamOrgEmpTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout recyclerView);

        String getSumTotal(OrganizationBarAdapter adapter);

        void requestDepartmentPersonData(int parent, QueryTeamOrgEmpTreeResult result, String companyId, String id);

        void requestDepartmentPersonDataPage(int parent, QueryTeamOrgEmpTreeResult result, String companyId, String id, boolean viewModel);

        void requestTeamInfoByTeamId(String companyId);

        void requestSingleTeamTree(String companyId);
    }
}
