/*
 * Declares the view and presenter pair for a paged item list: the presenter takes a query object
 * and the refresh layout, and answers through the view's success or failure callback.
 */
package com.belmetec.esp.home.government.to_submit.to_submit_fragment;

import com.belmetec.esp.blow_whistle.model.request.ToSubmitListDTO;
import com.belmetec.esp.blow_whistle.model.result.BlowWhistleListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToSubmitContract {
    interface View extends BaseView {
        void requestListSuccess(BlowWhistleListVO data);
        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout goes to the network call; the view never finishes the refresh or
         * load-more animation itself.
         */
        void requestList(ToSubmitListDTO param, SmartRefreshLayout refreshLayout);
    }
}
