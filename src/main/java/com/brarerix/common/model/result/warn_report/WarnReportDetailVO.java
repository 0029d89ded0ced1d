package com.brarerix.common.model.result.warn_report;

import com.brarerix.base.model.FileModel;

import java.util.List;

/**
 * Read-only detail of one warning report. The Chinese field notes above give the meaning and code
 * ranges for each field.
 */
public class WarnReportDetailVO  {
    /**
     * title : 事件标题
     * timeRange : 下达时间区间
     * processor : 处理人姓名
     * processorId : 处理人id
     * status : 预警状态（1.'未查阅'  - 0,2.'已查阅' -  1,3.'已点评' -  2,4.'处理中' - 3）
     * processTime : 处理时限
     * reportFocus : 预警关注点
     * cancelReason : 处理事件不属实的原因
     * cancelFile : 问题文件{fileId fileName fileSize filePath}
     * processResult : 处理结果（0未处理，1处理完成，2处理失败）
     * processResultDesc : 处理结果说明
     * moduleName : 预警里程碑名称
     * warningCommentList :[{id 预警明细id,
     * commentator 点评人姓名
     * commentId 点评人id
     * commentTime 点评时间
     * commentContent 点评内容
     * commentFile 点评附件{fileId fileName fileSize filePath}commentUrl 点评里程碑}]
     */

    private String title;
    private String timeRange;
    private String processor;
    private String processorId;
    /**
     * Status codes are 0 to 3 as listed above. A missing status reads as the int default 0, which
     * is indistinguishable from "未查阅".
     */
    private int status;
    private String processTime;
    private String reportFocus;
    private String cancelReason;
    /**
     * Any of the list fields may be null when the payload omits them, so callers should check
     * before iterating.
     */
    private List<FileModel> cancelFile;
    /**
     * The codes are 0, 1 and 2. As with status, an absent value reads as 0, so it looks the same
     * as "未处理".
     */
    private int processResult;
    private String processResultDesc;
    private String moduleName;
    /**
     * Each entry is one comment on the warning. The list itself may be null when there are no
     * comments.
     */
    private List<WarnCommentBean> warningCommentList;

    public String getTitle() {
        return title;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getProcessor() {
        return processor;
    }

    public String getProcessorId() {
        return processorId;
    }

    public int getStatus() {
        return status;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getReportFocus() {
        return reportFocus;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public List<FileModel> getCancelFile() {
        return cancelFile;
    }

    public int getProcessResult() {
        return processResult;
    }

    public String getProcessResultDesc() {
        return processResultDesc;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<WarnCommentBean> getWarningCommentList() {
        return warningCommentList;
    }

    /**
     * Static nested class, so it can be created without an outer instance when deserialized. It is
     * read-only like its outer class.
     */
    public static class WarnCommentBean {
        /**
         * id 预警明细id,
         * commentator 点评人姓名
         * commentId 点评人id
         * commentTime 点评时间
         * commentContent 点评内容
         * commentFile 点评附件{fileId fileName fileSize filePath}commentUrl 点评里程碑
         */
        private String id;
        private String commentator;
        private String commentId;
        private String commentTime;
        private String commentContent;
        private List<FileModel> commentFile;
        /**
         * This is a plain string, unlike the file fields, which are lists.
         */
        private String commentUrl;

        public String getId() {
            return id;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<FileModel> getCommentFile() {
            return commentFile;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentUrl() {
            return commentUrl;
        }

        public String getCommentator() {
            return commentator;
        }
    }
}
