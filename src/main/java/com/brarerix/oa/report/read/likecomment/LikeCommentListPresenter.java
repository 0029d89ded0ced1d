/*
 * Posts a page request for likes and comments to the report service and hands the decoded data to
 * the view, along with the caller's isFirst flag. The view supplies the network tag and the
 * context for the progress indicator, and the refresh layout goes along with the post call. The
 * view receives getData() as it stands, so a missing payload reaches the view's own null check.
 */
package com.brarerix.oa.report.read.likecomment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.LikeCommentListRequest;
import com.brarerix.oa.model.result.LikeCommentListResultBean;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeCommentListPresenter extends BasePresenterImpl<LikeCommentListContract.View> implements LikeCommentListContract.Presenter {

    @Override
    public void getCommentAndLaud(LikeCommentListRequest request,
                                  SmartRefreshLayout smartRefreshLayout,
                                  boolean isFirst
    ) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<LikeCommentListResultBean>>() {
        }.getType(), (request1, result) -> {
            mView.getCommentAndLaud(result.getData(),isFirst);
        }).url("https://oa-api.example/api-report/v1/oa/report/pageCommentAndLaud")
                .showProgress(mView.getContext()).post(request, smartRefreshLayout);
    }
}
