/*
 * Turns the screen's filter state into notice list requests and delete requests, and on success
 * hands the result back to the view. The list request carries only the conditions that are set,
 * and the delete result returns the row position the screen passed in so it can remove that row.
 */
package com.brarerix.oa.announcement.announcementlist;

import android.text.TextUtils;

import com.brarerix.base.model.PageUtil;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.RequestNoticeList;
import com.brarerix.oa.model.result.NoticeList;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class AnnouncementListPresenter extends BasePresenterImpl<AnnouncementListContract.View> implements AnnouncementListContract.Presenter {

    @Override
    public void checkNoticeList(boolean isAll, SmartRefreshLayout smartRefreshLayout,
                                int pageNum, boolean isRead,
                                String searchContent,Long classifyId) {
        RequestNoticeList request = new RequestNoticeList();
        request.setPageNo(pageNum);
        // Pages hold 5 items, so page 3 asks for items 11 to 15.
        request.setPageSize(5);
        if (!TextUtils.isEmpty(searchContent)) {
            request.setKeyword(searchContent);
        }
        // The read flag is sent only when the screen is not showing all states; otherwise both
        // read and unread items come back.
        if (!isAll) {
            request.setRead(isRead);
        }
        if (classifyId != null) {
            request.setNoticeClassifyId(classifyId);
        }
        Type type = new TypeToken<Response<PageUtil<NoticeList>>>() {
        }.getType();
        // The response's PageUtil is passed to the view unchanged; the refresh layout is handed to
        // the request call with the body.
        HttpClient.request(mView.getNetTag(), type, (request1, response) ->
                        mView.checkSuccess(response.getData()))
                .url("https://api.example/api-notice/v1/oa/notice/listNotice")
                .post(request, smartRefreshLayout);
    }

    @Override
    public void delNotice(long id, int delPosition) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // Deletes by id, sent as a string with a progress dialog shown, then reports the same
        // position back so the screen removes that row.
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.delSuccess(delPosition))
                .url("https://api.example/api-notice/v1/oa/notice/delNotice")
                .showProgress(mView.getContext())
                .get(id + "");
    }
}
