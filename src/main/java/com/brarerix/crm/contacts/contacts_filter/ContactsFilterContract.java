/*
 * Defines the MVP pair for the filter screen: the presenter asks for one dictionary type by index,
 * and the view gets that index back with its list.
 */
package com.brarerix.crm.contacts.contacts_filter;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ContactsFilterContract {

    interface View extends BaseView {
        void queryTypeListSuccess(String typeIndex, List<TypeModel> typeList);
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String typeIndex);
    }
}
