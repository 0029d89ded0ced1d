/*
 * Sends the forum-section requests for the list fragment and reports each outcome back through the
 * view. requestData posts the query DTO, passes the refresh layout to the HTTP call, and hands the
 * reply's data to requestDataSuccess or calls requestDataFailure. deleteOrClosePlate sends a GET
 * with the section id and action type, and on success returns the same type so the view knows
 * which change to apply.
 */
package com.brarerix.oa.forum.fragment.plate;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.ForumDataDTO;
import com.brarerix.oa.model.result.ForumPlateDataVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class ForumPlatePresenter extends BasePresenterImpl<ForumPlateContract.View> implements ForumPlateContract.Presenter {

    @Override
    public void requestData(ForumDataDTO data, SmartRefreshLayout refreshLayout) {
        Type type = new TypeToken<Response<ForumPlateDataVO>>() {
        }.getType();
        String url = "https://oa-api.example/api-culture/v1/oa/forumSection/searchForumSectionList";
        HttpClient.request(mView.getNetTag(), type,
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(httpFailure -> {
                    mView.requestDataFailure();
                })
                .url(url)
                .post(data, refreshLayout);
    }

    // type: 1 delete, 2 close, 3 open
    @Override
    public void deleteOrClosePlate(String id, int type) {
        Type responseType = new TypeToken<Response>() {
        }.getType();
        String url = "https://oa-api.example/api-culture/v1/oa/forumSection/deleteOrCloseForumSection";
        HttpClient.request(mView.getNetTag(), responseType,
                (request, response) -> mView.deleteOrClosePlateSuccess(type))
                .onFailure(httpFailure -> {
                    // The network layer has shown the failure; the row, the list and its page
                    // counter stay as they are.
                })
                .url(url)
                .param("forumSectionId", id)
                .param("type", type + "")
                .get();
    }
}
