/*
 * Pairs the view and the presenter of the policy home list: the presenter takes a paged request,
 * and the view gets every answer through requestListSuccess.
 */
package com.belmetec.esp.policy.home_policy;

import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class HomePolicyContract {

    interface View extends BaseView{
        void requestListSuccess(PolicyInfoVO list);
    }

    interface Presenter extends BasePresenter<HomePolicyContract.View> {
        void requestList(HomePolicyListDTO dto);
    }
}
