/*
 * Declares an empty view and presenter pair for the manage tab, so the fragment and presenter fit
 * the MVP base classes without adding any calls.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManageContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<ManageContract.View> {

    }

}
