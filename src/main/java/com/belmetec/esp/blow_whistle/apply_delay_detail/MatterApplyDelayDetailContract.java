/*
 * Pairs the detail screen with its presenter: the presenter fetches a delay record by id and the
 * view receives it through requestSuccess.
 */
package com.belmetec.esp.blow_whistle.apply_delay_detail;

import com.belmetec.esp.blow_whistle.model.result.MatterApplyDelayDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MatterApplyDelayDetailContract {

    interface View extends BaseView {
        void requestSuccess(MatterApplyDelayDetailVO data);
    }

    interface Presenter extends BasePresenter<View>{
        void requestConfirm(String id);
    }
}
