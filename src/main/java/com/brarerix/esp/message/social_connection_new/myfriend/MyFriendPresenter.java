/*
 * Friend-screen presenter; adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.message.social_connection_new.myfriend;

import com.brarerix.mvp.BasePresenterImpl;

public class MyFriendPresenter extends BasePresenterImpl<MyFriendConstract.View> implements MyFriendConstract.Presenter {
}
