/*
 * Declares the interface pair for the base-info screen: the presenter loads a reply list for a
 * refresh layout, and the view receives the resulting ReplyListVO.
 */
package com.brarerix.common.task.task_detail.base_info;

import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseInfoContract {
    interface Presenter extends BasePresenter<View> {

       void requestList(SmartRefreshLayout smartRefreshLayout, ReplyListDTO replyListData);

    }

    interface View extends BaseView {

       void requestListSuccess(ReplyListVO data);
    }
}
