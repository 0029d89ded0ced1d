/*
 * Defines the view callbacks and presenter calls of the approval process list. The presenter loads
 * a page or deletes by id. The view gets the loaded page or the position of the row to remove.
 */
package com.brarerix.oa.approval.process_management.list;

import com.brarerix.base.model.PageUtil;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.PageApproveProcessDTO;
import com.brarerix.oa.model.result.approval.PageApprovalProcessResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApprovalProcessManagementContract {
    interface View extends BaseView {

        void pageApproveProcess(PageUtil<PageApprovalProcessResult> response);

        void deleteApproveProcess(int position);
    }

    interface Presenter extends BasePresenter<ApprovalProcessManagementContract.View> {

        void pageApproveProcess(PageApproveProcessDTO dto, SmartRefreshLayout smartRefreshLayout, boolean showProgress);

        void deleteApproveProcess(Long id, int position);
    }
}
