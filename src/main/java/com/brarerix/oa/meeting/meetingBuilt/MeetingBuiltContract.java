/*
 * Declares the contract between the meeting create/edit screen and its presenter. The presenter
 * loads a meeting's details, submits a new or edited meeting over the network, and opens pickers
 * that write straight into the TextViews passed to it. The view receives the participant list and
 * gets a goManager call after a successful submit.
 */
package com.brarerix.oa.meeting.meetingBuilt;

import android.widget.TextView;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.meeting.model.request.EditorMettingRequest;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;

import java.util.List;

public class MeetingBuiltContract {
    interface Presenter extends BasePresenter<View>  {

        /**
         * Fetches a meeting by id; on success the view gets only its participant list through
         * setConvener, and nothing happens when the data or that list is null.
         */
        void getDetail(String id);

        /**
         * 新增会议
         * @param request
         */
        void submitNew(EditorMettingRequest request);

        /**
         * 修改会议
         * @param request
         */
        void submitEdit(EditorMettingRequest request);

        /**
         * 选择开始时间
         * @param activity
         * @param start_time
         */
        void showStartTime(MeetingBuiltActivity activity, TextView start_time);

        /**
         * 选择结束时间
         * @param activity
         * @param end_time
         */
        void showEndTime(MeetingBuiltActivity activity, TextView end_time);

        /**
         * 选择提醒时间
         * @param activity
         * @param time_remind
         */
        void showTimeRemind(MeetingBuiltActivity activity, TextView time_remind, List<SelectionModel> model);
    }

    interface View extends BaseView {
        /**
         * Receives the participants of a loaded meeting; the presenter never passes null here.
         */
        void setConvener(List<MeetingDetailsBean.MettingUserParticipantsBean> queryMettingUserParticipantVOS);
        /**
         * Called after either submitNew or submitEdit succeeds.
         */
        void goManager();
    }


}
