package com.brarerix.oa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报中的一项工作（完成的工作或工作计划），可关联计划或任务
 */
@Getter
@Setter
public class TodayWorkNewModel implements Serializable, MultiItemEntity {
    /**
     * 详情页的行类型：0 标题、1 正文、2 工作项、3 分隔线、4 模板字段名、5 模板字段内容
     */
    private int itemType;
    private int serialNumber;
    private String content;
    /**
     * 完成度
     */
    private String completeness;
    /**
     * true 为完成的工作，false 为工作计划
     */
    private boolean today;
    /**
     * 关联：1 计划、2 任务
     */
    private int relevanceType;
    private String relevanceId;
    private String relevanceName;
    /**
     * 计划的节点
     */
    private String relevanceNodeId;
    private String relevanceNode;
}
