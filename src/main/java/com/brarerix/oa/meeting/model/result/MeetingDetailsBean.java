/*
 * Response of the meeting detail request as read by MeetingDetailActivity. The meeting block fills
 * the text fields, and the three lists fill the participant, change and summary sections. respond
 * 0 together with status 待开始 is the only case in which the activity offers a receipt. Times arrive
 * as preformatted strings, and any of the lists may be null or empty.
 */
package com.brarerix.oa.meeting.model.result;

import com.brarerix.oa.model.MeetingSummary;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议详情：会议信息、参会人、变更记录和会议纪要
 */
@Getter
@Setter
public class MeetingDetailsBean implements Serializable {
    private MettingDataBean mettingData;
    /**
     * 参会人
     */
    private List<MettingUserParticipantsBean> queryMettingUserParticipantVOS;
    /**
     * 变更记录
     */
    private List<MettingChangesBean> mettingChanges;
    /**
     * 会议纪要
     */
    private List<MeetingSummary> mettingMinutes;
    /**
     * 当前用户的回执：0 未回执、1 参加、2 不参加
     */
    private int respond;

    @Getter
    @Setter
    public static class MettingDataBean implements Serializable {
        private String id;
        private String mettingName;
        private String mettingSummary;
        private String mettingPlace;
        private String remarks;
        private String convenorId;
        private String convenorName;
        private String strStartTime;
        private String strEndTime;
        /**
         * When non-empty, this replaces the status passed in the intent, both on screen and in the
         * receipt check.
         */
        private String status;
    }

    @Getter
    @Setter
    public static class MettingUserParticipantsBean implements Serializable {
        /**
         * userId is what the detail screen passes to the profile page when a participant is
         * tapped.
         */
        private String userId;
        private String companyId;
        private String userName;
        private String userUrl;
    }

    @Getter
    @Setter
    public static class MettingChangesBean implements Serializable {
        private String userId;
        private String createName;
        private String createUrl;
        private String createTime;
        /**
         * 变更类型
         */
        private String mettingChangeName;
        private String mettingChangeContent;
    }
}
