/*
 * Sends the chance list query as a POST and forwards the response data to the view, together with
 * the refresh flag it was given.
 */
package com.brarerix.crm.common_multi_select.multi_select_chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectChancePresenter extends BasePresenterImpl<MultiSelectChanceContract.View> implements MultiSelectChanceContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefreshList, boolean showProgress, MyChanceListDTO dto) {
        // The body is parsed as Response<ChanceListVO>, and the callback passes getData() on
        // as-is; a null result is ignored by the activity.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ChanceListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isRefreshList, response.getData()))
                .url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList");
        // A progress dialog is shown only on request, which the activity makes only for its first
        // load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
