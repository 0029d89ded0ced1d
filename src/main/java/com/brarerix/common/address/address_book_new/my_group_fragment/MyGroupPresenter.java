/*
 * Makes the two HTTP calls behind the saved-group list and passes results back to the view.
 * Loading sends the search text as groupName and gives the server's data to getGroupListSuccess,
 * or an empty list on failure. Cancelling posts to a URL built from the group id and reports the
 * original position to cancelSuccess. Both requests use the view's network tag and show a progress
 * indicator.
 */
package com.brarerix.common.address.address_book_new.my_group_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.MyGroup;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyGroupPresenter extends BasePresenterImpl<MyGroupContract.View> implements MyGroupContract.Presenter {

    @Override
    public void getGroupList(String searchText) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyGroup>>>() {

        }.getType(), ((request, response) -> {
            // getData may be null; the view treats that the same as an empty list.
            List<MyGroup> myGroupList = response.getData();
            mView.getGroupListSuccess(myGroupList);
        })).onFailure((failure) -> {
            mView.getGroupListSuccess(new ArrayList<>());
        }).showProgress(mView.getContext()).url("https://api.example/api-im/api/im/group/listMySaveAddressBookGroup").param("groupName", searchText).get();
    }

    @Override
    public void cancelSave(int position, String id) {
        // Only success is handled here; on failure the view is not called and the row stays in the
        // list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), ((request, response) -> {
            mView.cancelSuccess(position);
        })).url("https://api.example/api-im/v1/feign/im/group/updateAddressBookStatus/" + id + "/0").showProgress(mView.getContext()).post("");
    }
}
