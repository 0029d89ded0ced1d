/*
 * Pairs the urge-adding view with its presenter: addUrge posts the urge, and submitSuccess reports
 * a successful response.
 */
package com.brarerix.oa.approval.urge;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.approval.urge.bean.ApprovalUrgeDTO;

public interface AddApprovalUrgeContract {
    interface Presenter extends BasePresenter<AddApprovalUrgeContract.View> {
        void addUrge(ApprovalUrgeDTO approvalUrgeDTO);
    }
    interface View extends BaseView {
        void submitSuccess();
    }
}
