/*
 * Pairs the write-report screen's view and presenter: each presenter fetch answers through the
 * view callback of the same name, one with report templates and one with the fixed entry list.
 */
package com.brarerix.oa.report.write.fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.WriteReportMainModel;
import com.brarerix.oa.model.result.GetReportTemplateListResult;

import java.util.List;

public class WriteReportContract {
    interface View extends BaseView {
        void getTemplateList(List<GetReportTemplateListResult> results);
        void getWriteReportMainModels(List<WriteReportMainModel> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getTemplateList();
        void getWriteReportMainModels();
    }
}
