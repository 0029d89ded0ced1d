/*
 * Posts the post or topic request with a progress dialog and reports success back to the view.
 */
package com.brarerix.oa.forum.create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUrl;
import com.google.gson.reflect.TypeToken;

public class ForumCreatePresenter extends BasePresenterImpl<ForumCreateContract.View>
        implements ForumCreateContract.Presenter {

    /**
     * Flag 3 selects the post endpoint and any other value selects the topic endpoint, which
     * matches the screen's own flag check. The success callback ignores the parsed Response and
     * just notifies the view.
     */
    @Override
    public void requestCreate(ForumPostDTO dto, int flagType) {
        // 新建和编辑是同一个接口，带 id 即为编辑
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> mView.requestCreateSuccess())
                .showProgress(mView.getContext())
                .url(flagType == 3 ? OAUrl.FORUM_CREATE : OAUrl.SPECIAL_TOPIC_CREATE)
                .post(dto);
    }
}
