/*
 * Declares the plan detail screen's presenter operations and their matching view callbacks.
 * queryPlanDetail feeds setPlanDetail, searchRelateList feeds getRelationListSuccess, relatePlan
 * ends in relateSuccess and deleteRelation ends in deleteRelateSuccess.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 工作计划详情
 */
public class WorkPlanDetailContract {

    interface Presenter extends BasePresenter<View> {

        //计划详情
        void queryPlanDetail(PlanDetailRequest planDetailRequest);

        // 查询可以关联的计划列表
        void searchRelateList(RelationPlanListRequest relationPlanListRequest);

        // 计划关联
        void relatePlan(PlanRelateRequest planRelateRequest);

        // 删除计划关联
        void deleteRelation(PlanDeleteRelateRequest planDeleteRelateRequest);
    }

    /**
     * relateSuccess and deleteRelateSuccess take no arguments. A view that needs updated data
     * after relating or deleting must get it through another call, such as queryPlanDetail.
     */
    interface View extends BaseView {

        //计划详情
        void setPlanDetail(PlanDetailResult result);

        // 可关联的计划列表
        void getRelationListSuccess(List<RelationPlanListResult> list);

        // 计划关联成功
        void relateSuccess();

        //删除关联
        void deleteRelateSuccess();
    }
}
