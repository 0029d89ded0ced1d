/*
 * Implements the member-center requests on HttpClient, tagging each with the view's network tag
 * and showing a progress indicator on the view's context. Results go back through the view
 * callbacks. The company id from SharedUtils serves as the team id for the package list and as the
 * GET argument for the order-status check.
 */
package com.brarerix.common.market.center;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.market.config_function_model.DeployCompanyDunctionRequest;
import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.common.market.entity.req.QueryComboListReq;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class MemberCenterPresenter extends BasePresenterImpl<MemberCenterContract.View> implements MemberCenterContract.Presenter {


    @Override
    public void queryComboList() {

        QueryComboListReq req = new QueryComboListReq();
        req.setTeamId(SharedUtils.getCompanyId());
        //查询套餐列表
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomeCenterRes>>() {
        }.getType(), (request, response) -> {

            // Success needs both the system code and the business code to be 200; any other pair
            // only shows the server message as a toast, and the view gets no callback.
            if (response.getSysCode() == 200 && response.getCode() == 200) {

                mView.queryComboListSuccess(response.getData());

            } else {
                ToastUtils.show(response.getMessage());
            }

        })
                .url("https://api.example/api-member/v1/member/appmanager/queryComboListAndDeployV2")
                .showProgress(mView.getContext())
                .post(req);

    }

    @Override
    public void deployCompanyDunction(DeployCompanyDunctionRequest request) {

        // The callback calls the view without checking any response code.
        HttpClient.request(mView.getNetTag(), (request1, response) -> mView.deployCompanyDunction())
                .url("https://api.example/api-member/v1/member/deployCompanyDunction")
                .showProgress(mView.getContext())
                .post(request);

    }

    @Override
    public void selectOrderStatusIsTwo(final int orderId) {
        // orderId is not sent; the request carries only the company id, and orderId is captured so
        // the returned Boolean can be paired with it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.selectOrderStatusSuccess(response.getData(), orderId))
                .url("https://api.example/api-member/v1/order/selectOrderStatusIsTwo")
                .showProgress(mView.getContext())
                .get(SharedUtils.getCompanyId());
    }

}
