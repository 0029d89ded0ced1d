/*
 * Declares the contract for the create-approval screen. The presenter runs two permission queries
 * and one custom-module request, and hands each result to its own view callback. getList then
 * builds the group list from the two permission flags the view has collected.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.custom.module.ApprovalCustomModuleData;
import com.brarerix.oa.model.ApprovalListModel;

import java.util.List;

public class ApprovalContract {

    interface View extends BaseView {

        void queryIsHaveCrmLimitSuccess(boolean isHave);

        void queryIsHaveCustomLimitSuccess(boolean isHave);

        void requestApprovalModuleDataSuccess(List<ApprovalCustomModuleData> moduleData);
    }

    interface Presenter extends BasePresenter<View> {

        List<ApprovalListModel> getList(boolean isHaveLimit, boolean isHaveCustomLimit);

        /**
         * 查询自定义审批是否有权限
         */
        void queryIsHaveCustomLimit();

        /**
         * 查询客户管理是否有权限
         */
        void queryIsHaveCrmLimit();

        /**
         * 请求自定义审批中的module列表
         */
        void requestApprovalModuleData();
    }
}
