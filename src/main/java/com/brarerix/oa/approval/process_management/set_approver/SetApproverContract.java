/*
 * Pairs the view and presenter for loading department head levels. Calling the presenter's
 * queryApproveDeptHeadLevel issues the request, and the view's method of the same name receives
 * the resulting list.
 */
package com.brarerix.oa.approval.process_management.set_approver;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.QueryApproveDeptHeadLevelResult;

import java.util.List;

public class SetApproverContract {
    interface View extends BaseView {
        void queryApproveDeptHeadLevel(List<QueryApproveDeptHeadLevelResult> data);
    }

    interface Presenter extends BasePresenter<View> {
        void queryApproveDeptHeadLevel();
    }
}
