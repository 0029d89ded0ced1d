/*
 * Declares the view and presenter pair for the like and comment list: the presenter takes a page
 * request plus the refresh layout, and the view gets the decoded page with the same isFirst flag
 * to tell refresh from load-more.
 */
package com.brarerix.oa.report.read.likecomment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.LikeCommentListRequest;
import com.brarerix.oa.model.result.LikeCommentListResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 汇报点赞评论列表
 */
class LikeCommentListContract {

    interface Presenter extends BasePresenter<View> {

        void getCommentAndLaud(LikeCommentListRequest request,
                               SmartRefreshLayout smartRefreshLayout,
                               boolean isFirst);
    }

    interface View extends BaseView {

        void getCommentAndLaud(LikeCommentListResultBean result,boolean first);

    }
}
