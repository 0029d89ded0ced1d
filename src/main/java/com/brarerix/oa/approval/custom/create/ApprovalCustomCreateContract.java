/*
 * Pairs the create screen's view callbacks with the presenter requests that load a form template
 * or draft, delete a form, submit or save it, and calculate its approval flow. Each presenter
 * request answers through the matching view method.
 */
package com.brarerix.oa.approval.custom.create;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.custom.module.ApprovalCustomBean;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.ApprovalProcessBean;

/**
 * @describe：自定义审批单
 */

public class ApprovalCustomCreateContract {

    interface View extends BaseView {
        /**
         * 获取创建所需的模版数据
         *
         * @param data
         */
        void requestModuleDataSuccess(ApprovalCustomTemplateData data);

        /**
         * Called when the template request fails, in place of requestModuleDataSuccess.
         */
        void requestModuleDataFailure();

        /**
         * 获取草稿数据
         *
         * @param data
         */
        void requestDraftDataSuccess(ApprovalCustomBean data);

        void deleteModuleSuccess();

        /**
         * 创建审批
         *
         * @param id     当前创建的id
         * @param status 审批单状态 0:提交 1：保存草稿
         */
        void createApprovalSuccess(String id, int status);

        /**
         * Delivers the approval flow calculated for the current form contents.
         */
        void requestProcessSuccess(ApprovalProcessBean bean);

        /**
         * 请求流程失败
         */
        void requestProcessFailure(HttpFailure failure);
    }

    /**
     * createApproval's status is handed back unchanged in createApprovalSuccess, so the view can
     * tell a submit from a draft save.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 根据模版id获取创建模版所需要的数据
         *
         * @param moduleId
         */
        void requestModuleData(String moduleId);

        /**
         * 根据审批单id获取草稿数据
         *
         * @param approvalId
         */
        void requestDraftData(String approvalId);

        /**
         * 删除审批单
         *
         * @param approvalId
         */
        void deleteModule(String approvalId);

        /**
         * 创建自定义审批单
         *
         * @param bean
         * @param status 0:提交 1：保存草稿
         */
        void createApproval(ApprovalCustomBean bean, int status);

        /**
         * 获取流程图
         *
         * @param bean
         */
        void requestProcess(ApprovalCustomBean bean);
    }
}
