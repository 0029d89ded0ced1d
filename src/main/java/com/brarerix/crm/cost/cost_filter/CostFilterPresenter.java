/*
 * Forwards a type-code query to CRMUtils.querySelectType with the view's context and net tag, and
 * relays the returned list to the view under the same code.
 */
package com.brarerix.crm.cost.cost_filter;

import com.brarerix.crm.CRMUtils;
import com.brarerix.mvp.BasePresenterImpl;

public class CostFilterPresenter extends BasePresenterImpl<CostFilterContract.View> implements CostFilterContract.Presenter {

    @Override
    public void queryAllType(final String typeCode) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), typeCode, typeModelList -> mView.queryTypeListSuccess(typeCode, typeModelList));
    }
}
