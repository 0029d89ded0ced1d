/*
 * Paging parameters for the list of likes and comments on reports.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报的点赞评论消息列表
 */
@Getter
@Setter
public class LikeCommentListRequest {
    private int pageNo;
    private int pageSize;
}
