package com.brarerix.crm.payment_plan.payment_plan;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Pairs the payment plan list view and presenter, so both sides agree on how a refresh flag and a
 * failure are reported.
 */
public class PaymentPlanContract {

    /**
     * The isRefresh flag comes back exactly as it was passed to requestList, so the view can tell
     * which kind of request finished.
     */
    interface View extends BaseView {

        /**
         * 请求回款计划列表成功
         *
         * @param isRefresh 是否刷新
         * @param vo        返回数据
         */
        void requestListSuccess(boolean isRefresh, PaymentPlanListVO vo);

        /**
         * 请求回款计划列表失败
         */
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 请求回款计划列表
         *
         * @param isRefresh    是否刷新
         * @param isShowDialog 是否显示加载框
         * @param dto          dto数据
         */
        void requestList(boolean isRefresh, boolean isShowDialog, PaymentPlanListDTO dto);
    }
}
