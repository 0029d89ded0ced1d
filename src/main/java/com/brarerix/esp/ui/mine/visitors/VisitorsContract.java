/*
 * Pairs the list screen with its presenter: the view starts paged list loads and friend-accept
 * requests, and the presenter reports back through onSuccess, onFailure and acceptFriendSuccess.
 */
package com.brarerix.esp.ui.mine.visitors;

import com.brarerix.esp.model.Result.VisitorsListVO;
import com.brarerix.esp.model.request.VisitorsDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VisitorsContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * isInit is passed straight back to View.onSuccess. currentTab selects the endpoint.
         */
        void requestList(boolean isInit, boolean showProgress, int currentTab, VisitorsDTO visitorsDTO);
        void acceptFriendRequest(String targetId);
    }

    public interface View extends BaseView {
        void onSuccess(boolean isInit, VisitorsListVO list);
        void onFailure();
        void acceptFriendSuccess();
    }
}
