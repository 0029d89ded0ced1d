/*
 * Pairs the work-experience screen with its presenter: the presenter saves an entry (add or edit,
 * chosen by a flag) or deletes one, and the view gets one success callback for all of these.
 */
package com.brarerix.esp.ui.setting.work_experience;

import com.brarerix.esp.model.request.WorkExperienceParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkExperienceContract {

    interface Presenter extends BasePresenter<View> {
        void submit(WorkExperienceParams params, boolean isCompile);

        void del(String workExperienceId);
    }

    interface View extends BaseView {
        void success();
    }
}
