/*
 * Fetches a company's announcement classifications with a GET request while showing a progress
 * indicator, then hands the list to the filter view. The request is tagged with the view's network
 * tag.
 */
package com.brarerix.oa.announcement.announcementSelect;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.announcement.model.result.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AnnouncementSelectPresenter extends BasePresenterImpl<AnnouncementSelectContract.View>
        implements AnnouncementSelectContract.Presenter {
    @Override
    public void getClassify(String companyId) {
        // The anonymous TypeToken subclass keeps the full generic type, so the body is parsed as
        // Response<List<ClassifyModel>>.
        Type type = new TypeToken<Response<List<ClassifyModel>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<List<ClassifyModel>>>() {
            @Override
            public void success(Request request, Response<List<ClassifyModel>> response) {
                // Only a success callback is supplied, and the data is passed to the view as
                // received.
                mView.setClassifyList(response.getData());
            }
        }).url("https://api.example/api-notice/v1/oa/notice/listNoticeClassify")
                .showProgress(mView.getContext())
                .get();
    }
}
