/*
 * Posts a paged system-message query built from the caller's DTO and passes the decoded page to
 * the view's requestListSuccess. The view decides which page to ask for; this class only builds
 * the request and runs it.
 */
package com.brarerix.esp.message.join_team_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.JoinTeamRemindVO;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinTeamRemindPresenter extends BasePresenterImpl<JoinTeamRemindContract.View>
        implements JoinTeamRemindContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean getProgress, MessageListDTO dto) {
        // The TypeToken gives Gson the full generic type, so the body decodes into a Response
        // wrapping a PageVO of ListBean rows. Only getData() reaches the view, which returns early
        // if it is null.
        Request request =
                HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<JoinTeamRemindVO.ListBean>>>() {
                        }.getType(),
                        (r, response) -> mView.requestListSuccess(response.getData()))
                        .url("https://api.host.example/api-sso/api/message/queryWesSystemMessagePage");
        // The progress indicator is optional: the first load asks for it, and pull-down requests
        // do not.
        if (getProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is sent as the POST body, and the refresh layout is passed along with it to the
        // client.
        request.post(dto, refreshLayout);
    }

}
