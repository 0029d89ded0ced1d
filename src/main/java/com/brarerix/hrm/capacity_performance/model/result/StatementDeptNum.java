package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

/**
 * 一个部门参与考核的人数。
 */
@Data
public class StatementDeptNum {
    /**
     * 部门名称
     */
    private String joinUserDeptName;
    /**
     * 部门参与人数
     */
    private int deptParticipateNum;
}
