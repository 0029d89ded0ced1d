/*
 * Presenter for the filter screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.oa.forum.filter;

import com.brarerix.mvp.BasePresenterImpl;

public class ForumFilterPresenter extends BasePresenterImpl<ForumFilterContract.View> implements ForumFilterContract.Presenter {
}
