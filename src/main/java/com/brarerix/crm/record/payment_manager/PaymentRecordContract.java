/*
 * Pairs the list screen with its presenter. The presenter offers two list requests, one from a
 * query DTO and the other from monitor parameters and a path, and both report back through the
 * view's two callbacks.
 */
package com.brarerix.crm.record.payment_manager;

import com.brarerix.MonitorVO;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ReturnMoneyAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentRecordContract {

    interface View extends BaseView {

        /**
         * isBack true marks a page-1 answer that replaces the shown rows instead of being
         * appended.
         */
        void requestListSuccess(boolean isBack, ReturnMoneyAddRecordVO data);

        void requestListFailure();

    }


    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isBack, boolean showProgress, AddRecordDTO dto, int flag);

        void requestList(boolean isBack, boolean showProgress, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean dto, String deepPath);


    }
}
