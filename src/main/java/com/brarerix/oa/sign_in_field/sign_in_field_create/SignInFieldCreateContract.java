/*
 * Declares the view and presenter interfaces for creating a field sign-in: the presenter loads
 * earlier push recipients and submits the form, and the view receives both results.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldCreateDTO;

import java.util.List;

public class SignInFieldCreateContract {
    interface View extends BaseView {
        /**
         * The presenter shown always passes true for inherit.
         */
        void queryPushPeople(boolean inherit, List<PushUserModel> modelList);

        void commitSuccess(String objectId);
    }

    interface Presenter extends BasePresenter<View> {
        void queryPushPeople();

        void commit(SignInFieldCreateDTO signInFieldCreateDTO);
    }
}
