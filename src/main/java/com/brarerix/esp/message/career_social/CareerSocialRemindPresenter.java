/*
 * Posts the social message query and hands the parsed page to the view with the caller's
 * first-page flag, showing a progress dialog first when asked.
 */
package com.brarerix.esp.message.career_social;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.CareerSocialRemindListDTO;
import com.brarerix.esp.model.message.CareerSocialRemindListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CareerSocialRemindPresenter extends BasePresenterImpl<CareerSocialRemindContract.View> implements CareerSocialRemindContract.Presenter {


    @Override
    public void requestList(final boolean isFirstPage, boolean showProgress, CareerSocialRemindListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CareerSocialRemindListVO>>() {
        }.getType(), (request1, result) ->
                mView.requestListSuccess(isFirstPage, result.getData())).url("https://api.example/api-social/v1/social/message/getSocialMessage");

        // The activity passes true only for its first load and false for pull-down loads, so only
        // the first load shows a dialog.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(dto);

    }

}
