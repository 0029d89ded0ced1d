/*
 * Sends three GET requests for an urge message through HttpClient: one for its detail, one to
 * revoke it and one for its comment list. Each request is tagged with the view's network tag. Each
 * one passes the decoded Response payload to a matching view callback, and only success callbacks
 * are wired here. The Gson TypeToken given to each request fixes the payload type, so the
 * receiving view method must accept exactly that type.
 */
package com.brarerix.oa.approval.urge;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeVO;
import com.brarerix.oa.approval.urge.bean.UrgeCommonBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApprovalUrgeDetailPresenter extends BasePresenterImpl<ApprovalUrgeDetailContract.View>
        implements ApprovalUrgeDetailContract.Presenter {

    /**
     * The varargs ids go to get() unchanged, so the caller decides how many values the request
     * carries.
     */
    @Override
    public void getUrgeDetail(String... urgeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalUrgeVO>>() {
        }.getType(), (request, response) -> {
            mView.getUrgeDetailSuccess(response.getData());
        })
                .url("https://api.example/api-approve/v1/oa/approve/urge/showUrgeMessage")
                .showProgress(mView.getContext())
                .get(urgeId);
    }

    @Override
    public void revokeUrgeMessage(String... param) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> {
            mView.revokeSuccess();
        })
                .url("https://api.example/api-approve/v1/oa/approve/urge/revokeUrgeMessage")
                .showProgress(mView.getContext())
                .get(param);
    }

    @Override
    public void getUrgeCommentList(String urgeId) {
        // TextUtils.isEmpty is true for both null and "", so neither sends a request and the view
        // gets no callback at all.
        if (TextUtils.isEmpty(urgeId))
            return;
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<UrgeCommonBean>>>() {
        }.getType(), (request, response) -> {
            mView.getCommentListSuccess(response.getData());
        })
                .url("https://api.example/api-approve/v1/oa/approve/urge/listcommon")
                .showProgress(mView.getContext())
                .get(urgeId);
    }
}
