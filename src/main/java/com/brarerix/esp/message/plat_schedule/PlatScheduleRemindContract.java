/*
 * Pairs the schedule reminder screen with its presenter. The presenter takes a query DTO with
 * refresh and progress flags, and the view receives the decoded reminder list.
 */
package com.brarerix.esp.message.plat_schedule;

import com.brarerix.esp.model.message.ScheduleRemindDTO;
import com.brarerix.esp.model.message.ScheduleRemindListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlatScheduleRemindContract {
    interface View extends BaseView {
        void requestListSuccess(boolean refresh, ScheduleRemindListVO vo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean refresh, boolean showProgress, ScheduleRemindDTO dto);

    }
}
