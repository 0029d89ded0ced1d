/*
 * Fetches one delay-request detail by id with a GET to the delay-detail URL, showing progress on
 * the view's context, and hands the parsed data to the view.
 */
package com.belmetec.esp.blow_whistle.apply_delay_detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MatterApplyDelayDetailPresenter extends BasePresenterImpl<MatterApplyDelayDetailContract.View> implements MatterApplyDelayDetailContract.Presenter {

    @Override
    public void requestConfirm(String id) {
        // The anonymous TypeToken keeps the full generic type, so the body parses into
        // Response<MatterApplyDelayDetailVO>; the callback passes getData() straight to
        // requestSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MatterApplyDelayDetailVO>>() {
                }.getType(),
                (request, response) -> mView.requestSuccess(response.getData()))
                .url(EspUrl.PROBLEM_MATTER_APPLY_DELAY_DETAIL)
                .showProgress(mView.getContext())
                .get(id);
    }
}
