/*
 * Declares the presenter and view contracts for the customer list screen. The presenter fetches a
 * page of customers, either fresh or appended, and the add-customer field template, and the view
 * receives the results through its success and failure callbacks.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ConsumerManageContract {
    interface Presenter extends BasePresenter<ConsumerManageContract.View> {
        void requestList(boolean isLoadMore, boolean showProgress, ConsumerManageListDTO dto);

        void queryCustomField();
    }


    interface View extends BaseView {
        void requestListSuccess(boolean isLoadMore, ConsumerManageVO data);

        void requestListFailure();

        void queryCustomFieldSuccess(CustomFieldVO data);
    }
}
