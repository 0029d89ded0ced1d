/*
 * Declares the list-screen callbacks for a successful or failed page request. Also declares the
 * presenter call that posts a paging request and passes the refresh layout to the network layer.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current;

import com.belmetec.esp.depend.government.depend_setting.model.request.DependCurrentListDTO;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DependCurrentContract {
    interface View extends BaseView {

        void requestListSuccess(DependCurrentListVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<DependCurrentContract.View> {

        void requestList(DependCurrentListDTO dependCurrentListDTO, SmartRefreshLayout mRefreshLayout);
    }
}
