/*
 * Defines the MVP pair for the staff statistics list. The presenter fetches a page, and the view
 * receives it through requestDataSuccess.
 */
package com.brarerix.hrm.labor_relation_manager.data;

import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataStaffVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataStaffContract {
    interface View extends BaseView {
        void requestDataSuccess(DataStaffVO resultsBean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The type is the statistic code (112 to 117) that the activity reads from its intent.
         */
        void requestData(SmartRefreshLayout refreshLayout, DataHrmDTO dataHrmDTO, boolean needDialog, int type);
    }

}
