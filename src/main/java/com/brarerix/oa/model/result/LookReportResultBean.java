/*
 * Response for the report list screen. It pairs a summary of new like and comment messages with a
 * PageUtil page of reports. Each PageInfoBean carries author, type, finished work and plan lists,
 * custom template values and location. It also carries like, comment and read counters plus the
 * read status. Template data and location reuse nested types from DraftReportModel, so changes
 * there also change how this list is read.
 */
package com.brarerix.oa.model.result;

import com.brarerix.base.model.PageUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 查看汇报列表
 */
@Getter
@Setter
public class LookReportResultBean implements Serializable {
    /**
     * 新的点赞评论消息
     */
    private ReportMessageBean reportMessage;
    /**
     * The paged report list, in the PageUtil wrapper from the base module rather than this
     * package's PagingBase.
     */
    private PageUtil<PageInfoBean> pageInfo;

    @Getter
    @Setter
    public static class ReportMessageBean implements Serializable {
        /**
         * Defaults to 0 when absent. headUrlList is a list of avatar URLs shown with the
         * new-message summary.
         */
        private int number;
        private List<String> headUrlList;
    }

    /**
     * 列表中的一篇汇报
     */
    @Getter
    @Setter
    public static class PageInfoBean implements Serializable {
        private Long id;
        private String createBy;
        private String userName;
        private String userHeadPortrait;
        private String createTime;
        private int reportTypeId;
        private String reportTypeName;
        /**
         * Finished work and work plan share the nested FinishWorkListBean type. Plan entries
         * therefore also have a completeness field, which the plan data may leave empty.
         */
        private List<FinishWorkListBean> finishWorkList;
        private List<FinishWorkListBean> workPlanList;
        private List<DraftReportModel.TemplateDataBean> templateData;
        private DraftReportModel.SiteDTOBean siteDTO;
        /**
         * commentNumber and read are boxed, so they stay null when the response omits them.
         * laudNumber, laud and readNumber are primitives and fall back to 0 or false.
         */
        private Integer commentNumber;
        private int laudNumber;
        private boolean laud;
        private Boolean read;
        private int readNumber;
        /**
         * 0 未读、1 部分已读、2 全部已读
         */
        private int reportReadStatus;

        @Getter
        @Setter
        public static class FinishWorkListBean implements Serializable {
            private int serialNumber;
            private String content;
            private String completeness;
        }

        @Getter
        @Setter
        public static class ReportCommentVO implements Serializable {
            private String commentatorId;
            private String commentatorName;
            private String commentContent;
            private String commentTime;
            private String commentatorHeadUrl;

            /**
             * As the only constructor, it requires every caller to supply all five comment fields
             * at once.
             */
            public ReportCommentVO(String commentatorId, String commentatorName, String commentContent, String commentTime, String commentatorHeadUrl) {
                this.commentatorId = commentatorId;
                this.commentatorName = commentatorName;
                this.commentContent = commentContent;
                this.commentTime = commentTime;
                this.commentatorHeadUrl = commentatorHeadUrl;
            }
        }
    }
}
