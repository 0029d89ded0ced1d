/*
 * Fetches the warning prompt for a given type with a GET to the matter-warning endpoint. The type
 * is passed as a string argument and a progress indicator is shown on the view's context. The
 * parsed ProblemDisciplineBean is then handed to the view's requestWarnSuccess.
 */
package com.belmetec.esp.blow_whistle.create_first;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ProblemDisciplineBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class BlowWhistleCreateFirstPresenter extends BasePresenterImpl<BlowWhistleCreateFirstContract.View> implements BlowWhistleCreateFirstContract.Presenter {

    @Override
    public void requestWarn(int warnType) {
        // The anonymous TypeToken keeps the full generic Response<ProblemDisciplineBean> type, so
        // Gson can parse the payload.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<ProblemDisciplineBean>>() {}.getType(),
                        (request, response) -> mView.requestWarnSuccess(response.getData()))
                .showProgress(mView.getContext()).url(EspUrl.MATTER_WARN).get(String.valueOf(warnType));
    }
}
