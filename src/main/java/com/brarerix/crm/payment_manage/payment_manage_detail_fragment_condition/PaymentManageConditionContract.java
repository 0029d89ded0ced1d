/*
 * Defines the contract for the paged activity list: requestList takes the refresh layout, a
 * refresh flag, a progress flag and the query DTO. The view gets either the parsed page, tagged
 * with whether it was a refresh, or a failure signal.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail_fragment_condition;

import com.brarerix.crm.model.request.payment_manage.PaymentManageConditionDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentManageConditionContract {

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, PaymentManageConditionVO bean);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean showProgress, PaymentManageConditionDTO conditionDTO);
    }
}
