/*
 * Declares the view and presenter contract for the forum "my messages" list: the presenter loads
 * one page of comment and reply messages, and the view receives the parsed page through
 * requestDataSuccess.
 */
package com.brarerix.oa.forum.mine;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.SpecialTopicMessageDataVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的论坛消息（帖子或专题的评论、回复）
 */
public class ForumMineContract {

    interface View extends BaseView {
        void requestDataSuccess(SpecialTopicMessageDataVO data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param flagType 3：帖子；其他：专题
         */
        void requestData(int flagType, int pageNum, SmartRefreshLayout refreshLayout);
    }
}
