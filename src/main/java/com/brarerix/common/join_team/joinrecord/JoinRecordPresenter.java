/*
 * Fetches one page of the user's join applications and passes the decoded record list to the view.
 */
package com.brarerix.common.join_team.joinrecord;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.join_team.model.request.MyJoinRecordDTO;
import com.brarerix.common.join_team.model.result.MyJoinRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 描述：申请记录
 */
public class JoinRecordPresenter extends BasePresenterImpl<JoinRecordContract.View> implements JoinRecordContract.Presenter {
    @Override
    public void requestData(MyJoinRecordDTO request, SmartRefreshLayout refreshLayout, boolean isShowProgress) {
        // Builds the request with a type token for a list of MyJoinRecordVO. The lambda forwards
        // the data, possibly null, to requestDataSuccess.
        Request response = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<MyJoinRecordVO>>>() {
                }.getType(), (request1, response1) -> {
                    mView.requestDataSuccess(response1.getData());
                });
        // The progress dialog is attached only when asked for, before the URL is set and the
        // request is posted.
        if (isShowProgress) {
            response.showProgress(mView.getContext());
        }
        // The refresh layout is handed to post along with the request body.
        response.url("https://api.example/api-sso/api/teamJoin/user/applyList")
                .post(request, refreshLayout);
    }
}
