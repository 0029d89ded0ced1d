/*
 * Links the sales target picker with its presenter: the presenter fetches the targets with no
 * arguments, and the view receives the list of target groups.
 */
package com.brarerix.common.plan.select_sale_target;

import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectSaleTargetContract {

    interface Presenter extends BasePresenter<View> {
        void querySaleTarget();
    }

    interface View extends BaseView {
        void querySaleTargetSuccess(List<SaleTargetBean> data);
    }
}
