package com.brarerix.hrm.capacity_performance.model.result;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 流程节点信息接口
 */
@Data
@ToString
public class FlowInfo implements Serializable {

    /**
     * 考核阶段
     */
    private Integer assessFlowNode;

    /**
     * 前端显示节点
     */
    private String viewAssessFlowNode;

    /**
     * 前端显示节点的状态
     */
    private int showStatus;


}
