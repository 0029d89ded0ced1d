/*
 * Pairs the view that receives meeting statistics with the presenter that requests them using a
 * DataStatisticsDTO.
 */
package com.brarerix.common.data_home.meeting.mine;

import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 我的会议数据
 */

public class MineMeetingDataContract {
    interface View extends BaseView {
        /**
         * Receives the list as returned by the server, and it may be null or empty.
         */
        void requestDataSuccess(List<DataMeetingListVO> dataOnlineListVOList);

    }

    interface Presenter extends BasePresenter<View> {
        void requestData(DataStatisticsDTO dataStatisticsDTO);
    }
}
