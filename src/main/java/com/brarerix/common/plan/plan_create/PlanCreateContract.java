/*
 * Pairs the presenter and view interfaces for creating and editing plans: the view calls the
 * presenter's add, edit or type-query methods with a request or a code, and the presenter answers
 * through the view's success callbacks.
 */
package com.brarerix.common.plan.plan_create;

import com.brarerix.base.model.TypeModel;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PlanCreateContract {
    interface Presenter extends BasePresenter<View> {
        //添加工作计划
        void addWorkPlan(PlanAddRequest request);

        //添加市场检查计划
        void addMarketPlan(PlanAddRequest request);

        //编辑
        void editPlan(PlanAddRequest request);

        //获取所有检查类型
        void queryAllType(String code);
    }

    interface View extends BaseView {
        //检查类型查询
        void queryTypeListSuccess(String code,List<TypeModel> list);

        void addSuccess();

        void editSuccess();
    }
}
