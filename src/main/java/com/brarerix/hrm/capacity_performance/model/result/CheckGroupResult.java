package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;
import lombok.ToString;

/**
 *
 * 查询考核组结果集
 */
@Data
@ToString
public class CheckGroupResult {
    /**
     * 表ID
     */
    private Long assessGroupId;

    /**
     * 考核组名称
     */
    private String assessGroupName;

    /**
     * 考核周期标识 1：月度考核 2：季度考核 3：半年考核 4：年度考核 5：其他
     */
    private Integer assessCycle;
    /**
     * 考核周期文字显示内容
     */
    private String viewAssessCycle;

    /**
     * 评级时必须填写说明开关标识 1：开，2：关
     */
    private Integer gradeExplainRequiredSwitch;

    /**
     * 评级计算规则标识位 1：（纳入考核人数 - 参与评级人数） * 上一级考核权重 + 上级评级
     */
    private Integer gradeComputationRule;


    /**
     * 是否启用设置权重开关标识 1：开，2：关
     */
    private Integer dimensionSettingWeightSwitch;

    /**
     * 考核组的被考核人数  （该考核组当中所有的被考核人以及去掉离或退职人员）
     */
    private int examineeNum;

    /**
     * 根据当前员工查询的目标制定考核组，如果有记录赋值为1，没有赋值为0  只是用于查询列表了，查询成功后页面默认选中此考核组
     */
    private int isSelect;

}
