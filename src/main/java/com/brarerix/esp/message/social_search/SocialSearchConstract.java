/*
 * Declares both sides of the search screen: the view receives search results, search failures and
 * accept confirmations, while the presenter runs the contact search and the accept call.
 */
package com.brarerix.esp.message.social_search;

import com.brarerix.esp.message.social_search.adapter.SearchContactBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialSearchConstract {

    interface View extends BaseView {
        void searchSuccess(boolean isRefresh , SearchContactBean bean) ;
        void searchFailure() ;
        void acceptSuccess(int position, String requestId);
    }

    interface Presenter extends BasePresenter<View> {
        void searchContact(boolean isRefresh , SocialSearchParam param) ;
        void acceptFriend(int position , String userId) ;
    }
}
