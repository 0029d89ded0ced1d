/*
 * Request body that pairs a report id with the comment text to post.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 评论汇报
 */
@Getter
@Setter
public class CommentReportRequest {
    private String reportId;
    private String commentContent;
}
