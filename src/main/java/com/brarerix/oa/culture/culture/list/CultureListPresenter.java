/*
 * Loads one page of culture categories and entries by POST, then calls the view's showTree with
 * the same category id it sent, so the view can tell a top-level request from a category request.
 */
package com.brarerix.oa.culture.culture.list;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.CultureTreeData;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CultureListPresenter extends BasePresenterImpl<CultureListContact.View> implements CultureListContact
        .Presenter {
    @Override
    public void getClassifyTree(String navId, String keyWord, int pageNo, int pageSize, SmartRefreshLayout mRefreshLayout, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CultureTreeData>>() {
                }.getType(),
                (request1, response) -> mView.showTree(navId, response.getData()))
                .url("https://oa-api.example/api-culture/v1/oa/culture/pageCulture")
                .param("pageNo", pageNo)
                .param("pageSize", pageSize);
        // An empty or null category id or keyword is left out of the request instead of being sent
        // blank, so a top-level request with no search carries only pageNo and pageSize.
        if (!TextUtils.isEmpty(navId)) {
            request.param("cultureClassifyId", navId);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            request.param("keyword", keyWord);
        }
        // The progress dialog appears only when asked for: the fragment passes false for the first
        // load, searches and typing, and true for paging and category navigation.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(null, mRefreshLayout);


    }
}
