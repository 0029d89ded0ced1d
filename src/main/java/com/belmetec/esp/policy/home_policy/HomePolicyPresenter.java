/*
 * Posts the paged request to the policy home list endpoint and parses the reply as
 * Response<PolicyInfoVO>, using a Gson TypeToken to keep the generic type at run time. On success,
 * response.getData() goes to requestListSuccess. A failure reaches the same method as null, so the
 * view tells the two cases apart only by that null.
 */
package com.belmetec.esp.policy.home_policy;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class HomePolicyPresenter extends BasePresenterImpl<HomePolicyContract.View> implements HomePolicyContract.Presenter {
    @Override
    public void requestList(HomePolicyListDTO dto) {

        // 请求失败时按空数据回调
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PolicyInfoVO>>() {
                }.getType(), (request, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(error -> mView.requestListSuccess(null))
                .url(EspUrl.POLICY_HOME_POLICY_LIST)
                .post(dto);
    }
}
