/*
 * Sends the two network calls behind the detail screen through HttpClient. Each call is tagged
 * with the view's net tag and shows progress on the view's context. Only the success path is
 * handled here. It hands the parsed detail, or the unchanged comment position, back to the view.
 */
package com.brarerix.common.warn_report_new.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.result.warn_report.WarnReportDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WarnReportDetailPresenter extends BasePresenterImpl<

        WarnReportDetailContract.View> implements WarnReportDetailContract.Presenter {

    /**
     * 获取预警详情
     */
    @Override
    public void requestDetail(String id) {

        HttpClient.request(mView.getNetTag(),

                new TypeToken<Response<WarnReportDetailVO>>() {
                }.getType(),

                (request, response) -> {

                    //成功
                    mView.requestDetailSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.WARN_REPORT_DETAIL)
                .get(id);
    }

    /**
     * 删除评论
     */
    @Override
    public void deleteComment(String id, int position) {

        HttpClient.request(mView.getNetTag(),

                new TypeToken<Response>() {
                }.getType(),

                (request, response) -> {

                    //成功
                    mView.deleteCommentSuccess(position);
                })
                .showProgress(mView.getContext())
                .url(CommonUrl.WARN_REPORT_COMMENT_DELETE)
                .get(id);
    }
}
