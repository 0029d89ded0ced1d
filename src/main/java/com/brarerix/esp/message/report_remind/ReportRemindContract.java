/*
 * Pairs the report reminder screen with its presenter: the view takes one page of reminders, and
 * the presenter posts a paging request, showing progress only when asked.
 */
package com.brarerix.esp.message.report_remind;

import com.brarerix.esp.model.message.ReportRemindDTO;
import com.brarerix.esp.model.message.ReportRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportRemindContract {

    interface View extends BaseView {

        void requestListSuccess(ReportRemindVO vo);

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout layout, boolean showProgress, ReportRemindDTO dto);
    }
}
