/*
 * Pairs the list request with its callback. The presenter passes its refresh flag back unchanged
 * to requestListSuccess, which uses it to choose between replacing and appending rows.
 */
package com.brarerix.crm.connect_presenter.select_thread;

import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectThreadContract {
    interface View extends BaseView {
        void requestListSuccess(boolean refresh, SelectThreadListVO vo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout layout, boolean refresh, boolean showProgress, SelectThreadListDTO dto);
    }
}
