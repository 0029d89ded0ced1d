/*
 * Turns each screen action into a single HttpClient request tagged with the view's net tag. The
 * request parses the body as a Response of the given type and hands the data, or the caller's own
 * position and operation values, back to the view. Only deleteMyMoment and addFavor register
 * failure callbacks, and addCircleRelation shows no progress. requestMyMoment and
 * requestUserRelation call the same list endpoint: the first passes the refresh layout and
 * delivers the full page, and the second delivers only the relation status.
 */
package com.brarerix.esp.circle.mymoment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mymoment.bean.MyMomentBeanNew;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMomentPresenter extends BasePresenterImpl<MyMomentConstract.View> implements MyMomentConstract.Presenter {

    /**
     * 进入页面默认是1
     */
    @Override
    public void requestMyMoment(boolean isRefresh, MyMomentParam data, SmartRefreshLayout smartRefreshLayout) {
        // isRefresh is captured in the callback so the view can choose between replacing and
        // appending.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyMomentBeanNew>>() {
        }.getType(), (request, response) ->
                mView.requestMyMomentSuccess(isRefresh, response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/queryCircleList")
                .post(data, smartRefreshLayout);
    }

    @Override
    public void requestUserRelation(MyMomentParam data) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyMomentBeanNew>>() {
        }.getType(), (request, response) ->
                mView.requestUserRelationSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/queryCircleList")
                .post(data);
    }

    @Override
    public void deleteMyMoment(int position, long id) {
        // The id goes to get as a string, and the success callback returns both position and id
        // unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) ->
                mView.deleteMyMomentSuccess(position, id))
                .onFailure((HttpFailure failure) -> mView.deleteMyMomentFailure())
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/delCircleData")
                .get(id + "");
    }

    @Override
    public void addFavor(int position, MyMomentSupportModel momentSupportModel) {
        // The callback returns the operation type from the request model, so the view knows
        // whether to add or subtract a like.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) ->
                mView.addFavorSuccess(position,momentSupportModel.getOperationType()))
                .onFailure((HttpFailure failure) -> mView.addFavorFailure())
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/v1/social/circle/addFavor")
                .post(momentSupportModel);
    }

    @Override
    public void addCircleRelation(AddFavorModel model) {
        // Only success is handled; the view then reloads page 1 to show the new follow state.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) ->
                mView.addCircleRelationSuccess())
                .url("https://api.example/api-social/v1/social/circle/addCircleRelation")
                .post(model);
    }
}
