/*
 * Loads one page of group members over HTTP for the read-status screen and hands the response data
 * straight back to the view. It does no filtering; sorting into read and unread happens in the
 * activity.
 */
package com.brarerix.oa.chat.activity.look_group_read_person_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.google.gson.reflect.TypeToken;

public class LookGroupReadPersonListPresenter extends BasePresenterImpl<LookGroupReadPersonListContract.View> implements LookGroupReadPersonListContract.Presenter {

    @Override
    public void requestGroupMemberList(AllGroupMember allGroupMember) {
        // Posts the request object as the body. The callback forwards response.getData()
        // unchanged, so the view receives null if the response carries no data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GroupMemberPageVO>>() {
        }.getType(), (request, response) -> {
            mView.requestGroupMemberListSuccess(response.getData());
        }).url("https://api.example/api-im/api/im/group/pageGroupMember").post(allGroupMember);
    }
}
