package com.brarerix.esp.ui.home_fragment.model.request;

import java.util.List;

import lombok.Data;

/**
 * 部门解决诉求统计查询参数：govTeamIdList 为 null 时不限团队；timeFlag 为日期类型（字典 id），为 null 时按 beginTime/endTime（毫秒）
 */
@Data
public class DeptResolveIssueStatisticDTO {
    private int pageNo;
    private int pageSize;
    private List<String> govTeamIdList;
    private Integer timeFlag;
    private Long beginTime;
    private Long endTime;
}
