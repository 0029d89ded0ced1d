/*
 * Sends the moment-list, favor and delete requests for the user's moments screen and passes each
 * result back to the view. Each call builds an HttpClient request with the view's network tag and
 * a Gson TypeToken for the response type, and shows progress on the view's context. Success goes
 * to a matching view callback, and favor and delete also report failure.
 */
package com.brarerix.common.user_info.dynamic;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.user_info.dynamic.bean.MyMomentBeanNew;
import com.brarerix.common.user_info.dynamic.bean.MyMomentParam;
import com.brarerix.common.user_info.dynamic.bean.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicPresenter extends BasePresenterImpl<DynamicContract.View> implements DynamicContract.Presenter {

    @Override
    public void requestMyMoment(final boolean refresh, MyMomentParam param, SmartRefreshLayout smartRefreshLayout) {
        // The request body is paged by size and current, so the page size and page number are
        // copied into them before posting.
        param.setSize(param.getPageSize());
        param.setCurrent(param.getPageNum());
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyMomentBeanNew>>() {
                }.getType(),
                (request, response) -> mView.requestMyMomentSuccess(refresh, response.getData())).showProgress(mView.getContext())
                .url("https://backend.example/api-social/v1/social/circle/queryCircleList")
                .post(param, smartRefreshLayout);
    }

    @Override
    public void addFavor(final int type, MyMomentSupportModel supportModel) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.addFavorSuccess(type, supportModel.getOperationType())).onFailure(failure -> mView.addFavorFailure()).showProgress(mView.getContext())
                .url("https://backend.example/api-social/v1/social/circle/addFavor")
                .post(supportModel);
    }

    @Override
    public void deleteMyMoment(final int position, long id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> mView.deleteMyMomentSuccess(position, id)).onFailure(failure -> mView.deleteMyMomentFailure()).showProgress(mView.getContext())
                .url("https://backend.example/api-social/v1/social/circle/delCircleData")
                .get(id + "");
    }
}
