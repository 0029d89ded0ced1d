/*
 * Empty view and presenter contracts for the friend screen.
 */
package com.brarerix.esp.message.social_connection_new.myfriend;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyFriendConstract {
	interface View extends BaseView {

	}

	interface Presenter extends BasePresenter<View> {

	}
}
