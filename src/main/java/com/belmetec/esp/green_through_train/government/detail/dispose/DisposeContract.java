/*
 * Links the dispose screen to its presenter: reply sends a MatterReplyDTO, and replySuccess is
 * called back once the request succeeds.
 */
package com.belmetec.esp.green_through_train.government.detail.dispose;

import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @title: DisposeContract
 * @description: 处理
 */
public class DisposeContract {
    interface View extends BaseView {

        void replySuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void reply(MatterReplyDTO matterCheckDTO);
    }
}
