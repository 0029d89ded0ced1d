/*
 * Fetches the industry tree with a GET request and hands it to the view; a null or empty result is
 * dropped, so the view keeps whatever it last showed.
 */
package com.brarerix.common.address.selectIndustry;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.IndustryModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectIndustryPresenter extends BasePresenterImpl<SelectIndustryContract.View> implements SelectIndustryContract.Presenter {
    @Override
    public void queryIndustryTree() {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<IndustryModel>>, which erasure would otherwise lose, so the response body
        // parses into that shape.
        Type type = new TypeToken<Response<List<IndustryModel>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, respon) -> {
            List<IndustryModel> list = respon.getData();
            // isNotEmpty is false for both null and an empty list.
            if (CollectionUtils.isNotEmpty(list)) {
                mView.queryIndustryTree(list);
            }
        }).url("https://api.example/api-sso/v1/dictionary/industry/queryIndustryTree").showProgress(mView.getContext()).get("");
    }

}
