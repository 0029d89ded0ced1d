/*
 * Presenter with no behavior of its own beyond what BasePresenterImpl provides.
 */
package com.brarerix.oa.schedule.new_follow_up;

import com.brarerix.mvp.BasePresenterImpl;

public class NewFollowUpPresenter extends BasePresenterImpl<NewFollowUpContract.View> implements NewFollowUpContract.Presenter {
}
