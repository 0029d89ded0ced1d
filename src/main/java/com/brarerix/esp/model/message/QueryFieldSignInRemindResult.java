/*
 * One page of field sign-in reminders, decoded with Lombok-generated accessors.
 */
package com.brarerix.esp.model.message;

import java.util.List;

import lombok.Data;

/**
 * 外勤签到提醒列表的一页：records 为这一页的提醒，pages 为总页数
 */
@Data
public class QueryFieldSignInRemindResult {
    private int pages;
    private List<RequestPushMessageVO> records;

    /**
     * 一条外勤签到提醒：pushType 为提醒类型，legworkId 为签到记录 id，legworkDate 为 yyyy-MM-dd HH:mm:ss
     */
    @Data
    public static class RequestPushMessageVO {
        /**
         * Boxed, so a reminder without a type keeps null here.
         */
        private Integer pushType;
        private Long legworkId;
        /**
         * Kept as a string, so code that needs a date has to parse it with the documented pattern,
         * which includes seconds.
         */
        private String legworkDate;
        private String createTime;
        private String pushMessageTitle;
        private String pushMessageContent;
    }
}
