/*
 * call passes the request to BaseUtils with the custom content serialized to JSON by fastjson, and
 * returns the result, which the activity keeps as its call id. getUserInfo fetches a member
 * profile over HTTP, tagged with the view's net tag. It then hands a new waiting member back to
 * the view.
 */
package com.brarerix.communicate.groupcall;

import com.alibaba.fastjson.JSON;
import com.brarerix.base.model.CustomContentGroup;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.communicate.CallUserInfo;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import io.rong.calllib.RongCallCommon;

import java.util.List;

public class GroupCallPresenter extends BasePresenterImpl<GroupCallContract.View>
        implements GroupCallContract.Presenter {

    @Override
    public String call(String targetId, List<String> userIds, RongCallCommon.CallMediaType mediaType, CustomContentGroup customContent) {
        return BaseUtils.sendCallGroup(targetId, userIds, mediaType, JSON.toJSONString(customContent));
    }


    @Override
    public void getUserInfo(String target) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CallUserInfo>>() {
                }.getType(),
                (request, response) -> {
                    CallUserInfo callUserInfo = response.getData();
                    GroupCallMember member = new GroupCallMember();
                    // The target must be a numeric id; a non-numeric one makes Long.parseLong
                    // throw inside the response callback.
                    member.setMemberId(Long.parseLong(target));
                    member.setItemType(GroupCallMember.TYPE_WAITING);
                    member.setMemberName(callUserInfo.getMemberName());
                    member.setMemberUrl(callUserInfo.getMemberUrl());
                    mView.getUserInfoSuccess(member);
                }).url("https://im-api.example/api-im/v1/im/user/queryMemberInfo")
                .get(target);
    }

}
