/*
 * Contract for the briefing list. The presenter takes the refresh layout, a progress flag and the
 * page request, and reports each received page back to the view through requestListSuccess.
 */
package com.brarerix.esp.message.notice_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.NoticeRemindDTO;
import com.brarerix.esp.model.message.NoticeRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeContract {

    interface View extends BaseView {
        void requestListSuccess(PageVO<NoticeRemindVO.ListBean>  page);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout mRefreshLayout, boolean isShowProgress, NoticeRemindDTO customerListDTO);
    }
}
