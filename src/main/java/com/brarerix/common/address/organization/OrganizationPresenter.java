/*
 * Sends HTTP requests for organization, team and department data through HttpClient and passes
 * each decoded Response's data to the matching View callback. Every request is tagged with the
 * View's net tag, and most of them show progress on the View's context. The callbacks read mView
 * when the response arrives, not when the call is made. getSumTotal works only on the adapter's
 * current data and makes no network call.
 */
package com.brarerix.common.address.organization;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.address.adapter.OrganizationBarAdapter;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.address.model.request.OrganizationPageDTO;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OrganizationPresenter extends BasePresenterImpl<OrganizationContract.View> implements OrganizationContract.Presenter {

    @Override
    public void queryTeamOrgEmpTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout recyclerView) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<QueryTeamOrgEmpTreeResult>> so Gson can decode the body into typed list
        // elements.
        HttpClient.<List<QueryTeamOrgEmpTreeResult>>request(mView.getNetTag(), new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request1, response) -> mView.queryTeamOrgEmpTree(response.getData())).url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTree").showProgress(mView.getContext())
                .post(request, recyclerView);
    }

    @Override
    public void queryTeamOrgTree(QueryTeamOrgEmpTreeRequest request, SmartRefreshLayout recyclerView) {
        // Same pattern as queryTeamOrgEmpTree; only the endpoint and the View callback that
        // receives the list differ.
        HttpClient.<List<QueryTeamOrgEmpTreeResult>>request(mView.getNetTag(), new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request1, response) -> mView.queryTeamOrgTree(response.getData())).url("https://api.example/api-sso/v1/organization/part/queryTeamOrgTree").showProgress(mView.getContext())
                .post(request, recyclerView);
    }

    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(String id, SmartRefreshLayout recyclerView) {
        // Unlike the two POST queries, this one sends organizationId as a GET parameter and ends
        // the refresh layout's state itself, on both success and failure.
        HttpClient.<List<QueryTeamOrgEmpTreeResult>>request(mView.getNetTag(), new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request1, response) -> {
                    mView.queryTeamOrgEmpTreeByOrganizationId(response.getData());
                    // Whichever gesture is active gets closed. When no refresh is running,
                    // finishLoadMore is called, which covers the load-more case.
                    if (recyclerView.isRefreshing()) {
                        recyclerView.finishRefresh();
                    } else {
                        recyclerView.finishLoadMore();
                    }
                }).url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId")
                .onFailure((failure) -> {
                    if (recyclerView.isRefreshing()) {
                        recyclerView.finishRefresh();
                    } else {
                        recyclerView.finishLoadMore();
                    }
                }).showProgress(mView.getContext()).param("organizationId", id).get();
    }

    @Override
    public String getSumTotal(OrganizationBarAdapter adapter) {
        try {
            // Returns "0" for an empty adapter before data.get(0) is reached.
            if (adapter.getData().size() == 0) {
                return "0";
            }
            List<QueryTeamOrgEmpTreeResult> data = adapter.getData();
            int sum = 0;
            // Only the first item's direct children are summed. For example, children with sums 3
            // and 5 give "8"; deeper levels and other top-level items are not added.
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = data.get(0).getChildrenOrganizations();
            for (QueryTeamOrgEmpTreeResult result : childrenOrganizations) {
                sum = sum + result.getSum();
            }
            return String.valueOf(sum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    public void requestTeamInfoByTeamId(String companyId) {
        // When StringUtils.isNull accepts companyId, the company id stored in SharedUtils is used
        // instead before the value goes to get.
        companyId = StringUtils.isNull(companyId) ? SharedUtils.getCompanyId() : companyId;
        HttpClient.<Integer>request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(),
                (request, response) -> mView.requestTeamInfoByTeamIdSuccess(response.getData()))
                .url("https://api.example/api-sso/api/team/queryTeamType").get(companyId);
    }

    @Override
    public void requestSingleTeamTree(String companyId) {
        companyId = StringUtils.isNull(companyId) ? SharedUtils.getCompanyId() : companyId;
        HttpClient.<List<OrganizationBean>>request(mView.getNetTag(), new TypeToken<Response<List<OrganizationBean>>>() {
                }.getType(),
                (request, response) -> mView.requestSingleTeamTree(response.getData()))
                .url("https://api.example/api-sso/api/organization/querySingleTeamDeptTree").get(companyId);
    }

    @Override
    public void requestDepartmentPersonData(int parent, QueryTeamOrgEmpTreeResult result, String companyId, String id) {
        companyId = StringUtils.isNull(companyId) ? SharedUtils.getCompanyId() : companyId;
        // A null department id falls back to "0", and companyId and id then go to get in that
        // order.
        id = StringUtils.isNull(id) ? "0" : id;
        HttpClient.<List<DepartmentPersonVO>>request(mView.getNetTag(), new TypeToken<Response<List<DepartmentPersonVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDepartmentPersonDataSuccess(parent, result, response.getData()))
                .url("https://api.example/api-sso/api/dept/queryUserList").showProgress(mView.getContext()).get(companyId, id);
    }


    @Override
    public void requestDepartmentPersonDataPage(int parent, QueryTeamOrgEmpTreeResult result, String companyId, String id, boolean viewModel) {

        OrganizationPageDTO dto = new OrganizationPageDTO();
        dto.setCurrent(1);
        // Requesting page 1 with size Integer.MAX_VALUE asks for the whole list in a single page.
        dto.setSize(Integer.MAX_VALUE);
        // companyId and id are set on the DTO as given, without the fallbacks that the other
        // requests apply.
        dto.setTeamId(companyId);
        dto.setDeptId(id);
        dto.setEditMode(viewModel);

        HttpClient.<PageVO<DepartmentPersonVO>>request(mView.getNetTag(), new TypeToken<Response<PageVO<DepartmentPersonVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDepartmentPersonDataPageSuccess(parent, result, response.getData()))
                .url("https://api.example/api-sso/api/dept/queryUserPage").showProgress(mView.getContext()).post(dto);
    }

}
