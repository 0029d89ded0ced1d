/*
 * Defines the appeal screen's contract: the presenter submits an appeal and loads the comment
 * being appealed, and the view learns of submit success or failure and receives the comment
 * detail.
 */
package com.brarerix.common.firm.firm_appeal;

import com.brarerix.common.firm.firm_detail.comment_fragment.CommentChildDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AppealConstract {
    interface View extends BaseView {

        void commitSuccess();

        void commitFailure();

        void getCommentDetailSuccess(CommentChildDTO detail);
    }

    interface Presenter extends BasePresenter<View> {

        void commit(AppealDTO dto);

        void getCommentDetail(Long commentId);
    }
}
