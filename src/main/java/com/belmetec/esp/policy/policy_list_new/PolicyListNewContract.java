/*
 * Pairs the policy list screen with its presenter, which takes one query object per request and
 * returns its result through requestListSuccess.
 */
package com.belmetec.esp.policy.policy_list_new;

import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PolicyListNewContract {
  interface View extends BaseView{
    void requestListSuccess(PolicyInfoVO response);
  }

  interface Presenter extends BasePresenter<View>{
    void requestList(HomePolicyListDTO dto);
  }
}
