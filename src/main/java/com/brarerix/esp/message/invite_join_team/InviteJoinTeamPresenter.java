/*
 * Sends the invitation-list and invitation-status requests and reports their results to the view.
 * requestList posts the paging body and passes the parsed list to requestListSuccess. updateStatus
 * posts to an agree or a reject endpoint depending on the status, then reports true or false
 * through updateInviteStatus.
 */
package com.brarerix.esp.message.invite_join_team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.AgreeIdDTO;
import com.brarerix.esp.model.message.InviteJoinTeamListDTO;
import com.brarerix.esp.model.message.NewInviteJoinTeamVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

public class InviteJoinTeamPresenter extends BasePresenterImpl<InviteJoinTeamContract.View> implements InviteJoinTeamContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout layout, boolean showPro, InviteJoinTeamListDTO inviteJoinTeamListDTO) {
        // The TypeToken keeps the generic list type, so the response data parses into
        // NewInviteJoinTeamVO items.
        Type type = new TypeToken<Response<List<NewInviteJoinTeamVO>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type,
                (r, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-sso/api/teamJoin/user/inviteList");
        // When showPro is false, as on pull-to-refresh, no progress dialog is shown.
        if (showPro) {
            request.showProgress(mView.getContext());
        }
        request.post(inviteJoinTeamListDTO,layout);
    }

    public void updateStatus(String id, String status) {
        AgreeIdDTO agreeIdDTO = new AgreeIdDTO();
        agreeIdDTO.setId(id);
        // Both outcomes reach the view: success reports true and onFailure reports false, so the
        // activity can either mark the row or reset it.
        Request request = HttpClient.request(mView.getNetTag(), (rt, result) -> mView.updateInviteStatus(true))
                .onFailure(error -> mView.updateInviteStatus(false))
                .showProgress(mView.getContext());
        // status must not be null, since equals is called on it, and any value other than "1" goes
        // to reject. Accept puts the id in the URL path and posts an empty object. Reject posts
        // the id inside an AgreeIdDTO body.
        if (status.equals("1")) {
            request.url("https://api.example/api-sso/api/teamJoin/invite/agree/" + id);
            request.post(new Object());
        } else {
            request.url("https://api.example/api-sso/api/teamJoin/reject");
            request.post(agreeIdDTO);
        }
    }
}
