/*
 * One ranking row; score and rate are strings, shown as received rather than computed here.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import lombok.Data;

/**
 * 服务单位（服务专员所在部门）排名的一行：部门 orgId、orgName，得分 score，比率 rate
 */
@Data
public class ServiceCommissionerRankVO {
    private String orgId;
    private String orgName;
    private String score;
    private String rate;
}
