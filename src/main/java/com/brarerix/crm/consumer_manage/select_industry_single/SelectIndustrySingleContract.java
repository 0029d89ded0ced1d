/*
 * Pairs an empty presenter interface with an empty view interface for the single-choice industry
 * screen.
 */
package com.brarerix.crm.consumer_manage.select_industry_single;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectIndustrySingleContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }

}
