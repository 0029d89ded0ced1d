/*
 * Loads a single honor by id and hands it to the attached view.
 */
package com.brarerix.oa.culture.honor.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.HonorTreeData;
import com.google.gson.reflect.TypeToken;

public class HonorDetailPresenter extends BasePresenterImpl<HonorDetailContract.View> implements HonorDetailContract.Presenter {

    @Override
    public void requestInsDetail(String id) {
        // The request is tagged with the view's net tag and shows a progress indicator on the
        // view's context. It sends the id with a GET and, on success, passes the response's data
        // bean to showInsDetail.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HonorTreeData.HonorClassifyTreeListBean.HonorListBean>>() {
        }.getType(), (request, response) -> {
            mView.showInsDetail(response.getData());
        })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/api-honor/v1/oa/honor/queryHonorById")
                .get(id);

    }
}
