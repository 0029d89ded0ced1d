/*
 * Fetches a call member's profile by id over HTTP and gives the activity a GroupCallMember built
 * from it. The request carries the view's net tag, and the reply is parsed as
 * Response<CallUserInfo>. The member id is parsed from the userId string, so it must be numeric.
 * remoteView is passed through untouched, so the activity can attach it to a joined video tile.
 */
package com.brarerix.communicate.groupconnect;

import android.view.SurfaceView;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.communicate.CallUserInfo;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class GroupConnectPresenter extends BasePresenterImpl<GroupConnectContract.View> implements GroupConnectContract.Presenter {

    @Override
    public void getUserInfo(String userId, SurfaceView remoteView) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CallUserInfo>>() {
        }.getType(), (request, response) -> {
            CallUserInfo callUserInfo = response.getData();
            GroupCallMember groupCallMember = new GroupCallMember();
            groupCallMember.setMemberId(Long.parseLong(userId));
            groupCallMember.setMemberUrl(callUserInfo.getMemberUrl());
            groupCallMember.setMemberName(callUserInfo.getMemberName());
            mView.getUserInfoSuccess(groupCallMember, remoteView);
        }).url("https://api.example/api-im/v1/im/user/queryMemberInfo").get(userId);

    }
}
