/*
 * Calls the group service for the saved-groups screen. It fetches the user's groups filtered by
 * name and removes a group from the saved list. Both requests show a progress indicator. Each
 * request passes its success result straight to the matching view callback.
 */
package com.brarerix.oa.chat.activity.mygroup;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.group.MyGroup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyGroupPresenter extends BasePresenterImpl<MyGroupContract.View> implements MyGroupContract.Presenter {

    @Override
    public void getGroupList(String content) {
        // A GET request with the search text and the stored user id as query parameters; the
        // returned list goes to the view, which handles null or empty.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyGroup>>>() {
        }.getType(), (request, response) -> {
            mView.getGroupListSuccess(response.getData());
        }).showProgress(mView.getContext()).url("https://api.example/api-im/v1/feign/im/group/listMyGroup")
                .param("groupName", content)
                .param("userId", SharedUtils.getUserId())
                .get();
    }

    @Override
    public void cancelSave(int position, String id) {
        // The group id and a fixed final path segment of 0 are built into the URL, and an empty
        // string is posted as the body. On success only the position is sent back, because the
        // response body is not used.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.cancelSuccess(position);
        }).url("https://api.example/api-im/api/im/group/updateGroupAddressBookStatus" + "/" + id + "/" + 0).
                showProgress(mView.getContext()).post("");
    }
}
