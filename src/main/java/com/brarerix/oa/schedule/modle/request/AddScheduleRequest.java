/*
 * Serializable request body for creating or editing a schedule. It holds the title, time range,
 * place, reminder, description, creator and, for multi-person schedules, a list of PersonData
 * participants.
 */
package com.brarerix.oa.schedule.modle.request;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 新建或编辑日程
 */
@Getter
@Setter
public class AddScheduleRequest implements Serializable {
    /**
     * 编辑时为日程id
     */
    private String id;
    private String scheduleTitle;
    /**
     * 毫秒时间戳
     */
    private String scheduleBeginTime;
    private String scheduleEndTime;
    private String scheduleAddress;
    /**
     * 提醒id，"0" 为不提醒
     */
    private String scheduleRemind;
    private String scheduleDescribe;
    private String createBy;
    /**
     * 多人日程为 12
     */
    private Integer scheduleType;
    /**
     * 多人日程的参与人
     */
    private List<PersonData> scheduleParticipant;

    /**
     * 日程参与人
     */
    @Getter
    @Setter
    public static class PersonData implements Serializable {
        /**
         * User id of one participant, sent together with keyIndex.
         */
        private String userId;
        /**
         * 组织架构中的唯一标识
         */
        private String keyIndex;
    }
}
