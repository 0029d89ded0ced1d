/*
 * Carries a project quote request. It holds a name, synopsis, target, a quote time, a budget
 * number, a total amount, a schedule and a remark. It also holds a list of AddProjectDetailDTO
 * rows, each pairing a budget item's content with its amount.
 */
package com.brarerix.oa.model.request.approval;

import java.util.List;

public class AddProjectApplyDTO extends BaseAddApproveDTO {

    //项目名称
    private String projectName;
    //项目概要
    private String projectSynopsis;
    //项目目标
    private String projectTarget;
    //报价输入时间点
    private Long projectTime;
    //预算编号
    private String projectNumber;
    //预算备注
    private String projectRemark;
    //预算总金额
    private String projectCollectMoney;
    //预算日程安排
    private String projectDesignSchedule;
    //项目报价预算明细
    private List<AddProjectDetailDTO> addApproveProjectDetailDTOS;

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectSynopsis(String projectSynopsis) {
        this.projectSynopsis = projectSynopsis;
    }

    public void setProjectTarget(String projectTarget) {
        this.projectTarget = projectTarget;
    }

    public void setProjectTime(Long projectTime) {
        this.projectTime = projectTime;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    /**
     * The parameter is named projectMoney but fills projectCollectMoney; nothing here sums the
     * detail rows' amounts into this total.
     */
    public void setProjectCollectMoney(String projectMoney) {
        this.projectCollectMoney = projectMoney;
    }

    public void setProjectDesignSchedule(String projectDesignSchedule) {
        this.projectDesignSchedule = projectDesignSchedule;
    }

    public void setProjectRemark(String projectRemark) {
        this.projectRemark = projectRemark;
    }

    /**
     * Stores the list reference without copying; the field stays null until this is called.
     */
    public void setAddApproveProjectDetailDTOS(List<AddProjectDetailDTO> addApproveProjectDetailDTOS) {
        this.addApproveProjectDetailDTOS = addApproveProjectDetailDTOS;
    }

    /**
     * One budget line; unlike the outer class, it has getters as well as setters.
     */
    public static class AddProjectDetailDTO {

        //预算内容
        private String projectBudgetContent;
        //预算金额
        private String projectBudgetMoney;

        public String getProjectBudgetContent() {
            return projectBudgetContent;
        }

        public void setProjectBudgetContent(String projectBudgetContent) {
            this.projectBudgetContent = projectBudgetContent;
        }

        public String getProjectBudgetMoney() {
            return projectBudgetMoney;
        }

        /**
         * The amount is kept as a string, so a value like "1200.50" is stored exactly as typed and
         * not checked.
         */
        public void setProjectBudgetMoney(String projectBudgetMoney) {
            this.projectBudgetMoney = projectBudgetMoney;
        }
    }
}
