/*
 * Pairs the view and presenter for the job-position picker, with one load path for the full
 * grouped tree and one for a keyword search.
 */
package com.brarerix.oa.approval.process_management.select_job;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;
import com.brarerix.oa.model.result.approval.SearchWorkPositionResult;

import java.util.List;

public class SelectJobPostContract {

    interface View extends BaseView {
        void getWorkPositionGroupTree(List<GetWorkPositionGroupTree> getWorkPositionGroupTrees);

        /**
         * Receives the search result object, which may be null; the view turns it into rows.
         */
        void getWorkPositionQuery(SearchWorkPositionResult searchWorkPositionResult);
    }

    interface Presenter extends BasePresenter<View> {
        void getWorkPositionGroupTree();

        void getWorkPositionQuery(String searchKey);
    }
}
