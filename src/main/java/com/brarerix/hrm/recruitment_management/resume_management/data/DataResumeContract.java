package com.brarerix.hrm.recruitment_management.resume_management.data;

import com.brarerix.hrm.model.request.DataHrmDTO;
import com.brarerix.hrm.model.result.DataResumeVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Contract between the resume list screen and its presenter.
 */
public class DataResumeContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * @param refreshLayout layout
         * @param dto           dto
         * @param isShowDialog  whether to show a progress dialog
         * @param pageType      list type, selects the endpoint
         */
        void requestData(SmartRefreshLayout refreshLayout, DataHrmDTO dto, boolean isShowDialog, int pageType);
    }

    interface View extends BaseView {

        /**
         * Receives the response data field, which may be null. Callers must handle that.
         */
        void requestDataSuccess(DataResumeVO response);
    }
}
