/*
 * Holds one participant's row in a performance check, with flow progress as both display text and
 * a step number, the list of flow steps, the result and level, and a flag for editing the result.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field.
 */
@Data
public class PerformanceCheckMember {
    //参考人
    private String joinUserName;
    //部门
    private String joinUserDeptName;
    //当前流程进度
    private String viewAssessFlowCurrent;
    //参考人头像
    private String joinUserHeadUrl;
    //当前流程进度
    private Integer assessFlowCurrent;
    //考绩id
    private Long assessId;
    //参考人id
    private Long joinUser;
    //部室id
    private Long joinUserDeptId;
    //考核分组id
    private Long assessGroupId;
    //流程步骤数组
    private List<Integer> assessFlow;
    //考核结果
    private String assessResult;
    //绩效等级
    private String assessPerfLevel;
    //组id
    private Long teamId;
    //是否可以修改等级结果
    private Integer isEditResult;
}
