/*
 * Pairs the view and presenter of a company's policy list: the presenter takes a HomePolicyListDTO
 * query, and the view gets the PolicyInfoVO result through requestListSuccess.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.policy;

import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PolicyContract {
    interface View extends BaseView {
        void requestListSuccess(PolicyInfoVO policyInfoVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(HomePolicyListDTO dto);
    }
}
