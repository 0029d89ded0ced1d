/*
 * Sends two posts for the join request screen: one fetches a page of requests, the other submits
 * an agree or ignore decision. Each success goes to the matching view callback. No failure handler
 * is attached in either case.
 */
package com.brarerix.esp.message.group_inform;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.GroupInfoVO;
import com.brarerix.esp.model.Result.GroupInformOperationRequest;
import com.brarerix.esp.model.Result.GroupInformRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

/**
 * @Description: (入驻群通知)
 */
public class GroupInformPresenter extends BasePresenterImpl<GroupInformContract.View> implements GroupInformContract.Presenter {

    @Override
    public void getData(int pageNum, SmartRefreshLayout smartRefreshLayout) {
        // Pages hold 10 requests, and the page number comes from the activity.
        GroupInformRequest groupInformRequest = new GroupInformRequest();
        groupInformRequest.setPageNo(pageNum);
        groupInformRequest.setPageSize(10);
        Type type = new TypeToken<Response<GroupInfoVO>>() {
        }.getType();
        // A progress indicator is shown on the view's context. The refresh layout is handed to the
        // post call along with the request.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.getDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://backend.example/api-im/api/im/group/pageGroupMemberJoin")
                .post(groupInformRequest,smartRefreshLayout);
    }

    @Override
    public void clickStatus(int position, GroupInformOperationRequest groupInformOperationRequest) {
        // The response body is parsed as a plain Object and not read.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // Success reports the status that was sent, not a value from the server, so the row shows
        // the chosen decision.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.clickStatusSuccess(position,groupInformOperationRequest.getAuditStatus()))
                .url("https://backend.example/api-im/api/im/group/editGroupMemberJoin")
                .post(groupInformOperationRequest);



    }

}
