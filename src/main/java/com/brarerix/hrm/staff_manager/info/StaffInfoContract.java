/*
 * Connects the staff list screen to its presenter. The presenter takes a filter DTO plus the
 * refresh layout and a progress flag, and the view gets the parsed page back through
 * requestListSuccess.
 */
package com.brarerix.hrm.staff_manager.info;

import com.brarerix.hrm.model.StaffPageDTO;
import com.brarerix.hrm.model.StaffPageVONew;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffInfoContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean showProgress, StaffPageDTO staffPageDTO);
    }

    public interface View extends BaseView {
        void requestListSuccess(StaffPageVONew staffPageVONew);
    }
}
