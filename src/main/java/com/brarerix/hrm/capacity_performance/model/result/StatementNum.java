package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

/**
 * 考核报表的各阶段人数，缺省为0。
 */
@Data
public class StatementNum {
    /**
     * 参与人数
     */
    private int participateNum;
    /**
     * 已结束人数
     */
    private int endNum;
    /**
     * 目标确认人数
     */
    private int goalConfirmNum;
    /**
     * 执行中人数
     */
    private int executeNum;
    /**
     * 结果值录入人数
     */
    private int resultEnterNum;
    /**
     * 评分人数
     */
    private int evaluationNum;
}
