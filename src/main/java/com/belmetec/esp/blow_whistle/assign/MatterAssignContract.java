/*
 * MVP contract for assignment: the presenter submits the DTO with its flag, and the view reports
 * success.
 */
package com.belmetec.esp.blow_whistle.assign;

import com.belmetec.esp.blow_whistle.model.request.MatterAssignDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 指派
 */
public class MatterAssignContract {
    interface View extends BaseView {

        void requestConfirmSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestAssign(MatterAssignDTO bean, int mFlag);
    }
}
