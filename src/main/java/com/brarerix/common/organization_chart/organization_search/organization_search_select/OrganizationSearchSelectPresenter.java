/*
 * Presenter for the search-select screen; it adds nothing to the base implementation, since the
 * activity does all the work.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_select;

import com.brarerix.mvp.BasePresenterImpl;

public class OrganizationSearchSelectPresenter extends BasePresenterImpl<OrganizationSearchSelectContract.View> implements OrganizationSearchSelectContract.Presenter {
}
