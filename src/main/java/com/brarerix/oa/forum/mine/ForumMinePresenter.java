/*
 * Loads one page of the current user's forum or topic messages with a GET request and passes the
 * response data straight to the view. flagType 3 selects the post message endpoint and any other
 * value selects the topic endpoint, so 3 goes to posts while 1 or 0 goes to topics.
 */
package com.brarerix.oa.forum.mine;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUrl;
import com.brarerix.oa.model.result.SpecialTopicMessageDataVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumMinePresenter extends BasePresenterImpl<ForumMineContract.View>
        implements ForumMineContract.Presenter {

    @Override
    public void requestData(int flagType, int pageNum, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken subclass keeps the generic Response<SpecialTopicMessageDataVO>
        // type for parsing. Team and user ids come from SharedUtils, and the page size is fixed at
        // 10.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SpecialTopicMessageDataVO>>() {
        }.getType(), refreshLayout, (request, response) -> mView.requestDataSuccess(response.getData()))
                .url(flagType == 3 ? OAUrl.FORUM_MESSAGE_LIST : OAUrl.SPECIAL_TOPIC_MESSAGE_LIST)
                .param("teamId", SharedUtils.getCompanyId())
                .param("userId", SharedUtils.getUserId())
                .param("pageNum", pageNum)
                .param("pageSize", 10)
                .get();
    }
}
