/*
 * Pairs the report reminder view callback, which receives a page along with the isRefresh flag,
 * with the presenter call that fetches that page.
 */
package com.brarerix.esp.message.plat_warn;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.AIRemindListVO;
import com.brarerix.esp.model.message.ReportMsgRemindDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlatWarnRemindContract {


    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, PageVO<AIRemindListVO.ListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isShow, ReportMsgRemindDTO data);
    }
}
