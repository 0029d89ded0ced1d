/*
 * Declares the view callbacks and presenter requests for the matter-return screen: a confirm
 * request keyed by an action code and a delay code, and a lookup of the return unit's name that
 * the view receives as a plain string.
 */
package com.belmetec.esp.blow_whistle.back;

import com.belmetec.esp.blow_whistle.model.request.MatterBackDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MatterBackContract {
    interface View extends BaseView {
        /**
         * 请求确认成功
         */
        void requestConfirmSuccess();

        /**
         * Receives the name string taken from the lookup response data.
         */
        void requestBackUnitSuccess(String unitName);
    }

    interface Presenter extends BasePresenter<MatterBackContract.View> {
        /**
         * @param delayAction 延期类型，1：同意延期；2：不同意延期
         */
        void requestConfirm(MatterBackDTO dto, int action, int delayAction);

        /**
         * 请求退单单位名称
         */
        void requestBackUnit(String targetTeamId, String role, String id);
    }
}
