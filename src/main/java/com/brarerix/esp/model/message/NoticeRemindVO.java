/*
 * Namespace for the notice reminder row type. The outer class has no fields, and ListBean holds
 * each reminder's id, time, title and summary.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 公告提醒
 */
@Data
public class NoticeRemindVO {

    /**
     * 一条公告提醒：noticeId 为公告 id，noticeContentRemark 为摘要
     */
    @Data
    public static class ListBean {
        private Long noticeId;
        private String createTime;
        private String noticeTitle;
        private String noticeContentRemark;
    }
}
