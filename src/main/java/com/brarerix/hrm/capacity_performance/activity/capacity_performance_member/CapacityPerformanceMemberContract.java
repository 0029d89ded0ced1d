/*
 * Declares the pair used by the member list screen: the presenter fetches a page of assessments
 * filtered by name and passes the decoded body to View.success.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance_member;

import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CapacityPerformanceMemberContract {

  interface View extends BaseView {
    void success(BaseMine<MineResult> baseList);
  }

  interface Presenter extends BasePresenter<View> {
    void httpRequest(int pageNum, String content, SmartRefreshLayout smartRefreshLayout);
  }
}
