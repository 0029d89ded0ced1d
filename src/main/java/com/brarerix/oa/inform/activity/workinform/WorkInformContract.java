/*
 * Declares the view and presenter contracts for the work notification list: the presenter fetches
 * pages and filter types, and the view receives a page of results or the chosen filter type.
 */
package com.brarerix.oa.inform.activity.workinform;

import android.content.Context;

import com.brarerix.base.model.PagingBase;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 工作通知
 */

public class WorkInformContract {

    interface View extends BaseView {
        void setData(PagingBase paging);

        void setFiltrateMsgType(int msgSubType);

    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(long companyId, int msgSubType, int pageNum, SmartRefreshLayout smartRefreshLayout);

        void getFiltrateMsgType(Context context);
    }
}
