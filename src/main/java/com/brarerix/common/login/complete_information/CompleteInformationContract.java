/*
 * Declares the view callback for a finished avatar upload and the presenter's two steps: uploading
 * the head image, then submitting the profile.
 */
package com.brarerix.common.login.complete_information;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CompleteInformationContract {
    interface View extends BaseView {
        void uploadFileSuccess(String key);
    }

    interface Presenter extends BasePresenter<View> {
        void uploadHeadFile(String headUrl);
        void requestCompleteInfo (String userName, int userGender, String userBirth, String avatarUrl);
    }
}
