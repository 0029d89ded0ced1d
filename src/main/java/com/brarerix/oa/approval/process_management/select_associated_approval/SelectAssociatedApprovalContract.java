/*
 * Pairs the view and presenter for the associated-approval picker: the presenter's
 * queryApproveType starts the load, and the view's queryApproveType receives the grouped results.
 */
package com.brarerix.oa.approval.process_management.select_associated_approval;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.QueryApproveTypeResult;

import java.util.List;

public class SelectAssociatedApprovalContract {

    interface View extends BaseView {
        void queryApproveType(List<QueryApproveTypeResult> queryApproveTypeResults);
    }

    interface Presenter extends BasePresenter<View> {
        void queryApproveType();
    }
}
