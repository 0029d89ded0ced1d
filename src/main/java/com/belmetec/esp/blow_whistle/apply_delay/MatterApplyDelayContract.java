/*
 * MVP contract for the delay application: the presenter submits the DTO and then calls
 * requestConfirmSuccess on the view.
 */
package com.belmetec.esp.blow_whistle.apply_delay;

import com.belmetec.esp.blow_whistle.model.request.MatterApplyDelayDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 事项描述：申请延时的MVP接口
 */
public class MatterApplyDelayContract {

    interface View extends BaseView {

        void requestConfirmSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestConfirm(MatterApplyDelayDTO dto);
    }

}
