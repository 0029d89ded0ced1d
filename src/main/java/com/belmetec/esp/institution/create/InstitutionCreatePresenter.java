/*
 * Sends the create screen's three requests through HttpClient and hands each successful response
 * to the matching view callback. Each request is tagged with the view's net tag. Every call reads
 * mView both to build the request and to answer it, so the view must be attached whenever a call
 * is made or a response arrives.
 */
package com.belmetec.esp.institution.create;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.institution.model.request.InstitutionCreateDTO;
import com.belmetec.esp.institution.model.result.InstitutionDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InstitutionCreatePresenter extends BasePresenterImpl<InstitutionCreateContract.View> implements InstitutionCreateContract.Presenter {

    @Override
    public void insert(InstitutionCreateDTO dto) {
        // The response body is ignored. Any success just calls insertSuccess, with a progress
        // indicator shown while posting. A dto with an id edits that institution.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (OnSuccessListener<Response<Object>>) (request, response) -> mView.insertSuccess())
                .url(EspUrl.INSTITUTION_INSERT)
                .showProgress(mView.getContext())
                .post(dto);
    }

    /**
     * The detail loads without a progress indicator. Failures go to an empty handler, so the view
     * hears nothing and the form stays blank.
     */
    @Override
    public void requestDetail(String id) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<InstitutionDetailVO>>() {
                        }.getType(),
                        (OnSuccessListener<Response<InstitutionDetailVO>>) (request, response) -> mView.getDetailSuccess(response.getData()))
                        .onFailure(failure -> {

                        })
                .url(EspUrl.INSTITUTION_DETAIL)
                .get(id);
    }

    /**
     * Shows a progress indicator while loading. The response data is passed on even when it is
     * null or empty, and in that case the view drops it.
     */
    @Override
    public void getQuestionTypeList() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QuestionListVO>>>(){}.getType(),
                new OnSuccessListener<Response<List<QuestionListVO>>>() {
                    @Override
                    public void success(Request request, Response<List<QuestionListVO>> response) {
                        mView.getQuestionTypeListSuccess(response.getData());
                    }
                })
                .url(EspUrl.QUESTION_TYPE_LIST)
                .showProgress(mView.getContext())
                .get();
    }
}
