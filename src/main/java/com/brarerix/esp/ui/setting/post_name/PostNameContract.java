/*
 * Defines the keyword-search handshake for post names: getPostList fetches matches and the view's
 * success receives them.
 */
package com.brarerix.esp.ui.setting.post_name;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PostNameContract {

    interface Presenter extends BasePresenter<View> {
        void getPostList(String keyword,SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        void success(List<String> postList);
    }

}
