/*
 * Answers the filter page's type queries by delegating to CRMUtils.querySelectType and echoing the
 * requested type with the returned list, so the view can route the list by type.
 */
package com.brarerix.crm.thread.thread_filter;

import com.brarerix.crm.CRMUtils;
import com.brarerix.mvp.BasePresenterImpl;

public class ThreadFilterPresenter extends BasePresenterImpl<ThreadFilterContract.View> implements ThreadFilterContract.Presenter {

    @Override
    public void queryAllType(final String type) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, list -> mView.queryTypeListSuccess(type, list));
    }

}
