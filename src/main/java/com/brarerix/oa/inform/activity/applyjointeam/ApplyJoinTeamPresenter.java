/*
 * Sends the requests behind the team invitation screen and passes successful results back to the
 * view. Both methods build a request body, tag the call with the view's net tag, show a progress
 * indicator and post it. Only a success listener is given, so the view hears only about calls that
 * succeed.
 */
package com.brarerix.oa.inform.activity.applyjointeam;

import com.brarerix.base.model.PagingBase;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.ApplyJoinTeam;
import com.brarerix.oa.model.request.ConsentOrRefuse;
import com.brarerix.oa.model.result.ApplyJoinTeamResult;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyJoinTeamPresenter extends BasePresenterImpl<ApplyJoinTeamContract.View> implements ApplyJoinTeamContract.Presenter {

    @Override
    public void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout) {
        // The body carries only the page number.
        ApplyJoinTeam applyJoinTeam = new ApplyJoinTeam();
        applyJoinTeam.setPageNum(pageNum);
        // The anonymous TypeToken subclass keeps the full generic type, so the response parses
        // into a page of ApplyJoinTeamResult rows.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PagingBase<ApplyJoinTeamResult>>>() {
        }.getType(), new OnSuccessListener<Response<PagingBase<ApplyJoinTeamResult>>>() {
            @Override
            public void success(Request request, Response<PagingBase<ApplyJoinTeamResult>> response) {
                // Hands over only the page data; the view decides whether to replace or append
                // from its own page number.
                mView.setData(response.getData());
            }
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-sso/v1/oa/userInfoJoinApply/getInviteToJoinListByLoginUserIdAndPage").post(applyJoinTeam, smartRefreshLayout);
    }

    @Override
    public void consentOrRefuseJoin(String id, int status, int position) {
        ConsentOrRefuse consentOrRefuse = new ConsentOrRefuse();
        // The id comes from the row the user tapped, and the status is 1 for consent or 2 for
        // refuse.
        consentOrRefuse.setApplyId(id);
        consentOrRefuse.setInvitationResult(status);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // Passes back the status and position that were sent, not values from the
                // response, so the row shows what the user chose.
                mView.consentOrRefuseSucceed(status, position);
            }
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-sso/v1/oa/userInfoJoinApply/userInfoApprovalJoinApply").post(consentOrRefuse);
    }
}
