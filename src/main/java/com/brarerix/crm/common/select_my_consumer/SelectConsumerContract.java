/*
 * Pairs the customer picker's view callback with its presenter request, where type picks between
 * two endpoints and the view receives one page of data, which may be null.
 */
package com.brarerix.crm.common.select_my_consumer;

import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectConsumerContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ConsumerSelectVO result);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress,
                         ConsumerManageListDTO dto, int type);
    }
}
