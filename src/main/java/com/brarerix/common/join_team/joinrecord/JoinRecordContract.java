/*
 * MVP contract for the application-record list. The presenter fetches a page and the view receives
 * the raw records.
 */
package com.brarerix.common.join_team.joinrecord;

import com.brarerix.common.join_team.model.request.MyJoinRecordDTO;
import com.brarerix.common.join_team.model.result.MyJoinRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 描述：申请记录
 */
class JoinRecordContract {
    interface View extends BaseView {
        void requestDataSuccess(List<MyJoinRecordVO> list);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout is passed through to the network call, and the progress flag chooses
         * whether a dialog is shown.
         */
        void requestData(MyJoinRecordDTO request, SmartRefreshLayout refreshLayout, boolean isShowProgress);
    }
}
