/*
 * Declares what the education-experience screen and its presenter offer each other: the presenter
 * saves or deletes an entry and calls the view's success once a request succeeds.
 */
package com.brarerix.esp.ui.setting.education_experience;

import com.brarerix.esp.model.request.EducationExperienceParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EducationExperienceContract {

    interface View extends BaseView {
        void success();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(EducationExperienceParams params, boolean isCompile);

        void del(String eduExperienceId);
    }
}
