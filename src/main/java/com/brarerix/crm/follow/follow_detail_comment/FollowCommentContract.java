/*
 * Pairs the view and presenter interfaces for a comment list: the presenter loads comments by
 * condition id or deletes one by comment id, and answers through the three view callbacks.
 */
package com.brarerix.crm.follow.follow_detail_comment;

import com.brarerix.crm.model.result.follow.FollowCommentListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class FollowCommentContract {

    interface View extends BaseView {

        void requestListSuccess(List<FollowCommentListBean> data);

        void requestListFailure();

        void deleteCommentSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(String conditionId);

        void deleteComment(String commentId);
    }
}
