/*
 * Pairs the transfer screen's presenter, which submits a MatterReplyDTO, with its view, which is
 * told through replySuccess when the submission succeeds.
 */
package com.belmetec.esp.green_through_train.government.detail.transfer;

import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TransferContract {
    interface View extends BaseView {

        void replySuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void reply(MatterReplyDTO dto);
    }
}
