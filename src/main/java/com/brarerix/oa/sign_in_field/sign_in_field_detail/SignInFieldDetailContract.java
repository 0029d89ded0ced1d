/*
 * Pairs the detail screen's view callbacks with the presenter's requests: each Presenter call,
 * from loading the detail to deleting a comment, ends in the View method for the same action once
 * the server reports success.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldAddCommentDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldDetailVO;

public class SignInFieldDetailContract {
    interface View extends BaseView {
        void requestDetailSuccess(SignInFieldDetailVO result);

        void deleteSignSuccess();

        /**
         * Receives the Boolean that the like request returns as its data.
         */
        void addLikeSuccess(boolean isSuccess);

        void addCommentSuccess();

        void deleteCommentSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String id);

        void deleteSign(SignInFieldDeleteDTO dto);

        void addLike(SignInFieldDeleteDTO dto);

        void addComment(SignInFieldAddCommentDTO dto);

        void deleteComment(String id);
    }
}
