/*
 * Defines the reject screen's contract: the presenter submits the parameters with the current flow
 * step, and the view is notified on success.
 */
package com.brarerix.hrm.capacity_performance.activity.reject;

import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RejectContract {

    interface Presenter extends BasePresenter<View> {

        void submit(CommunicationParams params, Integer currentState);

    }

    interface View extends BaseView {

        void success();

    }

}
