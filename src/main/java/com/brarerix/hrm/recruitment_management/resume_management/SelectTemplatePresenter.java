/*
 * Fetches two kinds of recruitment template lists, offer templates and interview templates, with
 * one GET each and hands the parsed list to the view. Both callbacks call the same
 * requestListSuccess, so a view that issues both requests cannot tell the results apart by
 * callback.
 */
package com.brarerix.hrm.recruitment_management.resume_management;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.OfferTemplateVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 选择模板
 */
public class SelectTemplatePresenter extends BasePresenterImpl<SelectTemplateContract.View>
        implements SelectTemplateContract.Presenter {

    public SelectTemplatePresenter() {
    }

    @Override
    public void requestOffer(boolean isShowProgress) {
        // The TypeToken keeps the generic type Response<List<OfferTemplateVO>> at runtime so the
        // client can parse the JSON into that list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OfferTemplateVO>>>() {
        }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employOfferTemplate/list")
                .get();
    }

    @Override
    public void requestInterview(boolean isShowProgress) {
        // Interview templates are parsed with the same OfferTemplateVO element type as offers.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OfferTemplateVO>>>() {
        }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-hrm-employ/v1/hrm/employInterviewTemplate/list")
                .get();
    }
}
