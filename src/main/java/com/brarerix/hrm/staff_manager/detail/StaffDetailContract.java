/*
 * Declares the MVP pair for the staff detail screen: the presenter takes a user id for each of
 * three requests, and the view gets one success callback per request with the parsed result.
 */
package com.brarerix.hrm.staff_manager.detail;

import com.brarerix.hrm.model.StaffInfoVONew;
import com.brarerix.hrm.model.UserGrowthRecord;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class StaffDetailContract {
    interface Presenter extends BasePresenter<View> {
        void requestInfo(String userId);

        void requestInvite(String userId);

        void requestGrowthRecord(String userId);
    }

    public interface View extends BaseView {
        void requestListSuccess(StaffInfoVONew response);
        void requestInviteSuccess();
        void requestGrowthRecordSuccess(List<UserGrowthRecord> records);
    }
}
