/*
 * Data holder for one executor's entry in a mutual evaluation, with identity and display details,
 * action flags and a setting status; Lombok supplies the accessors, equals, hashCode and toString.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
@Setter
public class MutualEvaluation {
    /**
     * 执行人
     */
    private Long executeUser;
    /**
     * Display details for the executor, set independently of executeUser, so each must be filled
     * by the caller.
     */
    private String executeUserHeadUrl;
    private String executeUserName;
    private String executeUserDeptName;
    private String executeUserJob;
    /**
     * 已催评：0否，1是
     */
    private int isUrged;
    /**
     * 已转评：0否，1是
     */
    private int isTransfer;
    /**
     * 可跳过：0否，1是
     */
    private int isSkip;
    /**
     * 被重评：0否，1是
     */
    private int isAgain;

    /**
     * 设置状态;
     */
    private String settingStatusTag;

    /**
     * 设置状态:0待动作(待转评/去评价/待跳过    1已评价    -1无需动作（普通员工等不是管理者的）
     */
    private Integer settingStatus;
}
