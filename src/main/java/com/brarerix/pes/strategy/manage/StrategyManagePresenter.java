/*
 * Sends the manage list's network calls through HttpClient, tagged with the view's net tag, and
 * hands the results back to the view.
 */
package com.brarerix.pes.strategy.manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.StrategyDataDTO;
import com.brarerix.pes.model.result.StrategyDataVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StrategyManagePresenter extends BasePresenterImpl<StrategyManageContract.View> implements StrategyManageContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, StrategyDataDTO dto, boolean showProgress) {
        // The list response is parsed as Response<StrategyDataVO>, and its data, which may be
        // null, goes to requestDataSuccess. The progress dialog appears only when asked for, and a
        // failure calls requestDataFailure.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<StrategyDataVO>>() {
                }.getType(),
                (request1, result) -> {
                    mView.requestDataSuccess(result.getData());
                });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.onFailure(failure -> {
            mView.requestDataFailure();
        }).url("https://api.example/api-crm-plan/v1/crm/target/getList").post(dto, refreshLayout);
    }

    @Override
    public void requestDelete(String id, boolean isCurrent, int position) {
        // Delete sends the id with a GET and always shows progress. On success it echoes isCurrent
        // and position so the view can remove the row and decide on RESULT_OK.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, result) -> mView.requestDeleteSuccess(isCurrent, position))
                .showProgress(mView.getContext()).url("https://api.example/api-crm-plan/v1/crm/target/del")
                .get(id);
    }
}
