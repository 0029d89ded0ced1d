/*
 * Builds a cross-department cooperation request. Four text fields describe the request as a whole,
 * and a list of AddDetailDTO rows lists the separate matters. Callers fill each object through
 * setters, and every field starts as null.
 */
package com.brarerix.oa.model.request.approval;

import java.util.List;

public class AddDepartmentCooperationDTO extends BaseAddApproveDTO {

    //协办原因
    private String cooperationReason;
    //预期目标
    private String cooperationExpectedGoal;
    //提出人
    private String cooperationInitiator;
    //备注
    private String cooperationRemark;
    //协办明细
    private List<AddDetailDTO> addApproveCooperationDetailDTOS;

    public void setCooperationReason(String cooperationReason) {
        this.cooperationReason = cooperationReason;
    }

    public void setCooperationExpectedGoal(String cooperationExpectedGoal) {
        this.cooperationExpectedGoal = cooperationExpectedGoal;
    }

    public void setCooperationInitiator(String cooperationInitiator) {
        this.cooperationInitiator = cooperationInitiator;
    }

    public void setCooperationRemark(String cooperationRemark) {
        this.cooperationRemark = cooperationRemark;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen here;
     * passing null leaves the request with no detail rows.
     */
    public void setAddApproveCooperationDetailDTOS(List<AddDetailDTO> addApproveCooperationDetailDTOS) {
        this.addApproveCooperationDetailDTOS = addApproveCooperationDetailDTOS;
    }

    /**
     * One cooperation matter, with its content and handling time, set row by row.
     */
    public static class AddDetailDTO {
        //协办事项
        private String cooperationMatter;
        //协办内容
        private String cooperationCollaboration;
        //处理用时
        private Long cooperationOverTime;

        public void setCooperationCollaboration(String cooperationCollaboration) {
            this.cooperationCollaboration = cooperationCollaboration;
        }

        public void setCooperationMatter(String cooperationMatter) {
            this.cooperationMatter = cooperationMatter;
        }

        /**
         * The time is a Long, so null means no time was given; this class fixes no unit for it.
         */
        public void setCooperationOverTime(Long cooperationOverTime) {
            this.cooperationOverTime = cooperationOverTime;
        }
    }
}
