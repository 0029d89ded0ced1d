/*
 * Pairs the service message screen with its presenter: the presenter takes the query and the
 * refresh layout, and the view gets either the decoded page of messages or a failure call with no
 * details.
 */
package com.brarerix.esp.message.depend;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.message.DependMessageDTO;
import com.brarerix.esp.model.message.DependMessageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DependMessageContract {
    interface View extends BaseView{
        void requestListSuccess(PageVO<DependMessageVO.DependMessageBean> data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(DependMessageDTO data , SmartRefreshLayout refreshLayout);
    }
}
