/*
 * Empty view and presenter interfaces that type the data detail fragment and its presenter to each
 * other.
 */
package com.brarerix.crm.consumer_manage.detail_data_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailDataDetailContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
