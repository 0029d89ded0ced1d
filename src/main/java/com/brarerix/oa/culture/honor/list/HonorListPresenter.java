/*
 * Fetches one page of honors together with the category tree and returns the result to the view's
 * showTree, tagged with the category id that was requested.
 */
package com.brarerix.oa.culture.honor.list;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.HonorTreeData;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorListPresenter extends BasePresenterImpl<HonorListContract.View> implements HonorListContract.Presenter {


    @Override
    public void getClassifyTree(String classifyId, String keyword, int pageNo, int pageSize,
                                SmartRefreshLayout refreshLayout, boolean isNeedProgress) {
        // The callback passes classifyId back unchanged, so the view can tell a top-level load
        // (empty id) from a subcategory load.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<HonorTreeData>>() {
                }.getType(), (r, s) -> mView.showTree(classifyId, s.getData()))
                .url("https://oa-api.example/api-honor/v1/oa/honor/pageHonor").param("pageNo", pageNo)
                .param("pageSize", pageSize);
        // Empty or null filters are left out entirely rather than sent as blank parameters.
        if (!TextUtils.isEmpty(classifyId)) {
            request.param("honorClassifyId", classifyId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            request.param("keyword", keyword);
        }
        // The progress indicator appears only for navigation and load-more requests, not for
        // typing or the initial load.
        if (isNeedProgress) {
            request.showProgress(mView.getContext());
        }
        // All values travel as request parameters with a null body, and the refresh layout is
        // handed to post together with them.
        request.post(null, refreshLayout);
    }
}
