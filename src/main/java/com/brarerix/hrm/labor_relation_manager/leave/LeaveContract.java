/*
 * Contract between the resignation screen and its presenter: one request submits the confirmation
 * DTO and another loads a user's resignation detail by id, and each is answered by its matching
 * View callback.
 */
package com.brarerix.hrm.labor_relation_manager.leave;

import com.brarerix.hrm.model.LeaveDetailData;
import com.brarerix.hrm.model.StaffLeaveConfirmDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LeaveContract {
    interface Presenter extends BasePresenter<View> {
        void requestDimission(StaffLeaveConfirmDTO dto);

        void requestDetailData(String id);

    }

    public interface View extends BaseView {
        void requestDimissionSuccess();

        void requestDetailDataSuccess(LeaveDetailData data);
    }
}
