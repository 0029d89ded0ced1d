/*
 * One page of schedule reminders, with accessors generated by Lombok.
 */
package com.brarerix.esp.model.message;

import java.util.List;

import lombok.Data;

/**
 * 日程提醒列表的一页：records 为这一页的提醒，pages 为总页数
 */
@Data
public class ScheduleRemindListVO {
    private int pages;
    private List<ListBean> records;

    /**
     * 一条日程提醒；createTime 为 yyyy-MM-dd HH:mm
     */
    @Data
    public static class ListBean {
        /**
         * Kept as the received string at minute precision, with no seconds part.
         */
        private String createTime;
        private String scheduleTitle;
        private String scheduleContent;
    }
}
