/*
 * Declares the empty view and presenter interfaces that pair the member search screen with its
 * presenter.
 */
package com.velvalor.search.many_member_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManyMemberSearchContract {


    interface View extends BaseView {
    }


    interface Presenter extends BasePresenter<View> {

    }

}
