/*
 * Declares the agree screen's contract: the view needs only a success signal, and the presenter
 * submits the feedback params along with the current flow step.
 */
package com.brarerix.hrm.capacity_performance.activity.agree;

import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AgreeContract {
    interface View extends BaseView {
        void success();
    }

    interface Presenter extends BasePresenter<View> {
        void submit(CommunicationParams params,Integer flowCurrent);
    }
}
