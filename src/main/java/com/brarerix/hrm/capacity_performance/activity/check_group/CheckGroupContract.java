/*
 * Declares the pair for the assessment-group screen: the presenter fetches a page by number and
 * passes the decoded list to httpRequestSuccess.
 */
package com.brarerix.hrm.capacity_performance.activity.check_group;

import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckGroupContract {

  interface View extends BaseView {
    void httpRequestSuccess(BaseList<CheckGroupResult> baseList);
  }

  interface Presenter extends BasePresenter<View> {
    /**
     * pageNum is one-based; the activity sends 1 for a first load or a refresh.
     */
    void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout);
  }
}
