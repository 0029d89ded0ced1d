/*
 * Declares the paged message list contract: the presenter fetches one page by number, and the view
 * receives the page object, whose page count drives further loading.
 */
package com.brarerix.esp.message.yc_system_msg;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.Result.YCSystemMsgResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YCSystemMsgContract {

    interface View extends BaseView {
        void requestListSuccess(PageVO<YCSystemMsgResult> result);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(int current, SmartRefreshLayout refreshLayout);
    }
}
