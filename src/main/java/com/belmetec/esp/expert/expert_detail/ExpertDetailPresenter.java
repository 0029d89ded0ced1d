/*
 * Implements the contract's network calls through HttpClient, tagged with the view's net tag.
 * queryDetail picks an endpoint by account type, sends the id as a GET while showing progress, and
 * hands the response data to the view. addCommunicateNum posts the count DTO and ignores the
 * reply.
 */
package com.belmetec.esp.expert.expert_detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.green_through_train.model.result.ExpertLibraryDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ExpertDetailPresenter extends BasePresenterImpl<ExpertDetailContract.View> implements ExpertDetailContract.Presenter {

    @Override
    public void queryDetail(String id, boolean isEspGov) {
        String url;
        // Government and company accounts query different detail endpoints with the same id.
        if (isEspGov) {
            url = EspUrl.EXPERT_LIBRARY_DETAIL_GOV;
        } else {
            url = EspUrl.EXPERT_LIBRARY_DETAIL_COMPANY;
        }
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ExpertLibraryDetailVO>>() {
        }.getType(), new OnSuccessListener<Response<ExpertLibraryDetailVO>>() {

            @Override
            public void success(Request request, Response<ExpertLibraryDetailVO> response) {
                // The response data may be null. The view's queryDetailSuccess ignores null.
                mView.queryDetailSuccess(response.getData());
            }
        })
                .url(url)
                .showProgress(mView.getContext())
                .get(id);
    }

    @Override
    public void addCommunicateNum(AddExpertCommunicateNumDTO addExpertCommunicateNumDTO) {
        // The success callback is empty, so the result of this post changes nothing on screen.
        HttpClient.request(mView.getNetTag(), ((request, response) -> {

        }))
                .url(EspUrl.EXPERT_LIB_ADD_COMMUNICATE_NUM)
                .post(addExpertCommunicateNumDTO);
    }
}
