/*
 * Posts a follow-record query and relays the outcome to the view. On success it passes the decoded
 * page along with the caller's refresh flag, and on failure it calls onFailure. Unlike the other
 * presenters here it shows no progress dialog; the fragment ends the refresh layout's loading
 * state in both callbacks.
 */
package com.brarerix.crm.contacts.follow_records;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 跟进记录的Presenter
 */
public class FollowRecordPresenter extends BasePresenterImpl<FollowRecordContract.View>
        implements FollowRecordContract.Presenter {

    @Override
    public void queryFollowList(final boolean isRefresh, QueryDynamicListRequest request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DynamicListResult>>() {}.getType(),
                new OnSuccessListener<Response<DynamicListResult>>() {
                    @Override
                    public void success(Request request, Response<DynamicListResult>
                            response) {
                        mView.onSuccess(isRefresh, response.getData());
                    }
                }
        ).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        }).url("https://crm-api.example/api-crm-base/v1/crm/dynamic/queryDynamicList").post(request);
    }
}
