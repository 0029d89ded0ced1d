/*
 * Sends the collect list and delete requests and passes the parsed results to the view.
 */
package com.brarerix.esp.ui.mine.collects.collect;

import com.evlelor.model.Result.BasePageResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.model.request.QueryCollectParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class CollectPresenter extends BasePresenterImpl<CollectContract.View>
        implements CollectContract.Presenter {

    @Override
    public void getCollectList(QueryCollectParams params, SmartRefreshLayout smartRefreshLayout) {
        // The TypeToken keeps the full generic response type at runtime, so the JSON body can be
        // parsed into a page of CollectResult. The callback hands only the data part to the view.
        Type type = new TypeToken<Response<BasePageResult<CollectResult>>>() {
        }.getType();
        HttpClient.request(
                mView.getNetTag(),
                type,
                (Request request, Response<BasePageResult<CollectResult>> data) ->
                        mView.success(data.getData())
        )
                .url("https://api.example/api-plug/v1/base/favorite/queryFavoriteList")
                .showProgress(mView.getContext())
                .post(params, smartRefreshLayout);
    }

    @Override
    public void delCollect(String collectId, int position) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // The lambda captures the position and returns it unchanged on success. The view therefore
        // learns which row was tapped, not where that row is now.
        HttpClient.request(
                mView.getNetTag(),
                type,
                (Request request, Response<Object> data) ->
                        mView.delSuccess(position)
        )
                .url("https://api.example/api-plug/v1/base/favorite/removeCollect")
                .showProgress(mView.getContext())
                .get(collectId);
    }
}
