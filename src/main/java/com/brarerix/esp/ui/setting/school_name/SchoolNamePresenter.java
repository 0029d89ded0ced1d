/*
 * Posts the typed content as the keyword of a SearchParams body and passes the parsed data list to
 * the view's success.
 */
package com.brarerix.esp.ui.setting.school_name;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.SchoolResult;
import com.brarerix.esp.model.request.SearchParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SchoolNamePresenter extends BasePresenterImpl<SchoolNameContract.View> implements SchoolNameContract.Presenter {

    @Override
    public void getSchoolList(String content,SmartRefreshLayout smartRefreshLayout) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(content);
        String SCHOOL_LIST = "https://service.example/api-plug/v1/base/archives/schoolChooseList";
        // A Gson TypeToken captures the generic type Response<List<SchoolResult>>, so each element
        // is parsed into a SchoolResult; the request carries the view's network tag, shows
        // progress on the view's context and is given the refresh layout, and only the success
        // path calls back into the view here.
        HttpClient.<List<SchoolResult>>request(
                mView.getNetTag(),
                new TypeToken<Response<List<SchoolResult>>>() {
                }.getType(),
                (tag, response) -> mView.success(response.getData()))
                .url(SCHOOL_LIST)
                .showProgress(mView.getContext())
                .post(searchParams,smartRefreshLayout);
    }

}
