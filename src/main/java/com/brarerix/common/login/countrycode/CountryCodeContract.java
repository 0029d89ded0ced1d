/*
 * Pairs the country-code view, which receives the flattened country list, with the presenter that
 * fetches it.
 */
package com.brarerix.common.login.countrycode;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CountryCodeContract {

    interface View extends BaseView {

        void requestCodeSuccess(List<CountryCodeResultBean.CountryCodeBean> list);
    }

    interface Presenter extends BasePresenter<CountryCodeContract.View> {

        void requestCodeList();
    }

}
