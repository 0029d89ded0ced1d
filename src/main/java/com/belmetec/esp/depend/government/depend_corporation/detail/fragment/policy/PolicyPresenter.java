/*
 * Posts the policy query as the request body to EspUrl.POLICY_INFO_LIST and reports back through
 * the view's single callback. The TypeToken makes the client parse the body as
 * Response<PolicyInfoVO>. On success the view gets resp.getData(), and on an HttpFailure it gets
 * null, so requestListSuccess must treat null as a failed or empty load.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.policy;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PolicyPresenter extends BasePresenterImpl<PolicyContract.View> implements PolicyContract.Presenter {

    @Override
    public void requestList(HomePolicyListDTO dto) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PolicyInfoVO>>() {
                }.getType(), (req, resp) ->
                        mView.requestListSuccess(resp.getData()))
                .onFailure((HttpFailure ex) -> mView.requestListSuccess(null))
                .url(EspUrl.POLICY_INFO_LIST)
                .post(dto);
    }
}
