/*
 * Fetches the latest policies for the search page and hands the list to the view, which gets null
 * when the request fails.
 */
package com.belmetec.esp.policy.policy_search;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PolicySearchPresenter extends BasePresenterImpl<PolicySearchContract.View>
  implements PolicySearchContract.Presenter {

  @Override
  public void requestPolicyList() {
    HttpClient.request(
      mView.getNetTag(),
      new TypeToken<Response<List<PolicyListChildBean>>>() {
      }.getType(),
      (request, response) -> mView.requestPolicyListSuccess(response.getData())
    ).onFailure((HttpFailure failure) -> {
      mView.requestPolicyListSuccess(null);
    }).url(EspUrl.POLICY_LATEST_THREE_DATA).post(new Object());
  }
}
