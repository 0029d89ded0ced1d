package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 指标类被考评人查询返回Model
 *
 */
@Data
public class IndicatorResult implements Serializable {
    /**
     * Declared as ArrayList rather than List, so the field's own type is Serializable.
     */
    private ArrayList<TagResult> normTags; //标签列表
    /**
     * Boxed codes stay null when unset, and unboxing one to int then throws.
     */
    private Integer isAllowEvaluation; //能否具备考评权限
    private Integer normResultEntrySwitch; //是否有结果录入开关 默认0-关闭，1-开启
    private Long normId; //主键id
    private Integer normType; //指标类型 默认0-能力，1-绩效
    private String normTypeTag; //指标类型标签
    private String normName; //指标名称
    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 differ; use compareTo for value
     * checks.
     */
    private BigDecimal normWeight; //绩效指标权重 绩效指标有效（百分比）
    private String normRemark; //指标备注信息
    private String normGradeStandard; //评分标准
    private BigDecimal normUpperLimit; //绩效指标分数上限 绩效指标有效（整数）
    private Integer normAssignGradeSwitch; //指定评分人开关 默认0-关闭，1-开启
    private UserInfo assignGradeUserInfo; //指定评分人信息
    private Integer normResultEntryUserSource; //录入人来源 默认0-环节责任人，1-指定人员
    private UserInfo resultEntryUserInfo; //录入人信息
    private Integer normGradeType; //评分方式 默认0-单项评分，1-多项打分，2-刻度打分

    private String normFormula; //指标公式
    private Long normClassifyId; //指标所属指标类Id
    private String normClassifyName; //指标所属指标类名称
    private Long normResultEntryUser; //录入结果用户id
    private Long normAssignGradeUser; //评分人用户id
    private BigDecimal normResultValue; //绩效指标考评结果 若无无需返回或者不展示
}
