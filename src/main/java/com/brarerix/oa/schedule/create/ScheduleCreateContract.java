/*
 * Pairs the schedule-create screen's presenter with its view. The presenter opens the time pickers
 * and the reminder wheel, and sends the create, edit and detail requests. The view receives each
 * outcome through its callbacks. Both nested interfaces are package-private, so only code in this
 * package can implement them.
 */
package com.brarerix.oa.schedule.create;

import android.widget.TextView;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.schedule.modle.request.AddScheduleRequest;
import com.brarerix.oa.schedule.modle.result.ScheduleDetailModel;

import java.util.List;

public class ScheduleCreateContract {
    interface Presenter extends BasePresenter<View> {

        void showStartTime(ScheduleCreateActivity activity, TextView textView);

        void showEndTime(ScheduleCreateActivity activity, TextView textView);

        void showTimeRemind(List<SelectionModel> data);

        void complete(AddScheduleRequest scheduleRequest);

        void edit(AddScheduleRequest scheduleRequest);

        void getDetail(String scheduleDetailId, String userId);

        void getRemindList();
    }

    interface View extends BaseView {
        void selectTypeSure(SelectionModel selectionModel);

        void createGoMain(String beginTime);

        void editGoDetail(AddScheduleRequest scheduleRequest);

        void showDetail(ScheduleDetailModel scheduleDetailModel);

        /**
         * Receives the reminder options that the presenter's getRemindList builds, ready to be
         * passed back to showTimeRemind.
         */
        void getRemindList( List<SelectionModel> data);
    }
}
