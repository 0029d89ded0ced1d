/*
 * Declares the two-way contract between the team invitation screen and its presenter. The
 * presenter loads pages and sends accept or refuse decisions, and it reports the results through
 * the view's two callbacks.
 */
package com.brarerix.oa.inform.activity.applyjointeam;

import com.brarerix.base.model.PagingBase;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyJoinTeamContract {

    interface View extends BaseView {

        void setData(PagingBase pagingBase);

        void consentOrRefuseSucceed(int status, int position);
    }

    interface Presenter extends BasePresenter<View> {

        void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout);

        void consentOrRefuseJoin(String id, int status, int position);
    }
}
