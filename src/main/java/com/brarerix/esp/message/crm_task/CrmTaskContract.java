/*
 * Pairs the task reminder screen with its presenter: the presenter takes the refresh layout, a
 * progress flag and the query, and the view gets the decoded reminder page through
 * requestListSuccess.
 */
package com.brarerix.esp.message.crm_task;

import com.brarerix.esp.model.message.CRMTaskRemindDTO;
import com.brarerix.esp.model.message.CRMTaskRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrmTaskContract {

    interface View extends BaseView {

        void requestListSuccess(CRMTaskRemindVO result);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout recyclerView , boolean showProgress , CRMTaskRemindDTO model);
    }
}
