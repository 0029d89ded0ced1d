/*
 * Carries the query for finance approval data. The same object serves both the list request and
 * the ranking request, with Lombok-generated accessors for every field.
 */
package com.brarerix.oa.approval.data;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * 财务审批数据查询参数（列表和排名共用）
 */
@Getter
@Setter
public class ReqFinanceApproval implements Serializable {
    private String teamId;
    private int pageNum;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String queryTimeStart;
    private String queryTimeEnd;
    /**
     * 统计范围标记（flag）
     */
    private int type;
    /**
     * 权限编码
     */
    private String code;
    private ArrayList<String> userIds;
}
