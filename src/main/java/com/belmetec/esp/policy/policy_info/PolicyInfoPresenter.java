/*
 * Sends the two policy requests through HttpClient, tagged with the view's network tag and decoded
 * into a Response wrapper. On success the response data goes to the view callback; on failure null
 * goes to that same callback. The sort list is fetched with GET using the type2 string, and the
 * policy list is sent with POST using the DTO as the body.
 */
package com.belmetec.esp.policy.policy_info;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.policy.model.HomePolicyListDTO;
import com.belmetec.esp.policy.model.PolicyInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PolicyInfoPresenter extends BasePresenterImpl<PolicyInfoContract.View>
        implements PolicyInfoContract.Presenter {

    @Override
    public void requestSortList(EspSortListDTO bean) {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so the data decodes as a list of EspSortListBean.
        Type type = new TypeToken<Response<List<EspSortListBean>>>() {
        }.getType();

        // Only the type2 string is sent; the other DTO state plays no part in this request.
        HttpClient
                .request(mView.getNetTag(), type, (request, response) ->
                        mView.requestSortList(response.getData()))
                .onFailure(failure -> mView.requestSortList(null))
                .url(EspUrl.ESP_MODULE_SORT_LIST)
                .get(bean.getType2()); // 直接传递参数

    }

    @Override
    public void requestList(HomePolicyListDTO bean) {
        Type type = new TypeToken<Response<PolicyInfoVO>>() {
        }.getType();

        // The whole DTO is posted, so its fields set to null or 0 go along as they are.
        HttpClient
                .request(mView.getNetTag(), type, (request, response) ->
                        mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListSuccess(null))
                .url(EspUrl.POLICY_INFO_LIST)
                .post(bean); // 直接传递参数
    }

}
