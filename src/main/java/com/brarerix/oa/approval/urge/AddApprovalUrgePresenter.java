/*
 * Posts a filled ApprovalUrgeDTO to the urge insert endpoint with a progress indicator, tagged
 * with the view's network tag. A success is reported through submitSuccess.
 */
package com.brarerix.oa.approval.urge;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeDTO;
import com.google.gson.reflect.TypeToken;

public class AddApprovalUrgePresenter extends BasePresenterImpl<AddApprovalUrgeContract.View> implements AddApprovalUrgeContract.Presenter {
    @Override
    public void addUrge(ApprovalUrgeDTO urgeDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType()
                , (OnSuccessListener<Response<String>>) (request, result) -> {
                    mView.submitSuccess();
                })
                .url("https://api.example/api-approve/v1/oa/approve/urge/insert")
                .showProgress(mView.getContext())
                .post(urgeDTO);
    }
}
