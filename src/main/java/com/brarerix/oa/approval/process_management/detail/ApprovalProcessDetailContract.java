/*
 * Declares the calls between the process detail screen and its presenter. The presenter fetches or
 * deletes a process by id. The view then receives the parsed detail, or a notice that deletion
 * returned.
 */
package com.brarerix.oa.approval.process_management.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult;

public class ApprovalProcessDetailContract {

    interface View extends BaseView {
        /**
         * 获取审批流程详情回调
         *
         * @param getApproveProcessDetailResult 流程详情
         */
        void getApproveProcessDetail(GetApproveProcessDetailResult getApproveProcessDetailResult);

        /**
         * 删除审批流程回调
         */
        void deleteApproveProcess();
    }

    /**
     * The fetch method takes a primitive long, while the delete method takes a boxed Long.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取审批流程详情
         *
         * @param processId 流程ID
         */
        void getApproveProcessDetail(long processId);

        /**
         * 删除审批流程
         *
         * @param processId 流程ID
         */
        void deleteApproveProcess(Long processId);
    }
}
