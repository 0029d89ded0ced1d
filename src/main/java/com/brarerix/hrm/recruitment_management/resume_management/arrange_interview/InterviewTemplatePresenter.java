/*
 * Posts interview invitations and offers from the template preview screen. Each method sends its
 * DTO as the request body through HttpClient, tagged with the view's net tag, with a TypeToken
 * fixing the generic Response type. It then passes response.getData() to the view's matching
 * success callback.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InterviewTemplatePresenter extends BasePresenterImpl<InterviewTemplateContract.View> implements InterviewTemplateContract.Presenter {

    @Override
    public  void inviteInterview(InviteInterviewDTO interviewDTO){
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<InviteInterviewDTO>>(){

        }.getType(),(request,response)->{
            mView.inviteSuccess(response.getData());
        }).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employArrange/saveEmployArrange").post(interviewDTO);
    }

    @Override
    public  void sendOffer(SendOfferDTO sendOfferDTO){
        // The offer save endpoint replies with a SendOfferVO, not the DTO that was sent.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<SendOfferVO>>(){

        }.getType(),(request,response)->{
            mView.sendOfferSuccess(response.getData());
        }).url("https://api.hrm.example/api-hrm-employ/v1/hrm/employOffer/save").post(sendOfferDTO);
    }

}
