/*
 * Revokes manager status for a single member of a group. The one admin id is wrapped in a
 * one-element list inside a CancelManage body. It is posted through HttpClient with the view's
 * network tag and a progress indicator. When the callback runs, it ignores the response contents
 * and passes the captured row position and id back to the view.
 */
package com.brarerix.oa.chat.activity.setgroupmanage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.CancelManage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SetGroupManagePresenter extends BasePresenterImpl<SetGroupManageContract.View> implements SetGroupManageContract.Presenter {
    @Override
    public void cancelManage(int adapterPosition, String groupId, String adminId) {
        List<String> adminIdList = new ArrayList<>();
        adminIdList.add(adminId);
        CancelManage cancelManage = new CancelManage();
        cancelManage.setGroupId(groupId);
        cancelManage.setAdminIdList(adminIdList);
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (requestCode, result) -> {
                    // The position is the one captured when the request was made, and the view
                    // removes that index from its list.
                    mView.cancelManageSuccess(adapterPosition, adminId);
                })
                .url("https://oa-api.example/api-im/api/im/group/cancelGroupAdmin")
                .showProgress(mView.getContext())
                .post(cancelManage);
    }
}
