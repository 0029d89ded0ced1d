package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

@Data
public class PerformanceCommission {
    //考核id  详情id
    private Long assessId;
    //参考人id
    private Long joinUser;
    //考核组id
    private Long assessGroupId;
    //考核名称
    private String assessName;
    //考核周期名称
    private String waitTitle;
    //考核人名字
    private String joinUserName;
    //参考人照片
    private String joinUserHeadUrl;
    //考核人的岗位
    private String joinUserJob;
    //处理人id
    private Long executeUser;
    //流程状态
    private Integer assessFlowCurrent;
    //处理时间
    private String operationTime;
}
