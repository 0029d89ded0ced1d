/*
 * Lombok data holder pairing an assessment, its group and the assessed user with their norm list
 * and current flow progress.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FormulateTargetResult {
    //制定考核组ID
    private Long assessId;
    //考核组ID
    private Long assessGroupId;
    //被考核人ID
    private Long joinUser;
    //考核维度+指标 集合
    private List<NormColl> normColl;
    //当前考核流程进度
    private Integer assessFlowCurrent;
}
