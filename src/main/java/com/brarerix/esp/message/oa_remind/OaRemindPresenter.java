/*
 * Implements the OA notification presenter with three HTTP requests, each tagged with the view's
 * network tag. The list request POSTs the given DTO, parses the reply as Response<PesRemindListVO>
 * and hands the data to the view together with the caller's isRefresh flag. The two approval
 * updates POST their DTO, always show a progress dialog, and both end in the same
 * updateStatusSuccess callback.
 */
package com.brarerix.esp.message.oa_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.PesRemindListVO;
import com.brarerix.esp.model.request.PesRemindListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.google.gson.reflect.TypeToken;

public class OaRemindPresenter extends BasePresenterImpl<OaRemindContract.View> implements OaRemindContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, PesRemindListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PesRemindListVO>>() {
                }.getType(),
                (call, response1) -> {
                    mView.requestListSuccess(isRefresh, response1.getData());
                })
                .url("https://api.example/api-approve/yc/message/pageYcMessage");
        // Progress is optional here so silent reloads can skip the dialog; it is attached to the
        // request before post() sends it.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

    @Override
    public void updateApproveStatus(UpdateApproveStatusDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (call, response1) -> {
                    mView.updateStatusSuccess();
                })
                .url("https://api.example/api-approve/v1/oa/approve/public/updateStatusApprove")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void updateCustomApproveStatus(UpdateCustomApproveStatusDTO dto) {
        HttpClient.request(mView.getNetTag(),
                (call, response1) -> {
                    mView.updateStatusSuccess();
                })
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/executeApprove")
                .showProgress(mView.getContext())
                .post(dto);

    }
}
