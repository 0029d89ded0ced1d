/*
 * Declares the view and presenter pair for two post actions: the presenter sends top and
 * delete-or-close requests, and the view receives their callbacks.
 */
package com.brarerix.base.base.web_view;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BaseWebViewContract {

    interface View extends BaseView {

        void requestTopSuccess();

        void requestDelOrCloseSuccess(int type);
    }

    interface Presenter extends BasePresenter<View> {

        void requestTop(String postId, String type);

        void requestDelOrClose(String topicPostId, int type, int postType);
    }

}
