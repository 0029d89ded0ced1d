/*
 * The activity and presenter talk only through this pair: requestData sends the query, and
 * requestDataSuccess returns the decoded list, which may be null.
 */
package com.brarerix.common.data_home.meeting.team;

import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Desc 组织下会议明细页面
 */

public class TeamMeetingDataContract {

    interface View extends BaseView {

        void requestDataSuccess(List<DataMeetingListVO> list);

    }

    interface Presenter extends BasePresenter<View> {

        void requestData(DataStatisticsDTO dto);

    }
}
