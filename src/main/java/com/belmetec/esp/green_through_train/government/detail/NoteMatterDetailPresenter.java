/*
 * Loads one message item's detail over HTTP and hands it to the view. queryDetail issues a GET to
 * the message detail URL with the id, showing a progress indicator in the view's context.
 */
package com.belmetec.esp.green_through_train.government.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 事项留言详情实现
 */
public class NoteMatterDetailPresenter extends BasePresenterImpl<NoteMatterDetailContract.View> implements NoteMatterDetailContract.Presenter {


    /**
     * 查询详情
     *
     * @param id id
     */
    @Override
    public void queryDetail(String id) {
        // Captures the generic Response<MatterDetailVO> type so the client can deserialize both
        // the wrapper and its data.
        Type type = new TypeToken<Response<MatterDetailVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<MatterDetailVO>>() {
            @Override
            public void success(Request request, Response<MatterDetailVO> result) {
                // Only the data payload is passed on; it may be null, and the view returns early
                // in that case.
                mView.queryDetailSuccess(result.getData());
            }
        }).url(EspUrl.TRAIN_MESSAGE_DETAIL)
                .showProgress(mView.getContext())
                .get(id);
    }


}
