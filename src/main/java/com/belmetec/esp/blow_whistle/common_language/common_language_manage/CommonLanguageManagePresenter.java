/*
 * Sends each phrase request through HttpClient, tagged with the view's net tag and showing
 * progress. Only the list call has a failure handler, which passes null to the view. Sort and
 * delete set none here, so on failure the view gets no callback from them.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_manage;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.belmetec.esp.blow_whistle.model.request.CommonLanguageSortDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CommonLanguageManagePresenter extends BasePresenterImpl<CommonLanguageManageContract.View> implements CommonLanguageManageContract.Presenter {
    @Override
    public void requestList() {
        // The list is fetched by a POST with an empty object as the body, and the reply is parsed
        // as a response that wraps a list of beans.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<CommonLanguageListBean>>>() {
                }.getType(), (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListSuccess(null))
                .showProgress(mView.getContext())
                .url(EspUrl.COMMON_LANGUAGE_LIST)
                .post(new Object());
    }

    @Override
    public void dragSort(CommonLanguageSortDTO requestBean) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.dragSortSuccess())
                .showProgress(mView.getContext())
                .url(EspUrl.COMMON_LANGUAGE_LIST_SORT)
                .post(requestBean);
    }

    @Override
    public void delete(String id) {
        // Delete goes out as a GET with the phrase id as its argument, not as a POST body.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteSuccess())
                .showProgress(mView.getContext())
                .url(EspUrl.COMMON_LANGUAGE_DELETE)
                .get(id);
    }
}
