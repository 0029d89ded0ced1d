/*
 * Declares the view callback and the presenter request for the invitation message screen; the kind
 * of message is passed as an int type.
 */
package com.brarerix.oa.inform.activity.invite;

import com.brarerix.base.model.PagingBase;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteContract {
    interface View extends BaseView {
        void setData(PagingBase pagingBase);
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(int type, int pageNum, SmartRefreshLayout smartRefreshLayout);
    }
}
