/*
 * Sends this screen's two member-configuration requests with HttpClient and reports back through
 * the contract's view. Both requests are tagged with the view's network tag, show a progress
 * indicator, and count as successful only when sysCode and code are both 200; any other response
 * shows the server message as a toast and leaves the view untouched.
 */
package com.brarerix.common.market.config_function_model;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.common.market.entity.req.QueryComboListReq;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;

public class ConfigFunctionModelPresenter extends BasePresenterImpl<ConfigFunctionModelContract.View> implements ConfigFunctionModelContract.Presenter {

    public void queryUserDeploy() {
        QueryComboListReq req = new QueryComboListReq();
        // The fetch is scoped by the company id, sent as the team id.
        req.setTeamId(SharedUtils.getCompanyId());
        // The anonymous TypeToken keeps the generic type, so the response data is parsed as
        // HomeCenterRes.
        Type type = new TypeToken<Response<HomeCenterRes>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (tag, response) -> {
                    if (response.getSysCode() == 200 && response.getCode() == 200) {
                        mView.queryUserDeploy(response.getData());
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }).url("https://api.example/api-member/v1/member/appmanager/queryComboListAndDeployV2")

                .showProgress(mView.getContext())
                .post(req);
    }

    public void deployCompanyDunction(DeployCompanyDunctionRequest req) {
        // No response type is given here, because only the status codes are read on success.
        HttpClient.request(mView.getNetTag(), (tag, response) -> {
                    if (response.getSysCode() == 200 && response.getCode() == 200) {
                        mView.deployCompanyDunction();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }).url("https://api.example/api-member/v1/member/deployCompanyDunction")
                .showProgress(mView.getContext())
                .post(req);
    }
}
