/*
 * MVP pair for the supervision list. The presenter takes the query, the flag that picks the
 * endpoint and the refresh layout, and reports back through the view's success or failure
 * callback.
 */
package com.belmetec.esp.blow_whistle.supervise;

import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.belmetec.esp.blow_whistle.supervise.model.SuperviseListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperviseContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(SuperviseListDTO dto, int flag, SmartRefreshLayout refreshLayout);
    }

    interface View extends BaseView {
        void requestListSuccess(WillListVO result);

        void requestListFailure();
    }
}
