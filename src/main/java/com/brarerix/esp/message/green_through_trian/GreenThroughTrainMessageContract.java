/*
 * Links the green-through-train message screen to its presenter. The view asks for a page with a
 * DTO and its refresh layout, and the presenter answers with a page of message beans or a bare
 * failure call.
 */
package com.brarerix.esp.message.green_through_trian;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.DependMessageDTO;
import com.brarerix.esp.model.message.DependMessageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GreenThroughTrainMessageContract {

    interface View extends BaseView {
        void requestListSuccess(PageVO<DependMessageVO.DependMessageBean> pageVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<GreenThroughTrainMessageContract.View> {
        void requestList(DependMessageDTO dto, SmartRefreshLayout smartRefreshLayout);
    }
}
