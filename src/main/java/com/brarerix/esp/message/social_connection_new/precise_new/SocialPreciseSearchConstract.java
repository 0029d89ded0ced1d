/*
 * Declares the view and presenter pair for the newer precise search screen. It mirrors the older
 * contract with two differences. The contact query also receives the SmartRefreshLayout driving
 * the load. Industry results arrive as IndustryModelBean rather than IndustryModel.
 */
package com.brarerix.esp.message.social_connection_new.precise_new;

import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SocialPreciseSearchConstract {

    interface Presenter extends BasePresenter<SocialPreciseSearchConstract.View> {
        /**
         * The refresh layout is passed along with isRefresh, which gives the presenter access to
         * the widget that started the load.
         */
        void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO socialConnectionSearchDTO, SmartRefreshLayout
                refreshLayout);

        void acceptFriendRequest(int position, String friendRequestId);

        void requestIndustryList();
    }

    interface View extends BaseView {

        void querySuccess(boolean isRefresh, ContactRecommendPageBean bean);

        void queryFailure(boolean isRefresh);

        /**
         * The view gets back the position and request id it started with, so it can update that
         * single row.
         */
        void acceptSuccess(int position, String friendRequestId);

        void requestIndustryListSuccess(List<IndustryModelBean> list);
    }
}
