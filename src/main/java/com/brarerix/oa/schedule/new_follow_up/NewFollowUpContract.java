/*
 * Groups the empty presenter and view interfaces that this screen's MVP base classes are typed on.
 */
package com.brarerix.oa.schedule.new_follow_up;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class NewFollowUpContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {

    }
}
