/*
 * Defines the two sides of the plan detail screen: the presenter takes one request object per
 * server call, and the view receives the outcome of each call through one matching callback.
 */
package com.brarerix.common.plan.plan_detail.detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PlanDetailContract {

    /**
     * Implemented by PlanDetailPresenter; each method sends one request and answers through the
     * View callback of the same purpose.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取计划详情
         */
        void queryPlanDetail(PlanDetailRequest request);

        /**
         * 关联计划
         */
        void relatePlan(PlanRelateRequest request);

        /**
         * 解除关联计划
         */
        void deleteRelation(PlanDeleteRelateRequest request);

        /**
         * 查找关联计划列表
         */
        void searchRelateList(RelationPlanListRequest request);
    }

    /**
     * Implemented by PlanDetailFragment; relateSuccess and deleteRelateSuccess carry no data, so
     * the relation list is fetched again separately after them.
     */
    interface View extends BaseView {

        /**
         * 设置计划详情
         */
        void setPlanDetail(PlanDetailResult result);

        //关联计划成功
        void relateSuccess();

        //解除关联计划成功
        void deleteRelateSuccess();

        //查找关联计划列表成功
        void getRelationListSuccess(List<RelationPlanListResult> result);
    }
}
