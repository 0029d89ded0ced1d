/*
 * View and presenter interfaces for the filter screens; both add nothing to their MVP base types.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReimburseFilterContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
