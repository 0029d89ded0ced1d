/*
 * One page of clock-in reminders; each ListBean holds only its push date and message text.
 */
package com.brarerix.esp.model.message;

import java.util.List;

import lombok.Data;

/**
 * 打卡提醒列表的一页：records 为这一页的提醒，pages 为总页数
 */
@Data
public class ClockInRemindListVO {
    private int pages;
    private List<ListBean> records;

    /**
     * 一条打卡提醒
     */
    @Data
    public static class ListBean {
        private String pushDate;
        private String msg;
    }
}
