/*
 * Pairs the list screen's two result callbacks with the presenter's single request method; as
 * `WillPresenter` wires it, a successful response calls `requestListSuccess` with its data, and a
 * failure calls `requestListFailure`.
 */
package com.belmetec.esp.blow_whistle.will;

import com.belmetec.esp.blow_whistle.model.request.WillListDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WillContract {
    interface View extends BaseView {
        void requestListSuccess(WillListVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(WillListDTO data, SmartRefreshLayout refreshLayout);
    }
}
