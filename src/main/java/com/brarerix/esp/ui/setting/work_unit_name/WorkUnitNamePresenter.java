/*
 * Posts the keyword, wrapped in SearchParams, to the employer list endpoint, with a progress
 * indicator and the refresh layout handed to the request. The reply is parsed as a list of
 * UnitResult and its data goes straight to the view's success, which treats a null or empty list
 * as no hits.
 */
package com.brarerix.esp.ui.setting.work_unit_name;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.UnitResult;
import com.brarerix.esp.model.request.SearchParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkUnitNamePresenter extends BasePresenterImpl<WorkUnitNameContract.View> implements WorkUnitNameContract.Presenter {

    @Override
    public void getUnitList(String keyword, SmartRefreshLayout smartRefreshLayout) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<UnitResult>>>() {
                }.getType(),
                (call, response) -> mView.success(response.getData()))
                .url("https://api.example/api-plug/v1/base/archives/teamChooseList")
                .showProgress(mView.getContext())
                .post(searchParams, smartRefreshLayout);
    }
}
