/*
 * Fetches one announcement's detail by id from the notice service and passes the response data
 * straight to the attached view. The current user and company ids from SharedUtils are sent as
 * query parameters.
 */
package com.brarerix.oa.announcement.announcementDetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.announcement.model.result.AnnounceDetailModel;
import com.google.gson.reflect.TypeToken;

public class AnnounceDetailPresenter extends BasePresenterImpl<AnnounceDetailContract.View> implements AnnounceDetailContract.Presenter {

    @Override
    public void getDetail(Long id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AnnounceDetailModel>>() {
        }.getType(), (get, t) -> {
            AnnounceDetailModel detail = t.getData();
            // The data is forwarded even when null, so setDetail must cope with a missing detail.
            mView.setDetail(detail);
        }).url("https://api.example/api-notice/v1/oa/notice/queryNoticeById")
                .param("id", String.valueOf(id))
                .param("userId", SharedUtils.getUserId())
                .param("teamId", SharedUtils.getCompanyId())//公司ID
                .showProgress(mView.getContext())
                .get();
    }
}
