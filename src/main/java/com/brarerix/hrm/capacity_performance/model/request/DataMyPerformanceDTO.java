/*
 * Request body carrying a team id and a user id; Lombok generates the accessors.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

/**
 * 查询我的绩效详情：团队（公司）id 与用户id。
 */
@Data
public class DataMyPerformanceDTO {
    private String teamId;
    private String userId;
}
