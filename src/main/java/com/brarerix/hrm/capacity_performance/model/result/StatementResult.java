package com.brarerix.hrm.capacity_performance.model.result;

import java.util.List;

import lombok.Data;

/**
 * 考核报表：当前考核任务、各阶段人数与各部门参与人数。
 */
@Data
public class StatementResult {
    /**
     * 考核任务id
     */
    private Long assessId;
    /**
     * 考核任务名称
     */
    private String assessName;
    /**
     * 各阶段人数
     */
    private StatementNum reportNumVO;
    /**
     * 各部门参与人数
     */
    private List<StatementDeptNum> deptNumVO;
}
