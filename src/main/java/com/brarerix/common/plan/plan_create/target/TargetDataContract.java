/*
 * Declares the target screen's contract. The presenter posts a TargetDataDTO and hands the result
 * to the view's single success callback, which also has to cope with null data.
 */
package com.brarerix.common.plan.plan_create.target;

import com.brarerix.common.plan.model.request.TargetDataDTO;
import com.brarerix.common.plan.model.result.TargetDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @desc      : 选择目标
 */
public class TargetDataContract {
    interface View extends BaseView {
        void requestTargetDataSuccess(TargetDataVO data);
    }

    interface Presenter extends BasePresenter<TargetDataContract.View> {
        void requestTargetData(TargetDataDTO dto);
    }
}
