/*
 * Declares the empty view and presenter interfaces that pair the forum filter screen with its
 * presenter.
 */
package com.brarerix.oa.forum.filter;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ForumFilterContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
