/*
 * Declares the customer-selection contract: the presenter fetches a page for a contact and an
 * optional name, and the view gets the data with the refresh flag.
 */
package com.brarerix.crm.follow.select_contacts_consumer;

import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectConsumerContract {
    interface View extends BaseView {

        /**
         * The data may be null, and refresh tells the view whether to replace or append.
         */
        void requestListSuccess(boolean refresh, ConsumerSelectVO data);

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean refresh, boolean showProgress, String contactId, String customerName, int page);

    }
}
