/*
 * Posts the filter DTO as the request body to the department issue statistics endpoint and passes
 * the outcome back to the view. On success only the response's data field reaches the view. On
 * failure the view is told without any failure details.
 */
package com.brarerix.esp.ui.home_fragment.dept_resolve_issue_statistic;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Description: 部门(服务单位)解决问题统计
 */
public class DeptResolveIssueStatisticPresenter extends BasePresenterImpl<DeptResolveIssueStatisticContract.View>
        implements DeptResolveIssueStatisticContract.Presenter {


    @Override
    public void requestList(DeptResolveIssueStatisticDTO dto) {
        // The anonymous TypeToken subclass keeps the nested generic type, which erasure would
        // otherwise drop, so the body parses as a page of ItemOrgStaticVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataCockpitPageVO<ItemOrgStaticVO>>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestListFailure())
                .url(EspUrl.HOME_DATA_DEPT_RESOLVE_ISSUE_STATISTIC)
                .post(dto);
    }
}
