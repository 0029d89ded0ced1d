/*
 * Declares the sale plan presenter's requests and the view callbacks they report to: the admin
 * check, create permission, the sales target menu and its detail, plan deletion, the list of plans
 * that can be related, relating and unrelating a plan, and plan detail. Each presenter call
 * answers through its own view method, and some callbacks pass back values taken from the request.
 */
package com.brarerix.common.plan.crm_sale_plan_new;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.request.SaleTargetDetailDTO;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.RelationPlanListResultNew;
import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.common.plan.model.result.SaleTargetDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SalePlanConstract {

    /**
     * The position given to deleteRelation is never sent to the server; it is handed back
     * unchanged to deleteRelateSuccess.
     */
    public interface Presenter extends BasePresenter<SalePlanConstract.View> {

        /**
         * 请求当前用户是否为管理员
         */
        void requestIsMaster();

        /**
         * 查询是否有创建销售计划权限
         */
        void queryHaveCreatePermission(String planCode);

        /**
         * 查询销售指标菜单
         */
        void querySaleTarget();

        /**
         * 查询指定销售指标的信息
         */
        void querySaleTargetDetail(SaleTargetDetailDTO dto);

        /**
         * 删除计划
         */
        void deletePlan(String id);

        /**
         * 查询对应可选关联列表
         */
        void searchRelateList(RelationPlanListRequest request);

        /**
         * 删除计划关联目标
         */
        void deleteRelation(PlanDeleteRelateRequest request, int position);

        /**
         * 计划关联目标
         */
        void relatePlan(PlanRelateRequest request);

        /**
         * 查询计划详情
         */
        void queryPlanDetail(PlanDetailRequest request);

    }


    /**
     * Each method is called from a presenter success listener, one per request type; this
     * interface declares no failure callbacks.
     */
    public interface View extends BaseView {

        /**
         * 请求当前用户是否为管理员成功
         */
        void requestIsMasterSuccess(boolean isMaster);

        /**
         * 查询是否有创建销售计划权限
         */
        void queryHaveCreatePermissionSuccess(boolean haveCreatePermission);

        /**
         * Receives the menu list from querySaleTarget exactly as parsed from the response data.
         */
        void querySaleTargetSuccess(List<SaleTargetBean> data);

        /**
         * type is the scope of the DTO that was posted, passed back alongside the result.
         */
        void querySaleTargetDetailSuccess(SaleTargetDetailBean data, int type);

        //删除计划成功
        void deletePlanSuccess();

        //获取计划关联列表
        void getRelationListSuccess(List<RelationPlanListResultNew> stageList);

        //删除计划关联
        void deleteRelateSuccess(int position);

        //计划关联成功
        void relateSuccess();

        //计划详情
        void setPlanDetail(PlanDetailResult data);
    }
}
