/*
 * MVP contract for the social home screen: the same recommendation paging and friend-request
 * callbacks as the recommend screen, plus a request for the industry list whose result reaches the
 * view as a list of industry models.
 */
package com.brarerix.esp.message.social_connection_new.socialhome;

import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SocialHomeConstract {

    interface View extends BaseView {


        void querySuccess(boolean isRefresh, ContactRecommendPageBean body);
        void queryFailure(boolean isRefresh);
        void acceptSuccess(int position, String mFriendId);
        void requestIndustryListSuccess(List<IndustryModelBean> industryModelBeanList);

    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Unlike the recommend contract, the caller also passes the SmartRefreshLayout that the
         * query concerns.
         */
        void queryContactsRecommend(boolean isRefresh,SocialConnectionSearchDTO searchDTO,
                                    SmartRefreshLayout refreshLayout);
        void acceptFriendRequest(int position,String id);

        void requestIndustryList();

    }
}
