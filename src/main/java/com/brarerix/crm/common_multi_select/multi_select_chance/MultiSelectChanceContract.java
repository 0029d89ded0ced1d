/*
 * Contract between the chance picker screen and its presenter: the presenter posts a list query,
 * and the view receives the result with the refresh flag passed back unchanged.
 */
package com.brarerix.crm.common_multi_select.multi_select_chance;

import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectChanceContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefreshList, ChanceListVO data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefreshList, boolean showProgress, MyChanceListDTO dto);
    }
}
