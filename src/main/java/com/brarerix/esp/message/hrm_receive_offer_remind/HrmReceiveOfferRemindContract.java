/*
 * Declares both sides of the recruitment message screen: the presenter loads pages and sends
 * answers, and the view receives each page and a signal that an answer was saved.
 */
package com.brarerix.esp.message.hrm_receive_offer_remind;

import com.brarerix.esp.model.Result.HrmReceiveOfferListVO;
import com.brarerix.esp.model.message.HrmReceiveOfferRemindListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 工作机遇提醒contract
 */
public class HrmReceiveOfferRemindContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The first flag is handed back unchanged to requestListSuccess.
         */
        void requestList(boolean success, boolean showProgress, HrmReceiveOfferRemindListDTO dto);
        /**
         * 面试登记表接受或拒绝
         */
        void updateInviteFillInfoStatus(String id, int msgStatus);
        void updateInterviewInviteStatus(String id, String msgId, int msgStatus);
        void updateOfferStatus(String id, String msgId, int msgStatus);
    }
    interface View extends BaseView {
        void requestListSuccess(boolean success, HrmReceiveOfferListVO vo);
        void updateMessageSuccess();
    }
}
