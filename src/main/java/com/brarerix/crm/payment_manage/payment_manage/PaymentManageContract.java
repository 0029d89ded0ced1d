/*
 * Pairs the list screen with its presenter. The view asks the presenter for pages of records and
 * pay-style options, and the presenter reports back through the three View callbacks.
 */
package com.brarerix.crm.payment_manage.payment_manage;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.payment_manage.PaymentManageListDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PaymentManageContract {
    interface View extends BaseView{
        /**
         * clearList is returned exactly as the caller passed it, so the view knows whether to
         * replace or append rows.
         */
        void requestListSuccess(boolean clearList,PaymentManageListVO data);
        void queryPayStyleSuccess(List<TypeModel> data);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<PaymentManageContract.View>{
        /**
         * showDialog controls a loading dialog, and clearList is passed back unchanged to
         * requestListSuccess.
         */
        void requestList(boolean showDialog,boolean clearList,PaymentManageListDTO dto);
        void queryPayStyle(String menuType);
    }
}
