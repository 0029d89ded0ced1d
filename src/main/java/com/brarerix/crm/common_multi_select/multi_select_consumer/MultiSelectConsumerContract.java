/*
 * Pairs the customer picker with its presenter: the screen asks for a page through requestList,
 * and the presenter returns the result through requestListSuccess.
 */
package com.brarerix.crm.common_multi_select.multi_select_consumer;

import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectConsumerContract {
    interface Presenter extends BasePresenter<MultiSelectConsumerContract.View> {
        void requestList(SmartRefreshLayout mRefreshLayout, boolean isrefresh, boolean showProgress, ConsumerManageListDTO dto);
    }

    interface View extends BaseView {
        /**
         * isrefresh comes back unchanged from the matching requestList call, so the view knows
         * whether to replace its list.
         */
        void requestListSuccess(boolean isrefresh, ConsumerSelectVO vo);
    }
}
