/*
 * Sends the two POST requests for the sales report view through HttpClient and passes the outcome
 * back to the view. The team check answers true only when the response holds a non-empty list; a
 * null response, an empty list or a failure all answer false. The report request hands the
 * response data to the view unchanged and passes the refresh layout on to the post call.
 */
package com.brarerix.common.ai_report.sale_report;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.QueryHaveMyTeamDTO;
import com.brarerix.common.model.request.ai_report.WorkReportListDTO;
import com.brarerix.common.model.result.ai_report.WorkReportListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SaleReportPresenter extends BasePresenterImpl<SaleReportContract.View> implements SaleReportContract.Presenter {

    @Override
    public void requestIsHaveMyTeam(QueryHaveMyTeamDTO queryHaveMyTeamDTO) {
        // The anonymous subclass keeps the full generic type, so Gson can parse the data as a list
        // of strings.
        TypeToken<Response<List<String>>> token = new TypeToken<Response<List<String>>>() {
        };

        HttpClient.request(mView.getNetTag(), token.getType(), (call, response) -> {
            if (response == null || CollectionUtils.isEmpty(response.getData())) {
                mView.requestIsHaveMyTeamSuccess(false);
            } else {
                mView.requestIsHaveMyTeamSuccess(true);
            }
        })
                .onFailure(failure -> mView.requestIsHaveMyTeamSuccess(false))
                .url("https://api.example/api-bi/api/v1/bi/myTeam")
                .post(queryHaveMyTeamDTO);
    }

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, WorkReportListDTO workReportListDTO) {
        try {
            TypeToken<Response<List<WorkReportListBean>>> token = new TypeToken<Response<List<WorkReportListBean>>>() {
            };

            HttpClient.request(mView.getNetTag(), token.getType(), ((call, response) -> {
                // The data list is forwarded as is; the fragment handles a null or empty list.
                mView.requestDataSuccess(response.getData());
            })).url("https://api.example/api-bi/api/v1/aiReport/ai").post(workReportListDTO, refreshLayout);
        } catch (Exception e) {
        }
    }
}
