/*
 * Posts the group id and new name to the group-rename endpoint. A progress indicator is shown
 * against the view's context, and the request is tagged with the view's network tag.
 */
package com.brarerix.oa.chat.activity.groupchangename;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.ChangeGroupName;
import com.google.gson.reflect.TypeToken;

public class GroupChangeNamePresenter extends BasePresenterImpl<GroupChangeNameContract.View> implements GroupChangeNameContract.Presenter {
    @Override
    public void submit(String groupId, String groupName) {
        ChangeGroupName changeGroupName = new ChangeGroupName();
        changeGroupName.setGroupId(groupId);
        changeGroupName.setGroupName(groupName);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    // The response body is parsed as an untyped object and ignored. The view gets
                    // the name that was sent, not one read back from the server.
                    mView.changeSuccess(groupName);
                })
                .url("https://oa-api.example/api-im/api/im/group/editGroupName")
                .showProgress(mView.getContext())
                .post(changeGroupName);
    }
}
