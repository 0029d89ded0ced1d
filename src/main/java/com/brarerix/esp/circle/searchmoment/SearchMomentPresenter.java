/*
 * Sends the three moment-search requests through HttpClient, tags each with the view's network
 * tag, and forwards the result to the view on success. searchMoment hands back the response data
 * together with the refresh flag. The follow and like calls echo the caller's position and flag or
 * operation type instead of reading the response body. Only addFavor shows a progress indicator
 * and sets a failure handler, and that handler does nothing.
 */
package com.brarerix.esp.circle.searchmoment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMomentPresenter extends BasePresenterImpl<SearchMomentConstract.View> implements SearchMomentConstract.Presenter{
    @Override
    public void searchMoment(boolean isRefush,MomentSearchParam momentSearchParam, SmartRefreshLayout smartRefreshLayout) {
        // The SmartRefreshLayout is passed to post, so the HTTP layer can handle that refresh
        // control for this request. isRefush is returned unchanged so the view can tell which kind
        // of load finished.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SearchMomentModel>>() {
        }.getType(), (request, response) -> mView.searchMomentSuccess(isRefush,response.getData()))
                .url("https://api.example/api-social/v1/social/circle/queryCircleRecommendList")
                .post(momentSearchParam,smartRefreshLayout);
    }

    @Override
    public void addCircleRelation(boolean isFollow,int pos, AddFavorModel addFavorModel) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.addCircleRelationSuccess(pos,isFollow);
            }
        }).url("https://api.example/api-social/v1/social/circle/addCircleRelation")
                .post(addFavorModel);
    }

    @Override
    public void addFavor(int pos,MyMomentSupportModel myMomentSupportModel) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // The operation type comes from the request model, not the response, so the view
                // learns what was asked for once the server accepts it.
                mView.addFavorSuccess(pos,myMomentSupportModel.getOperationType());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {

            }
        }).url("https://api.example/api-social/v1/social/circle/addFavor")
                .showProgress(mView.getContext())
                .post(myMomentSupportModel);
    }
}
