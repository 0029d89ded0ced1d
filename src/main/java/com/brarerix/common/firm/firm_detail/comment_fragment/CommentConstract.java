/*
 * The presenter loads one page of comments or deletes one comment by id, and reports back to the
 * view, passing the delete position through unchanged.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommentConstract {
    interface View extends BaseView {
        void requestListSuccess(CommentDTO commentBean);

        void deleteCommentResult(boolean success, int position);

    }

    interface Presenter extends BasePresenter<View> {
        void requestCommentList(RequestCommentListDTO requestCommentListDTO);

        void deleteComment(long id, int position);
    }
}
