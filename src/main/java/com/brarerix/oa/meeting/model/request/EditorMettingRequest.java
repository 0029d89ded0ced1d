/*
 * Request body for creating or editing a meeting. It holds one MettingDataBean with the meeting
 * fields and a list of participants, each given by a user id and a company id. Every meeting field
 * is a String, including the times and the reminder code.
 */
package com.brarerix.oa.meeting.model.request;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 新建或编辑会议：会议信息和参会人
 */
@Getter
@Setter
public class EditorMettingRequest implements Serializable {
    private MettingDataBean mettingData;
    /**
     * Each participant carries its own companyId in addition to the meeting's companyId.
     */
    private List<MettingUserParticipantsBean> mettingUserParticipants;

    @Getter
    @Setter
    public static class MettingDataBean implements Serializable {
        /**
         * 编辑时为会议id
         */
        private String id;
        private String userId;
        private String companyId;
        private String mettingName;
        /**
         * 会议内容
         */
        private String mettingSummary;
        /**
         * 时间戳
         */
        private String startTime;
        /**
         * Uses the same timestamp form as startTime, held as a String.
         */
        private String endTime;
        private String mettingPlace;
        private String remarks;
        /**
         * 召集人
         */
        private String convenorId;
        /**
         * 提醒：0 无、1 提前5分钟 … 6 提前1天
         */
        private String mettingRemind;
        /**
         * createBy and updateBy are separate from userId and are filled independently by the
         * caller.
         */
        private String createBy;
        private String updateBy;
    }

    @Getter
    @Setter
    public static class MettingUserParticipantsBean implements Serializable {
        private String userId;
        private String companyId;
    }
}
