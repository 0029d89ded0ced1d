/*
 * Presenter for the multiple-choice industry screen. It adds nothing to the base presenter, and
 * the activity does all of its own work.
 */
package com.brarerix.crm.consumer_manage.select_industry_multiple;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectIndustryMultiplePresenter extends BasePresenterImpl<SelectIndustryMultipleContract.View> implements SelectIndustryMultipleContract.Presenter {

}
