/*
 * Declares the empty MVP view and presenter interfaces that link the search-select activity with
 * its presenter.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_select;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrganizationSearchSelectContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
