package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;
import lombok.ToString;

/**
 * 进度条
 */
@Data
@ToString
public class FlowBar {
    //状态 一致就是第几个过程
    private int status;
    //节点 就是 -> 修改计划绩效评分1
    private String title;
}
