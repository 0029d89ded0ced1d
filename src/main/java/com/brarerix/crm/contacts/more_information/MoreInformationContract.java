/*
 * Declares the view and presenter pair for the more-information screen: the presenter queries by
 * contact and customer id, then hands the result to setContactsMore.
 */
package com.brarerix.crm.contacts.more_information;

import com.brarerix.crm.contacts.model.result.ContactsMoreBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MoreInformationContract {

    interface View extends BaseView {

        void setContactsMore(ContactsMoreBean contactsMoreBean);
    }

    interface Presenter extends BasePresenter<View> {

        void queryMoreInformation(String contactId, String customerId);

    }

}
