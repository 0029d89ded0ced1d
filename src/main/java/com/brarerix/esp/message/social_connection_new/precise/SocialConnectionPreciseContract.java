/*
 * Declares the view and presenter pair for the precise contact search screen. The presenter starts
 * the contact query, friend-request acceptance and industry list load, and the view gets each
 * outcome through a matching callback.
 */
package com.brarerix.esp.message.social_connection_new.precise;

import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SocialConnectionPreciseContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * isRefresh is handed back to querySuccess or queryFailure, so the view knows which kind
         * of load a result belongs to.
         */
        void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO socialConnectionSearchDTO);

        void acceptFriendRequest(int position, String friendRequestId);

        void requestIndustryList();
    }

    interface View extends BaseView {

        void querySuccess(boolean isRefresh, ContactRecommendPageBean bean);

        void queryFailure(boolean isRefresh);

        void acceptSuccess(int position, String id);

        void requestIndustryListSuccess(List<IndustryModel> list);
    }
}
