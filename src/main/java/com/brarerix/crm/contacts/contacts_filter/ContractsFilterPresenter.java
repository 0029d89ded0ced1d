/*
 * Passes the type query to CRMUtils.querySelectType with the view's context and network tag, then
 * hands the list to the view together with the requested typeIndex.
 */
package com.brarerix.crm.contacts.contacts_filter;

import com.brarerix.crm.CRMUtils;
import com.brarerix.mvp.BasePresenterImpl;

public class ContractsFilterPresenter extends BasePresenterImpl<ContactsFilterContract.View> implements ContactsFilterContract.Presenter {
    @Override
    public void queryAllType(String typeIndex) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), typeIndex, typeList -> {
            mView.queryTypeListSuccess(typeIndex, typeList);
        });
    }
}
