/*
 * Gathers everything shown for one plan: identity, type, target period, creation time, turnover
 * totals, finished amounts, progress as text and as an int percentage, running status, a
 * permission flag, and lists of targets, nodes, performance, work and finance entries, scope,
 * people in charge and visibility. The completion percentage is the only field with a setter;
 * every other field is read through a getter only. Because the class is Serializable, every
 * element type in its lists must also be serializable for Java serialization of a populated
 * instance to succeed.
 */
package com.brarerix.common.plan.model.result;

import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.common.plan.model.request.PointAddRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 计划详情
 */
public class PlanDetailResult implements Serializable {

    private String planId;
    private String planName;
    private String targetPeriod;
    private String targetPeriodDesc;
    private String planType;
    private String planTypeName;
    private String performanceSource;
    private String createTime;
    private String finishedTotal;
    private String totalPerformanceTurnover;
    private String finishPerformanceTurnover;
    /**
     * Progress appears twice, as finishSchedule text and as the int completeSchedule; whoever
     * fills one has to fill the other for the two to agree.
     */
    private String finishSchedule;
    /**
     * An int that was never set reads as 0, which shows as zero percent complete.
     */
    private int completeSchedule; /**进度完成百分比*/
    private String runningStatus ;
    /**
     * TargetData is not imported, so the name resolves to a type in this same package.
     */
    private List<TargetData> targetList;
    private List<PointAddRequest> nodeList;/**节点列表*/

    public String getPerformanceSource() {
        return performanceSource;
    }

    public String getFinishedTotal() {
        return finishedTotal;
    }

    public List<PointAddRequest> getNodeList() {
        return nodeList;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanTypeName() {
        return planTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The visibility lists and the user info list are declared further down with the other
     * collections; a getter may appear before its field in Java.
     */
    public List<String> getVisibleScope() {
        return visibleScope;
    }

    public List<String> getVisibleScopeName() {
        return visibleScopeName;
    }

    public List<PlanVisibleBean> getUserInfoList() {
        return userInfoList;
    }

    public String getTotalPerformanceTurnover() {
        return totalPerformanceTurnover;
    }

    public String getFinishPerformanceTurnover() {
        return finishPerformanceTurnover;
    }

    public String getFinishSchedule() {
        return finishSchedule;
    }

    public int getCompleteSchedule() {
        return completeSchedule;
    }

    /**
     * The only mutator in this class; it stores the value as given, with no range check, so 150 or
     * -5 would be kept unchanged.
     */
    public void setCompleteSchedule(int completeSchedule) {
        this.completeSchedule = completeSchedule;
    }

    public String getTargetPeriodDesc() {
        return targetPeriodDesc;
    }

    public List<PlanPerformanceDTO> getPlanPerformanceList() {
        return planPerformanceList;
    }

    /**
     * The accessor is named planWordEntityList while its elements are PlanWorkDTO; renaming it
     * changes the accessor name that callers use.
     */
    public List<PlanWorkDTO> getPlanWordEntityList() {
        return planWordEntityList;
    }

    public List<PlanFinanceDTO> getPlanFinanceEntityList() {
        return planFinanceEntityList;
    }

    public List<PlanScopeVO> getScopeList() {
        return scopeList;
    }

    public List<PlanChargeVO> getFunctionaryInfoList() {
        return functionaryInfoList;
    }

    public List<String> getFunctionary() {
        return functionary;
    }

    /**
     * 修改完成进度按钮的权限
     */
    private boolean show ;
    private List<PlanPerformanceDTO> planPerformanceList;
    private List<PlanWorkDTO> planWordEntityList;
    private List<PlanFinanceDTO> planFinanceEntityList;
    private List<PlanScopeVO> scopeList;
    private List<PlanChargeVO> functionaryInfoList;
    private List<String> visibleScope;
    private List<String> visibleScopeName;
    private List<PlanVisibleBean> userInfoList;
    private List<String> functionary;

    /**
     * Boolean accessor with the is prefix; the flag defaults to false, so an unset instance grants
     * no permission for the progress button.
     */
    public boolean isShow() {
        return show;
    }

    public List<TargetData> getTargetList() {
        return targetList;
    }
}
