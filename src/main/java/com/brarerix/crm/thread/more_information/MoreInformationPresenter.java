/*
 * Fetches the follow-up count for a clue and hands the returned data to the view. It posts the
 * request to the clue more-task-record endpoint, tagged with the view's network tag, and shows a
 * progress indicator on the view's context. Only the success callback is handled here.
 */
package com.brarerix.crm.thread.more_information;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.thread.model.request.QueryMoreRequest;
import com.brarerix.crm.thread.model.result.ThreadMoreBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MoreInformationPresenter extends BasePresenterImpl<MoreInformationContract.View> implements MoreInformationContract.Presenter {
    @Override
    public void getFollowNum(QueryMoreRequest request) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<ThreadMoreBean>>() {}.getType(),
                new OnSuccessListener<Response<ThreadMoreBean>>() {
                    @Override
                    public void success(Request r, Response<ThreadMoreBean> res) {
                        // setMore returns early on null, so a reply without data leaves the
                        // displayed count unchanged.
                        mView.setMore(res.getData());
                    }
                }
        ).url("https://crm-api.example/api-crm-clue/v1/crm/clue/queryClueMoreTaskRecord")
                .showProgress(mView.getContext())
                .post(request);

    }
}
