/*
 * Pairs the purchase-history view with its presenter. The presenter fetches one page and answers
 * through queryOrderDataLIst with the rows, or through queryOrderDataLIstError.
 */
package com.brarerix.common.market.purchase.history;

import com.brarerix.common.model.result.ResponseOrderDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PurchaseHistoryContract {

    interface View extends BaseView {
        /**
         * Receives only non-empty pages, because the presenter routes empty or null results to
         * queryOrderDataLIstError.
         */
        void queryOrderDataLIst(List<ResponseOrderDataVO> data);
        void queryOrderDataLIstError();
    }

    interface Presenter extends BasePresenter<View> {
        void queryOrderDataLIst(int pageNum, SmartRefreshLayout smartRefreshLayout);
    }
}
