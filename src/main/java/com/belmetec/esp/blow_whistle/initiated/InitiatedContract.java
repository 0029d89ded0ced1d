/*
 * Pairs the view and presenter contracts for the submitted-matters list. The presenter takes a
 * request and the refresh layout, and it answers the view with a single success or failure
 * callback.
 */
package com.belmetec.esp.blow_whistle.initiated;

import com.belmetec.esp.blow_whistle.model.request.InitiatedListDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InitiatedContract {
    interface View extends BaseView {
        void requestListSuccess(WillListVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(InitiatedListDTO dto, SmartRefreshLayout refreshLayout);
    }
}
