/*
 * One page of like and comment notifications on reports. Each ListBean records who acted, when,
 * the action type and its text. It also carries a nested summary of the report acted on, down to
 * the content of its finished work items. The last-page flag tells a paging caller whether to stop
 * requesting more.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报的点赞评论消息一页
 */
@Getter
@Setter
public class LikeCommentListResultBean implements Serializable {
    private List<ListBean> list;

    /**
     * 是否最后一页
     */
    private boolean isLastPage;

    /**
     * This getter sits beside the isLastPage() method that Lombok makes for this boolean field,
     * since Lombok drops the field's leading "is". Both methods return the same flag.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    @Getter
    @Setter
    public static class ListBean implements Serializable {
        private String reportId;
        private String operateId;
        private String operateName;
        private String operateHeadUrl;
        private String operateTime;
        /**
         * 1 评论、2 点赞
         */
        private int operateType;
        private String operateContent;
        /**
         * A summary of the report the notification points at: author and report-type label,
         * creation time, and finished work content only.
         */
        private ReportInfoBean reportInfo;

        @Getter
        @Setter
        public static class ReportInfoBean implements Serializable {
            private String nameAndReportType;
            private String createTime;
            private List<FinishWorkListBean> finishWorkList;

            @Getter
            @Setter
            public static class FinishWorkListBean implements Serializable {
                private String content;
            }
        }
    }
}
