/*
 * Couples the schedule-detail screen with its presenter: the presenter loads and deletes a
 * schedule by id and user, and the view shows the detail or closes after a delete.
 */
package com.brarerix.oa.schedule.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;

public class ScheduleDetailContract {
    interface Presenter extends BasePresenter<View>{

        void getDetail(String scheduleDetailId, String userId);

        void delete(String scheduleDetailId, String userId,String beginTime);
    }

    interface View extends BaseView{



        void setDetail(ScheduleDetailModel scheduleUserInfoModel);

        void goMain(String beginTime);
    }
}
