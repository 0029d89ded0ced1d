/*
 * getClassify sends a GET for the notice classification list, tagged with the view's network tag,
 * and shows progress on the view's context. It parses the body as a Response wrapping a list of
 * classifications. Only a non-empty list reaches the view's onSuccess.
 */
package com.brarerix.oa.announcement.announcementfiltrate;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AnnouncementFiltratePresenter extends BasePresenterImpl<AnnouncementFiltrateContract.View> implements AnnouncementFiltrateContract.Presenter {
    @Override
    public void getClassify() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime so the nested
        // list can be parsed.
        Type type = new TypeToken<Response<List<AnnouncementClassifyResult>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            List<AnnouncementClassifyResult> data = response.getData();
            // A null or empty list skips onSuccess, leaving the screen's classification grid
            // without entries, not even 全部公告.
            if (CollectionUtils.isNotEmpty(data)) {
                mView.onSuccess(data);
            }
        })
                .url("https://notice-api.example/api-notice/v1/oa/notice/listNoticeClassify")
                .showProgress(mView.getContext())
                .get();
    }
}
