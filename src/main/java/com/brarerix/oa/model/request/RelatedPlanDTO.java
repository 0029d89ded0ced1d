/*
 * Query for linkable plans, tasks or nodes. It carries both a page/size pair and a
 * pageNum/pageSize pair, and a plan type that may be null.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 可关联的计划/任务/节点查询参数
 */
@Getter
@Setter
public class RelatedPlanDTO {
    private int type;
    private int page;
    private int pageNum;
    private int size;
    private int pageSize;
    private String planId;
    private Integer planType;
    /**
     * 负责人
     */
    private String principalId;
    private int taskStatusType;
    private int requestSoft;
}
