/*
 * Builds and posts a paged caution query and hands the parsed tree data back to the view, along
 * with the navId it was asked for.
 */
package com.brarerix.oa.culture.caution.list;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.CautionTreeData;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class CautionListPresenter extends BasePresenterImpl<CautionListContract.View> implements CautionListContract.Presenter {
    @Override
    public void getClassifyTree(String navId, String keyword, int pageNum, int pageSize, SmartRefreshLayout refreshLayout, boolean isLoadMore) {
        Type type = new TypeToken<Response<CautionTreeData>>() {
        }.getType();
        // navId is captured when the request is built, so the view handles the response with the
        // classification that request was sent for.
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            mView.showTree(navId, response.getData());
        })
                .url("https://oa-api.example/api-caution/v1/oa/caution/pageCaution")

                .param("pageNo", pageNum)
                .param("pageSize", pageSize);

        // An empty or null navId or keyword is left out of the request, so the first load asks for
        // the top level with no filter.
        if (!TextUtils.isEmpty(navId)) {
            request.param("cautionClassifyId", navId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            request.param("keyword", keyword);
        }
        // The fragment passes true for load more and for navigation taps, and false for searches
        // and typing.
        if(isLoadMore){
            request.showProgress(mView.getContext());
        }
        // The refresh layout is handed to the HTTP client together with the request, and no body
        // object is given.
        request.post(null, refreshLayout);
    }
}
