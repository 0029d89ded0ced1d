/*
 * Pairs the plan reminder screen with its presenter. The presenter takes a query DTO with refresh
 * and progress flags, and the view receives the decoded page of reminders.
 */
package com.brarerix.esp.message.plat_plan;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlatPlanRemindContract {
    interface View extends BaseView {
        void requestListSuccess(boolean refresh, PageVO<CRMMsgRemindVO.ListBean> vo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean refresh, boolean showProgress, CRMMsgRemindDTO dto);

    }
}
