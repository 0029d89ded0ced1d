/*
 * Declares the MVP pair for the position data screen. The presenter loads a page of position data,
 * optionally tied to a refresh layout, and saves a status change for one item. The view receives
 * each result.
 */
package com.brarerix.hrm.recruitment_management.position.data;

import com.brarerix.hrm.model.request.DataPositionDTO;
import com.brarerix.hrm.model.result.DataPositionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataPositionContract {
    interface Presenter extends BasePresenter<DataPositionContract.View> {
        void
        requestData(SmartRefreshLayout refreshLayout, DataPositionDTO dto, boolean isShowProgress, int selectButton);

        void requestSave(String id, int status, int position);
    }

    interface View extends BaseView {
        void requestDataSuccess(DataPositionVO data);

        void requestSaveSuccess(int status, int position);
    }
}
