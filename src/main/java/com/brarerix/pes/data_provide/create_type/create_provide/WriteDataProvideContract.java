/*
 * Declares the requests and success callbacks for a report entry screen. The requests load date
 * types, a template and a draft, and submit, update or draft a report. Each presenter request
 * answers through the matching callback below.
 */
package com.brarerix.pes.data_provide.create_type.create_provide;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.AddReportDataDTO;
import com.brarerix.pes.model.request.ReportTemplateSearchDTO;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.brarerix.pes.model.result.DataTypeVO;
import com.brarerix.pes.model.result.TemplateVO;

import java.util.List;

public class WriteDataProvideContract {
    /**
     * Every callback here is for success. The presenter has no failure callback into the view.
     */
    interface View extends BaseView {
        //请求type
        void getDateTypeListonSuccess(List<DataTypeVO> list);

        //请求模板
        void getTemplateonSuccess(TemplateVO templateVO);

        //提交数据
        void postReportDataonSuccess(String s);

        //暂存草稿箱
        void draftReportOnSuccess();

        //更新数据
        void updateReportOnSuccess();
        //请求草稿详情
        void getDraftOnSuccess(DataProvideDetailsVO vo);
    }

    interface Presenter extends BasePresenter<View> {
        //请求type
        void getDateTypeList(String type);

        //请求模板
        void getTemplate(ReportTemplateSearchDTO dto);

        //提交数据
        void postReportData(AddReportDataDTO dto);

        //暂存草稿箱
        void draftReport(AddReportDataDTO dto);

        //更新数据
        void updateReportData(AddReportDataDTO dto);
        /**
         * Loads a draft by id. It answers through getDraftOnSuccess.
         */
        void getDraft(String id);
    }
}
