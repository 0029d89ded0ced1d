/*
 * Pairs the onboarding screen with its presenter: requestNew takes the filled StaffSaveDTO, and
 * the view is answered through requestBuildSuccess.
 */
package com.brarerix.hrm.labor_relation_manager.join;

import com.brarerix.hrm.model.StaffSaveDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class JoinContract {

    interface Presenter extends BasePresenter<View> {
        void requestNew(StaffSaveDTO dto);
    }

    public interface View extends BaseView {
        void requestBuildSuccess();
    }
}
