/*
 * Fetches one combo's detail for the attached view. queryComboDetail sends a GET carrying the
 * combo id through HttpClient, passing the view's network tag and showing progress on the view's
 * context. The parsed data is handed to queryDetailSuccess.
 */
package com.brarerix.common.market.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.market.entity.ComboDetailRes;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MemberDetailPresenter extends BasePresenterImpl<MemberDetailContract.View>
        implements MemberDetailContract.Presenter {
    @Override
    public void queryComboDetail(String comboId) {
        // The anonymous TypeToken captures the full generic type Response<ComboDetailRes>, which a
        // class literal cannot express, for HttpClient to use.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ComboDetailRes>>() {}.getType(),
                new OnSuccessListener<Response<ComboDetailRes>>() {
                    @Override
                    public void success(Request request, Response<ComboDetailRes> response) {
                        ComboDetailRes data = response.getData();
                        // A response with no data is dropped here, so the view is never called and
                        // keeps its current content.
                        if (data == null) return;
                        mView.queryDetailSuccess(data);
                    }
                })
                .url("https://api.example/api-member/v1/combo/getComboById")
                .showProgress(mView.getContext())
                .get(comboId);
    }
}
