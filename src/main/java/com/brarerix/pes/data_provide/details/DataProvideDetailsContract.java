/*
 * Pairs the details screen with its presenter: load a report by id, delete it, and the two success
 * callbacks the view receives.
 */
package com.brarerix.pes.data_provide.details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.result.DataProvideDetailsVO;

public class DataProvideDetailsContract {
    interface View extends BaseView {
        void getReportDataInfoonSuccess(DataProvideDetailsVO vo);
        void deleteReportOnSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getReportDataInfo(String reportId);
        void deleteReport(String reportId);
    }
}
