/*
 * Pairs the contact create and edit screen with its presenter: the presenter loads option lists
 * and sends new or edited contacts, then reports back through the View callbacks.
 */
package com.brarerix.crm.contacts.create_contacts;

import com.brarerix.crm.contacts.model.request.ContactsCreateModel;
import com.brarerix.crm.contacts.model.request.ContactsInfo;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * DESCRIPTION: 创建联系人
 */
public class CreateContactsContract {

    interface View extends BaseView {

        /**
         * Receives the same type string that was passed to queryAllType, so one view can tell
         * several option lists apart.
         */
        void queryTypeListSuccess(String type, List<TypeModel> list);

        void addSuccess(String id);

        void editSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        void queryAllType(String type);

        void addContacts(ContactsCreateModel createModel);

        void editContacts(ContactsInfo createModel);

    }
}
