/*
 * Declares the two sides of the punch screen. The presenter loads a day's clock rule and submits a
 * punch with optional images, and the view receives the rule, a history list with a code, and the
 * punch result code and message.
 */
package com.brarerix.oa.attendance.clockin.clockinmain;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistoryDayModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;

import java.util.List;

public interface ClockInMainContract {

    interface View extends BaseView {

        void showClockRule(ClockRuleModel clockRuleModel);

        void setHistoryList(int code, ClockInHistoryDayModel clockInHistoryDayModel);

        void clockInResult(int code,String msg);

    }

    interface Presenter extends BasePresenter<View> {

        void requestClockRule(String employeeId, String date);

        void clockIn(boolean whetherOffClock, ClockRuleModel.OaEmployeePunchCardVoBean vo, List<ImageResultModel> imageListModel);

    }
}
