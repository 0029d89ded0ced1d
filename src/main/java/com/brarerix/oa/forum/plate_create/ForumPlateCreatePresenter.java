/*
 * Posts a forum section bean to the add-or-edit endpoint while showing a progress indicator. On a
 * successful response it tells the view, which then closes the screen.
 */
package com.brarerix.oa.forum.plate_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.ForumPlateBean;
import com.google.gson.reflect.TypeToken;

public class ForumPlateCreatePresenter extends BasePresenterImpl<ForumPlateCreateContract.View>
    implements ForumPlateCreateContract.Presenter{

    @Override
    public void requestPlateCreate(ForumPlateBean bean) {
        // The body is read as a plain Response with no data type because the callback ignores its
        // content and only signals the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {}.getType(), (request, response) -> {
                    mView.requestPlateCreateSuccess();
                }).showProgress(mView.getContext())
                .url("https://service.example/api-culture/v1/oa/forumSection/addOrEditForumSection")
                .post(bean);
    }
}
