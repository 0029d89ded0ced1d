/*
 * Sends the FirmInfoListModel as a POST body to the firm news list endpoint and parses the reply
 * as Response<FirmNewsBean>, using a TypeToken.
 */
package com.brarerix.common.firm.firm_detail.news_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_newsmanage.FirmInfoListModel;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class NewsPresenter extends BasePresenterImpl<NewsContract.View> implements NewsContract.Presenter {

    @Override
    public void requestNewsList(FirmInfoListModel model) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmNewsBean>>() {
        }.getType(), (request, response) -> {
                    // Only a success callback is supplied here. Whatever getData() returns,
                    // including null, goes straight to the view, whose handler treats null as no
                    // news.
                    mView.requestNewsListSuccess(response.getData());
                })
                .url("https://api.example/api-firm/v1/base/queryCompanyInformationList")
                .post(model);
    }
}
