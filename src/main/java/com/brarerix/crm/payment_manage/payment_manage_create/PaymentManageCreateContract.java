/*
 * Declares the view callbacks (pay-style list loaded, record created with its id) and the
 * presenter actions (load types, submit record) that the activity and presenter exchange.
 */
package com.brarerix.crm.payment_manage.payment_manage_create;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.payment_manage.PaymentManageCreateDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * description ：新建回款记录Contract
 */
public class PaymentManageCreateContract {
    interface View extends BaseView {
        void queryTypeListSuccess(List<TypeModel> list);
        void commitSuccess(String paymentManageId);
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType();

        void commit(PaymentManageCreateDTO paymentManageCreateDTO);
    }
}
