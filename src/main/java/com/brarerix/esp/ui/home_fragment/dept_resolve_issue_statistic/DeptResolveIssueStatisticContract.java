/*
 * Defines the presenter and view pair for the statistics screen. The view hands a filter DTO to
 * Presenter.requestList, and the presenter answers through the view's success or failure callback.
 */
package com.brarerix.esp.ui.home_fragment.dept_resolve_issue_statistic;

import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * Description: 部门(服务单位)解决问题统计
 */
public class DeptResolveIssueStatisticContract {

    interface Presenter extends BasePresenter<View> {

        // 请求数据列表
        void requestList(DeptResolveIssueStatisticDTO dto);
    }


    /**
     * The success payload may be null; the activity treats null as an empty page.
     */
    interface View extends BaseView {

        // 列表请求成功
        void requestListSuccess(DataCockpitPageVO<ItemOrgStaticVO> data);

        // 列表请求失败
        void requestListFailure();
    }
}
