/*
 * Declares the start-grade screen's contract. The presenter loads the groups of an assessment and
 * submits the chosen ones. It reports back through success with the group list and through
 * submitSuccess once the submit call succeeds.
 */
package com.brarerix.hrm.capacity_performance.activity.start_grade;

import com.brarerix.hrm.capacity_performance.model.request.GradeSubmitParams;
import com.brarerix.hrm.capacity_performance.model.result.StartGradeCheckGroupResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class StartGradeContract {
    interface View extends BaseView {
        void success(List<StartGradeCheckGroupResult> list);
        void submitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getGradeList(Long assessId);
        void submit(GradeSubmitParams params);
    }
}
