/*
 * Pairs the two halves of the task reminder screen. The presenter fetches a page of reminders,
 * taking the pull layout along with the request. It returns the page through the view's
 * requestListSuccess together with the isRefresh flag it was given.
 */
package com.brarerix.esp.message.plat_task;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatTaskRemindContract {


    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, PageVO<CRMMsgRemindVO.ListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShow, CRMMsgRemindDTO data);
    }
}
