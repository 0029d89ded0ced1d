/*
 * Query parameters for listing team join applications; it carries only the page number.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 申请加入团队列表查询参数
 */
@Getter
@Setter
public class ApplyJoinTeam {
    private int pageNum;
}
