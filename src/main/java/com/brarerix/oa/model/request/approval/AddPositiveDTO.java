/*
 * Carries a request to confirm an employee after probation. It holds the entry and confirmation
 * times, the position name and rank, and three text sections: the employee's understanding of the
 * post, a work summary and the company's opinion.
 */
package com.brarerix.oa.model.request.approval;

public class AddPositiveDTO extends BaseAddApproveDTO {

    //入职时间
    private Long positiveEntryTime;
    //转正时间
    private Long positivePositiveTime;
    //岗位名称
    private String positivePositionName;
    //职级
    private String positivePositionRank;
    //岗位理解
    private String positivePostComprehend;
    //工作总结
    private String positiveWorkSummary;
    //公司意见
    private String positiveCompanyOpinion;

    public void setPositiveEntryTime(Long positiveEntryTime) {
        this.positiveEntryTime = positiveEntryTime;
    }

    /**
     * Both times are nullable Long values; nothing here checks that confirmation comes after
     * entry.
     */
    public void setPositivePositiveTime(Long positivePositiveTime) {
        this.positivePositiveTime = positivePositiveTime;
    }

    public void setPositivePositionName(String positivePositionName) {
        this.positivePositionName = positivePositionName;
    }

    /**
     * The rank is free text, not a code checked against a list.
     */
    public void setPositivePositionRank(String positivePositionRank) {
        this.positivePositionRank = positivePositionRank;
    }

    public void setPositivePostComprehend(String positivePostComprehend) {
        this.positivePostComprehend = positivePostComprehend;
    }

    public void setPositiveWorkSummary(String positiveWorkSummary) {
        this.positiveWorkSummary = positiveWorkSummary;
    }

    /**
     * The company-opinion text sits in the same request as the applicant's own sections and is
     * filled the same way.
     */
    public void setPositiveCompanyOpinion(String positiveCompanyOpinion) {
        this.positiveCompanyOpinion = positiveCompanyOpinion;
    }
}
