/*
 * Declares the contract between the launch screen and its presenter: the presenter sends the
 * params and calls back the view on success.
 */
package com.brarerix.hrm.capacity_performance.activity.launch_check;

import com.brarerix.hrm.capacity_performance.model.request.LaunchCheckParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LaunchCheckContract {

    interface View extends BaseView {

        void launchCheckSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void launchCheck(LaunchCheckParams params);
    }
}
