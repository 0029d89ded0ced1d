/*
 * Defines what the presenter and view exchange for listing the meetings of a chosen day: a paged
 * query with filters, and the deletion or cancelling of one meeting.
 */
package com.brarerix.oa.meeting.data;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * des:工作台模块
 * 根据选定的日期查询当日的会议
 */
public class DataMeetingMainContract {
    public interface View extends BaseView {
        void getMeetingListSuccess(MeetingList data);//获取会议列表

        void delMeetingSuccess(int position);//删除\取消会议
    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * A null meetingType or searchContent means that filter is left out; isShowLoading chooses
         * whether a loading indicator is shown.
         */
        void getMeetingList(int pageNum, String searchContent, String dataType, Long meetingSearchStartTime, Long meetingSearchEndTime, Integer meetingStatus, Integer meetingType, SmartRefreshLayout smartRefreshLayout, boolean isShowLoading);//获取会议列表

        void delMeeting(Long meetingId, String reason, int position);//删除\取消会议
    }
}
