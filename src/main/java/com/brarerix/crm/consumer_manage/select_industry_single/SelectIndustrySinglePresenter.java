/*
 * Presenter for the single-choice industry screen. It adds nothing to the base presenter.
 */
package com.brarerix.crm.consumer_manage.select_industry_single;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectIndustrySinglePresenter extends BasePresenterImpl<SelectIndustrySingleContract.View> implements SelectIndustrySingleContract.Presenter {

}
