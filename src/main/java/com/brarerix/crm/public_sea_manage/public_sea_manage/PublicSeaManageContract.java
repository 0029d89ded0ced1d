/*
 * Declares the MVP pair for the public-sea customer screen: the presenter issues the custom-field,
 * sea-list and customer-list requests, and the view gets each result through a matching callback.
 * Only the customer-list request has a failure callback, and requestList hands isRefresh back
 * through requestListSuccess so the view knows which kind of load produced the data.
 */
package com.brarerix.crm.public_sea_manage.public_sea_manage;

import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.request.public_sea.PublicSeaConsumerListDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaConsumerListVO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PublicSeaManageContract {
    interface Presenter extends BasePresenter<View> {
        void queryCustomField();
        void requestSeaList(PublicSeaListDTO dto);
        void requestList(boolean isRefresh,boolean isShowProgress, PublicSeaConsumerListDTO dto);
    }

    interface View extends BaseView {
        void queryCustomFieldSuccess(CustomFieldVO data);
        void requestPublicSeaListSuccess(List<PublicSeaListBean> list);
        void requestListSuccess(boolean isRefresh, PublicSeaConsumerListVO data);
        void requestListFailure();
    }
}
