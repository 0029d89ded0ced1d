/*
 * Sends the message screen's network requests through HttpClient and reports each successful
 * response back to the attached view. Page loads post the paging DTO. Invitation updates are GET
 * calls whose success hands the position and the accept or reject flag back, so the view can
 * follow up with changeMsgStatus.
 */
package com.brarerix.hrm.okr.message;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.ViewResumeVO;
import com.brarerix.hrm.okr.bean.OkrMsgRemindDTO;
import com.brarerix.hrm.okr.bean.OkrMsgRemindListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OkrMessagePresenter extends BasePresenterImpl<OkrMessageContract.View> implements OkrMessageContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isFirst, boolean isShowProgress, OkrMsgRemindDTO remindDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OkrMsgRemindListVO>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestListSuccess(isFirst, response.getData());
                }).url("https://hrm-api.example/api-hrm-roster/hrm/message/pageMessage");
        // Only the view's initial load asks for a progress indicator; refresh-gesture loads pass
        // false.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(remindDTO, refreshLayout);
    }

    @Override
    public void changeResumeStatus(int position, Long id, int type, int show) {
        //arrangeId
        //面试或面试邀请
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(), (request, response) -> {
            // The accept or reject flag in show, not anything from the response, is what reaches
            // the view.
            mView.changeResumeStatusSuccess(position, "response.getData()", show);
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employArrange/updateResumeByArrangeId")
                .param("arrangeId", id)
                .param("resumeStatus", type)
                .get();
    }

    @Override
    public void changeOfferStatus(int position, Long id, int type, int show) {
        //offer邀请
        //offerId
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(), (request, response) -> {
            // Uses the same view callback as the interview path, so both invitation kinds continue
            // into the same message status update.
            mView.changeResumeStatusSuccess(position, "response.getData()", show);
        }).url("https://hrm-api.example/api-hrm-employ/v1/hrm/employOffer/updateResumeByOfferId")
                .param("offerId", id)
                .param("resumeStatus", type)
                .get();
    }

    @Override
    public void changeMsgStatus(int position, String id, String type) {
        //messageId
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ViewResumeVO>>() {
        }.getType(), (request, response) -> {
            // The type string passed in comes back unchanged and is written into the row as its
            // status.
            mView.changeMsgStatusSuccess(position, "response.getData()", type);
        }).url("https://hrm-api.example/api-hrm-roster/hrm/message/updateMessage").get(id, type);
    }
}
