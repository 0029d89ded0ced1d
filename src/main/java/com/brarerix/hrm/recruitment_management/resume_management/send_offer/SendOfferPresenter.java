/*
 * Sends the screen's requests over HttpClient and forwards each parsed response to the matching
 * view callback. Every request is tagged with the view's network tag. Each method builds a Gson
 * TypeToken for the Response wrapper so that the payload can be read as a typed object or list.
 */
package com.brarerix.hrm.recruitment_management.resume_management.send_offer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ViewResumeSaveStatusDTO;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SendOfferPresenter extends BasePresenterImpl<SendOfferContract.View> implements SendOfferContract.Presenter {
    @Override
    public void requestSend(boolean refresh, SendOfferDTO dto) {
        // The anonymous TypeToken subclass keeps the generic Response<SendOfferVO> type, so the
        // reply is parsed into a SendOfferVO.
        Type type = new TypeToken<Response<SendOfferVO>>() {
        }.getType();
        HttpClient.<SendOfferVO>request(mView.getNetTag(), type,
                (request, response) -> mView.requestSuccess(response.getData()))
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employOffer/save")
                .post(dto);
    }

    @Override
    public void requestDice(String type_code) {
        Type type = new TypeToken<Response<List<DicVO>>>() {
        }.getType();
        // The response callback captures type_code so that requestDictSuccess can tell which
        // dictionary arrived.
        HttpClient.<List<DicVO>>request(mView.getNetTag(), type,
                (request, response) -> mView.requestDictSuccess(response.getData(), type_code))
                .url("https://hrm-api.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(type_code);
    }

    @Override
    public void changeStatus(ViewResumeSaveStatusDTO dto) {
        Type type = new TypeToken<Response<ViewResumeVO>>() {
        }.getType();
        // This call passes a fixed string to the view instead of the parsed ViewResumeVO.
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.changeStatusSuccess("response.getData()"))
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/save")
                .post(dto);
    }
}
