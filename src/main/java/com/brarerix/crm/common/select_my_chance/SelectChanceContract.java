/*
 * Pairs the chance picker's view callback with its presenter request: the presenter fetches one
 * page for a query and passes its data, which may be null, to requestListSuccess.
 */
package com.brarerix.crm.common.select_my_chance;

import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectChanceContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ChanceListVO result);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress,
                         MyChanceListDTO dto);
    }
}
