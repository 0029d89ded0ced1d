/*
 * Sends the record list query as a POST with the fragment's DTO and routes the outcome back to the
 * view. The success callback passes the response's data to getDataProvideListonSuccess, and any
 * failure calls requestListFailure so the fragment can stop its indicators. A progress dialog is
 * attached only when showProgress is true.
 */
package com.brarerix.pes.data_provide.record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.DataProvideListDTO;
import com.brarerix.pes.model.result.DataProvideVO;
import com.google.gson.reflect.TypeToken;

public class DataProvideRecordPresenter extends BasePresenterImpl<DataProvideRecordContract.View> implements DataProvideRecordContract.Presenter {

    @Override
    public void getDataProvideList(boolean showProgress, DataProvideListDTO dto) {
        Request request= HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataProvideVO>>(){}.getType(), new OnSuccessListener<Response<DataProvideVO>>() {
            @Override
            public void success(Request request, Response<DataProvideVO> response) {
                mView.getDataProvideListonSuccess(response.getData());
            }
        }).onFailure(failure -> mView.requestListFailure());
        // Progress is optional here, unlike the details presenter, so background pages and
        // refreshes load without a dialog.
        if(showProgress) request.showProgress(mView.getContext());
        request.url("https://api.example/api-bi/report/list") .post(dto);
    }
}
