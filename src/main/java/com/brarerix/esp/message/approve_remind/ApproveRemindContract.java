/*
 * Declares both sides of the reminder screen's MVP pair: the View callbacks that answer a list
 * load or a status update, and the Presenter call that starts a list load.
 */
package com.brarerix.esp.message.approve_remind;

import com.brarerix.esp.model.message.ApproveRemindDTO;
import com.brarerix.esp.model.message.ApproveRemindVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApproveRemindContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, ApproveRemindVO listVO);

        void requestListFailure();

        void updateStatusSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity waits for requestListSuccess, whose isRefresh chooses between replacing and
         * prepending, or for requestListFailure.
         */
        void requestList(boolean isRefresh, SmartRefreshLayout refreshLayout, boolean isShowLoading, ApproveRemindDTO dto);
    }
}
