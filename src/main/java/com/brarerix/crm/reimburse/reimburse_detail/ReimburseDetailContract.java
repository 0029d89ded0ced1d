/*
 * Pairs the detail screen's view callbacks with the presenter requests that feed them, both keyed
 * by expense id: requestDetail answers through requestDetailSuccess, and deleteReimburse answers
 * through deleteSuccess.
 */
package com.brarerix.crm.reimburse.reimburse_detail;

import com.brarerix.crm.model.result.reimburse.ReimburseDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReimburseDetailContract {

    interface View extends BaseView {
        // 请求详情回调
        void requestDetailSuccess(ReimburseDetailVO reimburseDetailVO);
        void deleteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        // 请求详情接口
        void requestDetail(String expenseId);
        void deleteReimburse(String expenseId);
    }
}
