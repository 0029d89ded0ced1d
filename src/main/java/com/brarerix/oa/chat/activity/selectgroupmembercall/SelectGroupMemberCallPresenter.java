/*
 * Loads one group's member list for the member-call picker. getAllGroupMember builds a request
 * body, posts it through HttpClient under the view's network tag while a progress indicator shows,
 * and passes the parsed member list to the view's getGroupMemberSuccess.
 */
package com.brarerix.oa.chat.activity.selectgroupmembercall;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.communicate.GroupMemberInfo;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectGroupMemberCallPresenter extends BasePresenterImpl<SelectGroupMemberCallContract.View> implements SelectGroupMemberCallContract.Presenter {
    @Override
    public void getAllGroupMember(String groupId, String name) {

        AllGroupMember allGroupMember = new AllGroupMember();
        allGroupMember.setGroupId(groupId);
        allGroupMember.setPageNo(1);
        // A single request asks for page 1 with 3000 rows, and no further pages are fetched.
        allGroupMember.setPageSize(3000);
        // A null or empty name leaves memberName unset, so no name filter is sent.
        if (!TextUtils.isEmpty(name)) {
            allGroupMember.setMemberName(name);
        }

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GroupMemberInfo>>>() {
        }.getType(),
                (request, response) -> mView.getGroupMemberSuccess(response.getData()))
                .url("https://api.example/api-im/api/im/group/pageGroupMember")
                .showProgress(mView.getContext())
                .post(allGroupMember);
    }
}
