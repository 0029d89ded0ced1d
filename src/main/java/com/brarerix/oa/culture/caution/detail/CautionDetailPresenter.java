/*
 * Fetches one caution by id with a GET request, showing a progress dialog on the view's context,
 * and hands the parsed data to the view.
 */
package com.brarerix.oa.culture.caution.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.CautionTreeData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CautionDetailPresenter extends BasePresenterImpl<CautionDetailContract.View> implements CautionDetailContract.Presenter {

    @Override
    public void requestInsDetail(String id) {
        // The anonymous TypeToken keeps the full generic type, so the response body is parsed into
        // a caution list bean.
        Type type = new TypeToken<Response<CautionTreeData.CautionClassifyTreeListBean.CautionListBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.showInsDetail(response.getData());
        }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-caution/v1/oa/caution/queryCautionById")
                .get(id);

    }
}
