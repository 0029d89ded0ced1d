/*
 * Pairs the report record list with its presenter: one paged list request with a progress flag,
 * answered by a success or a failure callback.
 */
package com.brarerix.pes.data_provide.record;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.DataProvideListDTO;
import com.brarerix.pes.model.result.DataProvideVO;

public class DataProvideRecordContract {
    interface View extends BaseView {
        void getDataProvideListonSuccess(DataProvideVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void getDataProvideList(boolean showProgress, DataProvideListDTO dto);
    }
}
