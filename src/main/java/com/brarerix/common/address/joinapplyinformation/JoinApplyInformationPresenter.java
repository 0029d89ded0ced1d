/*
 * Sends a join-application rejection by posting the DTO, which carries the application id and
 * reason, to the teamJoin reject endpoint. It shows progress on the view's context and hands the
 * untyped response data to the view.
 */
package com.brarerix.common.address.joinapplyinformation;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.model.request.JoinApplyRejectDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 加入申请信息实现
 */
public class JoinApplyInformationPresenter extends BasePresenterImpl<JoinApplyInformationContract.View> implements JoinApplyInformationContract.Presenter {

    @Override
    public void approvalJoinApply(JoinApplyRejectDTO joinApplyRejectDTO) {
        // The URL is fixed to the reject endpoint; the agree endpoint is called from
        // EditorialStaffPresenter.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> mView.approvalJoinApply(response.getData()))
                .url("https://api.example/api-sso/api/teamJoin/reject")
                .showProgress(mView.getContext())
                .post(joinApplyRejectDTO);
    }
}
