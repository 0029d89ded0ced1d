/*
 * MVP contract for the comment detail screen. The presenter makes the detail fetch, delete and
 * like requests, and each success is reported back through the matching view callback.
 */
package com.brarerix.esp.circle.commentdetail;

import com.brarerix.esp.circle.momentdetail.MomentDetailBean;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommentDetailConstract {

    interface View extends BaseView {
        /**
         * Receives the whole post detail, from which the view picks its own comment; id echoes the
         * comment ID the presenter was asked about.
         */
        void queryCircleDetailSuccess(MomentDetailBean momentDetailBean, Long id);

        void deleteCommentSuccess();

        void addFavorSuccess(int operationType);
    }

    interface Presenter extends BasePresenter<View> {
        void queryCircleDetail(Long id, Long commentId);

        /**
         * type is 1 to delete a comment and 2 to delete a reply.
         */
        void deleteComment(int type, Long id);

        /**
         * The model carries the target ID and operation type, 1 to like and 2 to remove a like, as
         * set by the activity.
         */
        void addFavor(MyMomentSupportModel myMomentSupportModel);
    }
}
