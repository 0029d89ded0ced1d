/*
 * Sends the list page and like requests through HttpClient and passes each success back to the
 * attached view. Both methods need mView to be attached, because they read its net tag and context
 * when building the request.
 */
package com.brarerix.oa.report.read.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.LookReportRequestBean;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadReportPresenter extends BasePresenterImpl<ReadReportContract.View> implements ReadReportContract.Presenter {


    @Override
    public void pageReadReport(LookReportRequestBean bean, SmartRefreshLayout refreshLayout, boolean isProcess) {
        // Whatever data the response holds, including null, is handed to pageReadReport. The
        // refresh layout is given both to the request builder and to post.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<LookReportResultBean>>() {
                }.getType(), refreshLayout,
                (request1, response) ->
                        mView.pageReadReport(response.getData()))
                .url("https://api.report.example/api-report/v1/oa/report/pageReport");
        // The progress dialog appears only for loads that asked for it, such as the first load,
        // tab switches and the delete button.
        if (isProcess) {
            request.showProgress(mView.getContext());
        }
            request.post(bean, refreshLayout);
    }


    @Override
    public void laudReport(LaudReportRequest bean, int position) {
        // The like call always shows progress and ignores the response body. On success it only
        // returns the position, and the view then toggles that row locally.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) ->
                        mView.laudReport(position))
                .url("https://api.report.example/api-report/v1/oa/report/laud")
                .showProgress(mView.getContext())
                .post(bean);
    }
}
