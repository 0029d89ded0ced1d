/*
 * Sends the two network calls behind the created-companies list screen through HttpClient and
 * forwards each reply to the view. The list call parses the reply as a page of companies and
 * passes its data to requestListSuccess; the refresh layout is handed to the post call along with
 * the query.
 */
package com.brarerix.common.firm.firm_my.create_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.firm.FirmDeleteDTO;
import com.brarerix.common.model.request.firm.FirmMyCreateListDTO;
import com.brarerix.common.model.result.firm.FirmMyCreateListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreatePresenter extends BasePresenterImpl<CreateContract.View>
        implements CreateContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, FirmMyCreateListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmMyCreateListVO>>() {
                }.getType(),
                (request1, response) ->
                        mView.requestListSuccess(response.getData()));
        // A progress dialog is only shown for the first load and explicit refreshes, since pull
        // gestures already show the layout's own indicator.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-firm/v1/base/searchMineCreate")
                .post(dto, refreshLayout);
    }

    // 删除公司
    @Override
    public void deleteFirm(FirmDeleteDTO dto) {
        // The success callback passes the id from the request, not from the reply, so the view
        // always learns which company it asked to delete.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteFirmSuccess(dto.getFirmId()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-firm/v1/base/removeFirm")
                .post(dto);
    }

}
