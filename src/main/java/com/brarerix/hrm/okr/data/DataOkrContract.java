/*
 * Declares the contract for the OKR list screen: the presenter takes the refresh layout, the
 * request object and a progress flag, and the view receives the parsed page.
 */
package com.brarerix.hrm.okr.data;

import com.brarerix.hrm.model.request.DataOkrDTO;
import com.brarerix.hrm.model.result.DataOkrVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataOkrContract {
    interface View extends BaseView {
        void requestDataSuccess(DataOkrVO dataOkrVO);
    }

    interface Presenter extends BasePresenter<DataOkrContract.View> {
        void requestData(SmartRefreshLayout smartRefreshLayout,DataOkrDTO dataOkrDTO, boolean showProgress);
    }
}
