/*
 * Defines the contract between the report list screen and its presenter. The presenter fetches a
 * page of reports or sends a like toggle. It then calls back the matching View method with the
 * page result, or with the position of the liked row.
 */
package com.brarerix.oa.report.read.fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.LookReportRequestBean;
import com.brarerix.oa.model.result.LookReportResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class ReadReportContract {

    interface View extends BaseView {

        void pageReadReport(LookReportResultBean result);

        void laudReport(int position);
    }

    interface Presenter extends BasePresenter<View> {

        void pageReadReport(LookReportRequestBean request, SmartRefreshLayout refreshLayout, boolean isProcess);

        void laudReport(LaudReportRequest request, int position);
    }
}
