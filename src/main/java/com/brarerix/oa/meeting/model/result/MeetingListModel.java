/*
 * One page of the meeting list. total and pages describe the whole result, and list holds this
 * page's meetings. Each MeetingBean carries start and end as formatted strings, createTime as a
 * Date, and the people who receive the meeting summary.
 */
package com.brarerix.oa.meeting.model.result;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议列表一页
 */
@Getter
@Setter
public class MeetingListModel implements Serializable {
    private int total;
    private int pages;
    private List<MeetingBean> list;

    @Getter
    @Setter
    public static class MeetingBean implements Serializable {
        private String id;
        private String userId;
        private String companyId;
        private String mettingName;
        private String mettingSummary;
        private String mettingPlace;
        private String remarks;
        /**
         * 召集人
         */
        private String convenorId;
        private String convenorName;
        private String createBy;
        private String createName;
        private Date createTime;
        /**
         * yyyy/MM/dd HH:mm
         */
        private String strStartTime;
        /**
         * Uses the same yyyy/MM/dd HH:mm format as strStartTime.
         */
        private String strEndTime;
        /**
         * 提醒：0 无、1 提前5分钟 … 6 提前1天
         */
        private String mettingRemind;
        /**
         * 待开始、进行中、已结束、已取消
         */
        private String status;
        private int isDeleted;
        /**
         * Holds one MeetingReceiverUser for each person who receives the meeting summary.
         */
        private List<MeetingReceiverUser> receiversList;
    }
}
