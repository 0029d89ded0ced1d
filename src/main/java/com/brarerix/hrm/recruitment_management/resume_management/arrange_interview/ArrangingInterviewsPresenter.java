/*
 * Fetches dictionary data and custom round lists, and posts interview arrangements, for the
 * interview-arrangement view. Each method sends an HttpClient request tagged with the view's net
 * tag. It builds a Gson TypeToken so the generic Response body deserializes to the right type,
 * then hands response.getData() to the matching view callback.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.result.DicRoundVO;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArrangingInterviewsPresenter extends BasePresenterImpl<ArrangingInterviewsContract.View> implements ArrangingInterviewsContract.Presenter {
    @Override
    public void requestDice(String dataTypeCode) {

        // The anonymous TypeToken subclass keeps the full generic type Response<List<DicVO>> at
        // runtime, which a plain class literal would erase.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicVO>>>() {

        }.getType(), ((request, response) -> {
            mView.requestDictSuccess(response.getData(),dataTypeCode);
        })).url("https://api.hrm.example/api-hrm-roster/data/dictionary/getByDataTypeCode").get(dataTypeCode);
    }

    /**
     * This method is not declared in the contract; it posts to the same save endpoint as
     * InterviewTemplatePresenter.inviteInterview and reports back through requestSuccess.
     */
    public void InviteInterview(InviteInterviewDTO dto){
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InviteInterviewDTO>>(){
        }.getType(),((request, response) -> mView.requestSuccess(response.getData())
        )).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange").post(dto);

    }

    @Override
    public void getInterviewRoundList(String typeCode) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DicRoundVO>>>() {

        }.getType(), ((request, response) -> {
            mView.requestRoundSuccess(response.getData());
        })).url("https://api.hrm.example/api-hrm-employ/v1/hrm/dict/getCustomDictList")
                .param("typeCode", typeCode).get();

    }

}
