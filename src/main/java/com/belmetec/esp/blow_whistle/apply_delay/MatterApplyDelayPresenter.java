/*
 * Posts the delay application DTO to PROBLEM_MATTER_APPLY_DELAY through HttpClient. The request is
 * tagged with the view's network tag and shows progress on the view's context.
 */
package com.belmetec.esp.blow_whistle.apply_delay;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.MatterApplyDelayDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 事项描述：申请延时的Presenter
 */
public class MatterApplyDelayPresenter extends BasePresenterImpl<MatterApplyDelayContract.View> implements MatterApplyDelayContract.Presenter {


    @Override
    public void requestConfirm(MatterApplyDelayDTO dto) {
        // The response is parsed only as a plain Response, so no payload is read; the callback
        // just tells the view to finish.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> mView.requestConfirmSuccess())
                .url(EspUrl.PROBLEM_MATTER_APPLY_DELAY)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
