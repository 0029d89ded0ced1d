/*
 * MVP contract for purchase records: the presenter fetches one page of orders, and the view
 * receives either the order list or an error-or-empty signal.
 */
package com.brarerix.common.marketnew.purchaserecords;

import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PurchaseRecordsContract {
    interface Presenter extends BasePresenter<View> {
        void queryOrderDataLIst(int page, SmartRefreshLayout refreshLayout);
    }

    interface View extends BaseView {
        void queryOrderDataLIst(List<ResponseOrderDataVO> orderList);

        void queryOrderDataLIstError();
    }
}
