/*
 * Declares the social screen's two presenter calls, both keyed by user id, and the view callback
 * that receives the recommendation state.
 */
package com.brarerix.esp.message.social_connection_new;

import com.brarerix.esp.message.social_recommend.RecommendStateBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialConnectionNewContract {
    interface View extends BaseView {

        void queryStateSuccess(RecommendStateBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void queryRecommendState(String userId);

        void querySocialUnReadMsg(String userId);
    }
}
