/*
 * Declares the view callbacks and the presenter call for the opportunity list: the presenter's
 * requestList takes the refresh and progress flags, the query and the source code, and the outcome
 * comes back through requestListSuccess or requestListFailure.
 */
package com.brarerix.crm.record.chance;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.ChanceAddRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceRecordContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ChanceAddRecordVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO, int sourceCode);

    }
}
