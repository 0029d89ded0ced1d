/*
 * Wraps the row type for intelligent report and platform alert lists; the outer class has no
 * fields of its own.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 智能报告/平台预警消息
 */
@Data
public class AIRemindListVO {

    /**
     * 一条消息：reportId 为报告 id
     */
    @Data
    public static class ListBean {
        private String reportId;
        private String pushDate;
        private String title;
        private String content;
    }
}
