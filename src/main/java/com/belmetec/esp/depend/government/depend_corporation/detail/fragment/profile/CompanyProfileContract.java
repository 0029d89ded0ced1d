/*
 * Empty view and presenter contract for the company profile screen; neither interface adds a
 * method to its base.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.profile;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CompanyProfileContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
