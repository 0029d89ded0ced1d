/*
 * Implements the approval presenter on HttpClient's request builder. Each method creates a request
 * tied to the view's network tag, sets a url and sends it, routing success back to mView.
 * requestList picks one of four list endpoints by tab position and also reports failures.
 * refreshApproveCache announces completion on EventBus instead of calling the view. The two agree
 * methods share requestAgreeSuccess, so the view handles both outcomes the same way.
 */
package com.brarerix.oa.approval.approval_fragment;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.ApproveListDTO;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class ApprovalPresenter extends BasePresenterImpl<ApprovalContract.View> implements ApprovalContract.Presenter {
    @Override
    public void getMsgCount() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalListNumVO>>() {
                }
                .getType(), new OnSuccessListener<Response<ApprovalListNumVO>>() {
            @Override
            public void success(Request request, Response<ApprovalListNumVO> o) {
                // Passes the data through unchanged; the request sends user id then company id as
                // its two get arguments.
                mView.showMsgCount(o.getData());
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryApproveCount").get(SharedUtils.getUserId(), SharedUtils.getCompanyId());
    }

    @Override
    public void refreshApproveCache(int type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            // Subscribers receive the tab type in tempInt and a fixed text tag in tempStr; nothing
            // is posted unless the request succeeds. This call passes company id before user id.
            EventBusMode mode = new EventBusMode<>(EventBusType.REFRESH_APPROVE_WAIT_DEAL);
            mode.setTempInt(type);
            mode.setTempStr("审批");
            EventBus.getDefault().post(mode);
        }).url("https://api.example/api-approve/v1/oa/approve/public/flushBakclogApprove").get(SharedUtils.getCompanyId(), SharedUtils.getUserId());
    }

    @Override
    public void requestList(SmartRefreshLayout flag, boolean isFilter, boolean isShowProgress, boolean isMore, int currentPos, ApproveListDTO approveListDTO) {
        // The request object is kept so the url and progress can be set after the callbacks are
        // attached.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<WaitMyApproveVO>>() {
        }.getType(), new OnSuccessListener<Response<WaitMyApproveVO>>() {
            @Override
            public void success(Request request, Response<WaitMyApproveVO> o) {
                // currentPos goes back as the type so the view knows which list the data belongs
                // to.
                mView.onSuccess(currentPos, isFilter, isMore, o.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                // A null failure is reported with code 0.
                mView.onFailure(isMore, httpFailure != null ? httpFailure.getCode() : 0);
            }
        });
        // Positions 0 to 3 each select their own list query, matching the type codes documented on
        // ApprovalContract.View.
        switch (currentPos){
            case 0:
                request.url("https://api.example/api-approve/v1/oa/approve/public/queryWaitMyApprove");
                break;
            case 1:
                request.url("https://api.example/api-approve/v1/oa/approve/public/queryIFinishedApprove");
                break;
            case 2:
                request.url("https://api.example/api-approve/v1/oa/approve/public/queryRecipientMyApprove");
                break;
            case 3:
                request.url("https://api.example/api-approve/v1/oa/approve/public/queryIInitiateApprove");
                break;
        }
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout is handed to post together with the request body.
        request.post(approveListDTO, flag);
    }

    //同意
    public void requestAgree(UpdateApproveStatusDTO updateApproveStatusDTO, int position) {
        // Content, images and attachments are cleared on the caller's object before sending, so an
        // agree from the list never carries them.
        updateApproveStatusDTO.setApproveContent(null);
        updateApproveStatusDTO.setImagesInfo(null);
        updateApproveStatusDTO.setAccessorysInfo(null);
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> o) {
                mView.requestAgreeSuccess(position);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/updateStatusApprove").showProgress(mView.getContext()).post(updateApproveStatusDTO);
    }

    public void requestCustomAgree(UpdateCustomApproveStatusDTO updateCustomApproveStatusDTO, int position) {
        // Custom approvals use their own endpoint and send the DTO unchanged, but report success
        // through the same requestAgreeSuccess.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestAgreeSuccess(position))
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/executeApprove").showProgress(mView.getContext()).post(updateCustomApproveStatusDTO);
    }
}
