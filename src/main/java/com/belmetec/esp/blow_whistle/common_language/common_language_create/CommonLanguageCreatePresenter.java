/*
 * Posts a phrase DTO with progress shown, sending it to the add endpoint when its id is empty and
 * to the edit endpoint otherwise, then calls requestSuccess on the view.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_create;

import android.text.TextUtils;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.CommonLanguageCreateDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.mvp.BasePresenterImpl;

public class CommonLanguageCreatePresenter extends BasePresenterImpl<CommonLanguageCreateContract.View> implements CommonLanguageCreateContract.Presenter {
    @Override
    public void request(CommonLanguageCreateDTO dto) {
        // No response type is passed here because the reply body is never read; success only
        // triggers requestSuccess.
        Request request = HttpClient.request(mView.getNetTag(), (request1, response) -> mView.requestSuccess());
        if (TextUtils.isEmpty(dto.getId())) {
            //新增
            request.url(EspUrl.COMMON_LANGUAGE_ADD);
        } else {
            request.url(EspUrl.COMMON_LANGUAGE_EDIT);
        }
        request.showProgress(mView.getContext()).post(dto);
    }
}
