/*
 * Pairs the lead picker with its presenter: requestList asks for a page, and requestListSuccess
 * delivers the parsed result.
 */
package com.brarerix.crm.common_multi_select.multi_select_thread;

import com.brarerix.crm.model.request.thread.SelectThreadListDTO;
import com.brarerix.crm.model.result.thread.SelectThreadListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectThreadContract {
    interface Presenter extends BasePresenter<MultiSelectThreadContract.View> {
        void requestList(SmartRefreshLayout mRefreshLayout, boolean isrefresh, boolean showProgress, SelectThreadListDTO dto);
    }

    interface View extends BaseView {
        /**
         * isrefresh is echoed from the matching request so the view knows whether to clear mList
         * first.
         */
        void requestListSuccess(boolean isrefresh, SelectThreadListVO vo);
    }
}
