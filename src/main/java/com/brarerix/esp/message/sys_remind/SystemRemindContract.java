/*
 * Pairs the system notification screen with its presenter: the view asks for a page, and the
 * presenter hands back the decoded page, which may be null.
 */
package com.brarerix.esp.message.sys_remind;

import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.esp.model.message.SysRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface SystemRemindContract {


    interface View extends BaseView {

        void requestListSuccess(SysRemindVO data);

    }

    interface Presenter extends BasePresenter<View> {


        void requestList(SmartRefreshLayout refreshLayout, boolean showProgress, MessageListDTO messageListDTO);

    }

}
