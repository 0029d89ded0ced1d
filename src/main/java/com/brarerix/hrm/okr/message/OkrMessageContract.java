/*
 * Defines the callbacks between the message screen and its presenter: the presenter loads pages
 * and updates invitation and message states, and the view receives each result along with the row
 * position it passed in.
 */
package com.brarerix.hrm.okr.message;

import com.brarerix.hrm.okr.bean.OkrMsgRemindDTO;
import com.brarerix.hrm.okr.bean.OkrMsgRemindListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OkrMessageContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isFirst, OkrMsgRemindListVO response);

        void changeResumeStatusSuccess(int position, String data, int type);

        void changeMsgStatusSuccess(int position, String data, String type);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isFirst, boolean isShowProgress, OkrMsgRemindDTO remindDTO);

        /**
         * The last argument is carried back unchanged to changeResumeStatusSuccess as its type.
         */
        void changeResumeStatus(int position, Long id, int type, int show);

        void changeOfferStatus(int position, Long id, int type, int show);

        void changeMsgStatus(int position, String id, String type);
    }
}
