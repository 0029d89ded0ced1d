/*
 * Presenter for the company profile screen; it adds nothing to BasePresenterImpl and holds no
 * state.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.profile;

import com.brarerix.mvp.BasePresenterImpl;

public class CompanyProfilePresenter extends BasePresenterImpl<CompanyProfileContract.View>
        implements CompanyProfileContract.Presenter {

}
