/*
 * Posts a policy list query to the list endpoint and reports every outcome through the view's
 * single callback, requestListSuccess.
 */
package com.belmetec.esp.policy.policy_list_new;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PolicyListNewPresenter extends BasePresenterImpl<PolicyListNewContract.View>
  implements PolicyListNewContract.Presenter {

  @Override
  public void requestList(HomePolicyListDTO dto) {
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<PolicyInfoVO>>() {
    }.getType(), (request, response) -> {
      // Success passes the response data, which the view still checks for null.
      mView.requestListSuccess(response.getData());
    }).onFailure((HttpFailure failure) -> {
      // Failure is passed as null, so the view can step its page back or show an empty result.
      mView.requestListSuccess(null);
    }).url(EspUrl.POLICY_POLICY_LIST).post(dto);
  }
}
