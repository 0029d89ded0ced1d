/*
 * Posts a chance list query and hands the decoded data back to the view. The TypeToken tells the
 * HTTP client to parse the body as Response<ChanceListVO>, and the callback forwards only
 * getData() together with isRefresh, so the view knows whether to replace or append.
 */
package com.brarerix.crm.common.select_my_chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectChancePresenter extends BasePresenterImpl<SelectChanceContract.View>
        implements SelectChanceContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh,
                            boolean isShowProgress, MyChanceListDTO dto) {
        // getData() may be null; the view handles that by keeping its list and undoing a load-more
        // page step.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ChanceListVO>>() {
                }.getType(),
                (request1, result) -> mView.requestListSuccess(isRefresh, result.getData()))
                .url("https://backend.example/api-crm-chance/v1/crm/chance/selectList");

        // A progress indicator is shown only when the caller asks, which in the activity is only
        // the first load.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(dto, refreshLayout);
    }
}
