/*
 * Sends the keyword as a SearchParams body in a POST request and hands the parsed data list to the
 * view's success.
 */
package com.brarerix.esp.ui.setting.post_name;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.request.SearchParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PostNamePresenter extends BasePresenterImpl<PostNameContract.View> implements PostNameContract.Presenter {

    @Override
    public void getPostList(String keyword,SmartRefreshLayout smartRefreshLayout) {
        SearchParams searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        String POST_LIST = "https://service.example/api-plug/v1/base/archives/jobChooseList";
        // A Gson TypeToken captures the generic type Response<List<String>> for parsing; the
        // request carries the view's network tag, shows progress on the view's context and is
        // given the refresh layout, and only the success path calls back into the view here.
        HttpClient.<List<String>>request(
                mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (tag, response) -> mView.success(response.getData()))
                .url(POST_LIST)
                .showProgress(mView.getContext())
                .post(searchParams,smartRefreshLayout);
    }
}
