/*
 * Sends the list and status-change requests over HttpClient and passes each success back to the
 * view. The list endpoint depends on the type, and the view's refresh layout goes along with the
 * list request.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.request.DataInterviewDTO;
import com.brarerix.hrm.model.request.InterviewStatusChangeDTO;
import com.brarerix.hrm.model.result.DataInterviewVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterviewPresenter extends BasePresenterImpl<DataInterviewContract.View> implements DataInterviewContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout refreshLayout, DataInterviewDTO dto, boolean isLoading, int type) {
        // On success, the response data is passed on as it is, so the view must handle a null
        // result.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DataInterviewVO>>() {
                }.getType()
                , (call, response) -> mView.requestDataSuccess(response.getData()));
        if (isLoading) {
            request.showProgress(mView.getContext());
        }
        // Type 102 selects the user's own candidates and 122 selects all candidates. Every other
        // value, including the default 0, falls through to second-interview candidates.
        if (type==102){
            //本人的面试候选人
            request.url("https://api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageMyInterviewCandidate");
        }else if(type==122){
            //所有面试候选人
            request.url("https://api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageInterviewCandidate");
        }else {
            //复试候选人
            request.url("https://api.example/api-hrm-salary/v1/hrm/personnel/data/through/pageSecondInterviewCandidate");
        }
        request.post(dto,refreshLayout);
    }

    @Override
    public void requestSaveStatus(InterviewStatusChangeDTO dto, int position, Integer status) {
        // Always shows a progress dialog. The success callback returns the position and status
        // given here rather than anything from the response body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response>() {
                }.getType()
                , (request, response) -> mView.requestStatusSuccess(position,status))
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-employ/v1/hrm/employArrange/updateInterviewArrangeStatus")
                .post(dto);
    }
}
