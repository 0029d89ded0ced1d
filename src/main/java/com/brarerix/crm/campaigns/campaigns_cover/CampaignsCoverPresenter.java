/*
 * Fetches the campaign cover list with a GET request and hands the parsed data to the view. The
 * request is tagged with the view's network tag. Its success callback and optional progress dialog
 * are attached first, and only then is the URL set and the GET issued.
 */
package com.brarerix.crm.campaigns.campaigns_cover;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 封面list部分 Presenter
 */
public class CampaignsCoverPresenter extends BasePresenterImpl<CampaignsCoverContract.View>
        implements CampaignsCoverContract.Presenter {

    @Override
    public void requestList(boolean progress) {
        // The anonymous TypeToken subclass keeps the generic type, so the response parses as a
        // Response wrapping a list of covers.
        Type type = new TypeToken<Response<List<CampaignsCoverListBean>>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<List<CampaignsCoverListBean>>>() {
            @Override
            public void success(Request request, Response<List<CampaignsCoverListBean>> response) {
                // getData may be null; the view ignores a null list.
                mView.requestListSuccess(response.getData());
            }

        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {

            }
        });
        if (progress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-crm-activity/v1/crm/activity/selectCover").get();
    }

}
