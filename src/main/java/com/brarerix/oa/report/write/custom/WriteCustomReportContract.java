/*
 * Defines the presenter and view interfaces for writing a custom report: presenter methods start
 * requests or transform data, and view methods with matching names receive the results. The
 * presenter holds the view through BasePresenter<View>.
 */
package com.brarerix.oa.report.write.custom;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.report.adapter.WriteCustomReportAdapter;

import java.util.List;

/**
 * 写自定义汇报
 */
public class WriteCustomReportContract {

    interface Presenter extends BasePresenter<View> {

        void getTemplate(Long templateId);

        /**
         * The implementation also calls getReceiverList when there is no draft, when the draft has
         * no receivers, when the user declines an older draft, or when the request fails.
         */
        void getDraftReport(Long templateId, int reportTypeId);

        void getReceiverList(int reportTypeId);

        void getPermission(Long templateId);

        void writeReport(DraftReportModel model);

        void updateReport(DraftReportModel model);

        void uploadFilesByUri(List<ImageResultModel> data, int position);

        void saveDraftReport(DraftReportModel model);

        void refreshAdapterData(DraftReportModel model, WriteCustomReportAdapter writeCustomReportAdapter);
    }

    interface View extends BaseView {

        void getTemplate(ReportTemplate model);

        void getDraftReport(DraftReportModel model);

        void getReceiverList(List<ReceiverBean> data);

        void getPermission(boolean permission);

        /**
         * Receives the Long that the server returns after a successful submission.
         */
        void writeReport(Long draftId);

        void updateReport();

        void uploadFilesByUri(List<ImageResultModel> data, int position);

        /**
         * Receives the adapter's own list, with its items changed in place by the presenter's
         * merge.
         */
        void refreshAdapterData(List<TemplateDataBean> data);
    }
}
