/*
 * Loads the solution list for the chooser with one GET request and passes the parsed data straight
 * to the view.
 */
package com.brarerix.common.marketnew.chooseindustry;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChooseIndustryPresenter extends BasePresenterImpl<ChooseIndustryContract.View> implements ChooseIndustryContract.Presenter {

    @Override
    public void requestSolutionList() {
        // The TypeToken keeps the generic Response<List<IndustrySolutionBean>> type for parsing.
        // The request is tagged with the view's net tag and shows progress on the view's context.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<IndustrySolutionBean>>>() {
                }.getType(),
                (request, response) -> mView.requestSolutionListSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(CommonUrl.QUERY_INDUSTRY_TREE_NEW)
                .get();
    }
}
