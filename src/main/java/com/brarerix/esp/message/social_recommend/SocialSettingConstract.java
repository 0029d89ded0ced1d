/*
 * Pairs the settings view callbacks with the presenter calls: queryRecommendState answers through
 * queryStateSuccess, and setRecommendState takes the type code 1 or 2 that the success and failure
 * callbacks receive back.
 */
package com.brarerix.esp.message.social_recommend;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialSettingConstract {

    interface View extends BaseView {

        void queryStateSuccess(RecommendStateBean stateData);

        void setStateSuccess(int type);

        void setStateFailure(int type);

    }

    interface Presenter extends BasePresenter<SocialSettingConstract.View> {

        void queryRecommendState(String userId);

        void setRecommendState(String userId, int type);
    }

}
