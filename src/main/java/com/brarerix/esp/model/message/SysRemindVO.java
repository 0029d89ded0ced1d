/*
 * One page of system reminders, with accessors generated by Lombok.
 */
package com.brarerix.esp.model.message;

import java.util.List;

import lombok.Data;

/**
 * 系统提醒列表的一页：list 为这一页的提醒，totalPages 为总页数
 */
@Data
public class SysRemindVO {
    private int totalPages;
    private List<SysListBean> list;

    /**
     * 一条系统提醒；msgContent 可带 HTML
     */
    @Data
    public static class SysListBean {
        private String createTime;
        private String msgTitle;
        /**
         * It may carry HTML markup, so showing it as plain text would also show the tags.
         */
        private String msgContent;
    }
}
