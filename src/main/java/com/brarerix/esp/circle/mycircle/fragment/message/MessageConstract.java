/*
 * Pairs the view and presenter contracts for loading circle messages. The presenter takes a query
 * and a refresh flag, and the view receives the resulting MessageBean with that same flag.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageConstract {

    interface View extends BaseView {

        void queryCircleMessageSuccess(boolean isRefresh,MessageBean messageBean);

    }

    interface Presenter extends BasePresenter<View> {

        void queryCircleMessage(boolean isRefresh,QueryMessageModel queryMessageModel, SmartRefreshLayout refreshLayout);
    }
}
