/*
 * Asks the server for the help-video list and passes the result to the view. Gson needs the
 * TypeToken to keep the generic type Response<HelpVideoListVO>. The request posts the dto to
 * HELP_VIDEO_LIST with a progress indicator. Success hands response.getData() to
 * requestListSuccess, and failure calls requestListFailure with no details.
 */
package com.belmetec.esp.help;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.HelpVideoListDTO;
import com.belmetec.esp.model.result.HelpVideoListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HelpVideoPresenter
        extends BasePresenterImpl<HelpVideoContract.View>
        implements HelpVideoContract.Presenter {
    @Override
    public void requestList(HelpVideoListDTO dto) {
        Type type = new TypeToken<Response<HelpVideoListVO>>() {}.getType();
        HttpClient
                .request(mView.getNetTag(), type, (request, response) -> {
                    mView.requestListSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestListFailure();
                })
                .url(EspUrl.HELP_VIDEO_LIST)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
