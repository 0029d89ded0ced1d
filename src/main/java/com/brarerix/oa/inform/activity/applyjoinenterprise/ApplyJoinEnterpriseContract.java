/*
 * Pairs the presenter's paged request, which also takes the refresh layout for the HTTP call, with
 * the view callback that receives each page.
 */
package com.brarerix.oa.inform.activity.applyjoinenterprise;

import com.brarerix.base.model.PagingBase;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyJoinEnterpriseContract {
    interface Presenter extends BasePresenter<ApplyJoinEnterpriseContract.View> {

        void httpRequest(int pageNum , SmartRefreshLayout smartRefreshLayout);

    }

    interface View extends BaseView {
        void setData(PagingBase pagingBase);
    }
}
