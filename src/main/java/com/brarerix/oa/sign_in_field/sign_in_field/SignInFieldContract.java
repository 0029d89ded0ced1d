/*
 * Defines the calls the sign-in list screen makes to its presenter and the callbacks through which
 * results come back to the screen. Each request method has a matching view callback, and
 * needClearList in requestListSuccess tells the screen whether to replace or extend its list.
 */
package com.brarerix.oa.sign_in_field.sign_in_field;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldDeleteDTO;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldListDTO;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldListVO;

public class SignInFieldContract {
    interface Presenter extends BasePresenter<View> {
        void readAll();
        void requestList(boolean needClearList, boolean needShowLoading, SignInFieldListDTO dto);
        void addLike(SignInFieldDeleteDTO dto);
    }

    interface View extends BaseView {
        void readAllSuccess();
        void requestListSuccess(boolean needClearList, SignInFieldListVO vo);
        void requestListFailure();
        void addLikeSuccess(boolean isLike);
    }
}
