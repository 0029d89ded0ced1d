/*
 * Sends the shop home's three network calls through HttpClient. Each call is tagged with the
 * view's net tag and shows progress on the view's context. Home data and industry modules are
 * parsed as a Response of the bean type, and their data goes to the view. Deploy posts the
 * parameter object and calls back with the values it was given, not anything from the response.
 */
package com.brarerix.common.marketnew.markethome;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.marketnew.markethome.bean.ShopHomeBean;
import com.brarerix.common.marketnew.markethome.bean.ShopModuleBean;
import com.brarerix.common.marketnew.markethome.userStatus.params.DeployDunctionParam;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShopHomePresenter extends BasePresenterImpl<ShopHomeContract.View> implements ShopHomeContract.Presenter {

    @Override
    public void requestHomeData(String companyCode) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<ShopHomeBean>>(){}.getType(),
                (request, response) -> mView.onHomeSuccess(response.getData()))
                .url("https://api.example/api-member/v1/member/appmanager/queryComboListAndDeployV2")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void deployDunction(int preUserType, int maxSelectGrade, DeployDunctionParam param) {
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Object>>(){}.getType(),
                (request, response) -> mView.onDeploySuccess(preUserType, maxSelectGrade))
                .url("https://api.example/api-member/v1/member/deployCompanyDunctionV2")
                .showProgress(mView.getContext()).post(param);
    }

    @Override
    public void requestIndustryModule(Long industryId) {
        // The industry id is formatted as text and passed to get; it is the only call here that
        // gives get an argument.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<ShopModuleBean>>>(){}.getType(),
                (request, response) -> mView.onIndustrySuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-member/v1/member/selectModuleProfessionByIndustryId")
                .get("" + industryId);
    }
}
