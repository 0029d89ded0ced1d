/*
 * One row of a cooperation approval: the collaborating party, the matter and the finish time, all
 * held as strings and exposed through getters only.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/***
 * 协作审批明细
 *
 */

public class ApproveCooperationDetailVO implements Serializable {
    private String cooperationCollaboration;    //协作方
    private String cooperationMatter;   //协作事项
    private String cooperationOverTime; //完成时间

    public String getCooperationCollaboration() {
        return cooperationCollaboration;
    }

    public String getCooperationMatter() {
        return cooperationMatter;
    }

    public String getCooperationOverTime() {
        return cooperationOverTime;
    }
}
