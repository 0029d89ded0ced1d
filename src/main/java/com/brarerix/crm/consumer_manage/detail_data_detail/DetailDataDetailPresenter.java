/*
 * Declares no members and adds nothing beyond what BasePresenterImpl gives the contract view.
 */
package com.brarerix.crm.consumer_manage.detail_data_detail;

import com.brarerix.mvp.BasePresenterImpl;

public class DetailDataDetailPresenter extends BasePresenterImpl<DetailDataDetailContract.View>
        implements DetailDataDetailContract.Presenter {

}
