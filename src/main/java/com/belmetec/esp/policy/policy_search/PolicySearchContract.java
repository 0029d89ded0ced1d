/*
 * Pairs the search page with its presenter, which loads the latest policies with no arguments and
 * returns them as a list.
 */
package com.belmetec.esp.policy.policy_search;

import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PolicySearchContract {
  interface View extends BaseView{
    void requestPolicyListSuccess(List<PolicyListChildBean> response);
  }

  interface Presenter extends BasePresenter<View>{
    void requestPolicyList();
  }
}
