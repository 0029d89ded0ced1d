/*
 * Holds one card of the data-center list as a multi-type item. moduleId alone decides the view
 * type that getItemType returns. The other fields carry the payloads a card can show: market
 * target, sales performance, plan and task info from the data-center response, a FinanceDate, and
 * a list of OA results. Every field starts as null or zero and changes only through its setter, so
 * readers must expect any payload to be absent.
 */
package com.brarerix.common.data_home.data_num_center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;

import java.util.List;

public class NumCenterDataCenterAdapterBean implements MultiItemEntity {

    /**
     * Drives getItemType; if it is never set it stays 0, which falls into the default branch and
     * yields type 2.
     */
    private int moduleId;
    private String moduleTitle;

    private WorkLatestNumCenterDataCenterVO.MarketTargetBean marketTarget;
    private List<WorkLatestNumCenterDataCenterVO.SalePerformanceBean> salesPerformance;
    private WorkLatestNumCenterDataCenterVO.PlanInfoBean planInfo;
    private WorkLatestNumCenterDataCenterVO.TaskInfoBean taskInfo;
    private FinanceDate synTheSizeBean;
    /**
     * One field serves whichever OA list the card shows, because the presenter delivers
     * attendance, report, plan, task, meeting and approval results all as List<WorkDataResult>.
     */
    private List<WorkDataResult> oaResultList;
    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public WorkLatestNumCenterDataCenterVO.MarketTargetBean getMarketTarget() {
        return marketTarget;
    }

    public void setMarketTarget(WorkLatestNumCenterDataCenterVO.MarketTargetBean marketTarget) {
        this.marketTarget = marketTarget;
    }

    public List<WorkLatestNumCenterDataCenterVO.SalePerformanceBean> getSalesPerformance() {
        return salesPerformance;
    }

    public void setSalesPerformance(List<WorkLatestNumCenterDataCenterVO.SalePerformanceBean> salesPerformance) {
        this.salesPerformance = salesPerformance;
    }

    public WorkLatestNumCenterDataCenterVO.PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(WorkLatestNumCenterDataCenterVO.PlanInfoBean planInfo) {
        this.planInfo = planInfo;
    }

    public WorkLatestNumCenterDataCenterVO.TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(WorkLatestNumCenterDataCenterVO.TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public FinanceDate getSynTheSizeBean() {
        return synTheSizeBean;
    }

    public void setSynTheSizeBean(FinanceDate synTheSizeBean) {
        this.synTheSizeBean = synTheSizeBean;
    }

    public List<WorkDataResult> getOaResultList() {
        return oaResultList;
    }

    public void setOaResultList(List<WorkDataResult> oaResultList) {
        this.oaResultList = oaResultList;
    }

    /**
     * 模块 1、3、4 各自对应一种条目类型，其余模块统一为类型 2
     */
    @Override
    public int getItemType() {
        // Only 1, 3 and 4 map to themselves; for example moduleId 2, 5 or -1 all return 2, so
        // giving another module its own type means adding a branch here.
        if (moduleId == 1){
            return 1;
        }else if (moduleId == 3){
            return 3;
        }else if (moduleId == 4){
            return 4;
        }else {
            return 2;
        }
    }
}
