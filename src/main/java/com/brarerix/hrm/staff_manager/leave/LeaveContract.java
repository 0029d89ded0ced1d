/*
 * Defines the presenter call that submits a DimissionDTO and the view callback that receives the
 * returned data.
 */
package com.brarerix.hrm.staff_manager.leave;

import com.brarerix.hrm.model.DimissionDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LeaveContract {


    interface Presenter extends BasePresenter<View> {

        void requestLeave(DimissionDTO dimissionDTO);


    }

    public interface View extends BaseView {


        void requestLeaveSuccess(Object data);
    }
}
