/*
 * Report list filter: paging, report type, read flag, send or receive direction, senders, name and
 * a time range, plus separate display dates for the filter page.
 */
package com.brarerix.oa.model.request;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 查看汇报列表的查询条件
 */
@Getter
@Setter
public class LookReportRequestBean implements Serializable {
    private int pageNo;
    /**
     * 为空时全部，1 日报、2 周报、3 月报
     */
    private String reportTypeId;
    /**
     * 为空时不限
     */
    private Boolean read;
    private String sendOrReceive;
    private List<String> senderIdList;
    private String userName;
    /**
     * beginTime and endTime are the query range, while showBeginTime and showEndTime hold what the
     * filter page displays.
     */
    private String beginTime;
    private String endTime;
    /**
     * 筛选页显示的开始日期
     */
    private String showBeginTime;
    private String showEndTime;
    /**
     * 筛选选中的人员，只在本地使用
     */
    private List<QueryTeamOrgEmpTreeResult> list;
}
