/*
 * Defines the MVP contract for the assessment member list. The presenter loads one name-filtered
 * page, publishes results or deletes the assessment. The view receives each page through success
 * and hears about a finished deletion through delSuccess.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_details;

import com.brarerix.hrm.capacity_performance.model.result.CheckMemberBase;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckMember;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceCheckDetailsContract {
    interface View extends BaseView {
        void success(CheckMemberBase<PerformanceCheckMember> baseList);

        void delSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(int pageNum, Long assessId, String assessName, SmartRefreshLayout smartRefreshLayout);

        void publicityResult(Long assessId);

        void delCheck(Long assessId);
    }
}
