/*
 * Pairs a view that is told through success() when the feedback post has a response with a
 * presenter whose submit posts the built CommunicationParams.
 */
package com.brarerix.hrm.capacity_performance.activity.communication;

import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * MVP 契约
 */
public class CommunicationContract {
    /**
     * view
     */
    interface View extends BaseView {
        void success();
    }

    /**
     * 抽象业务逻辑
     */
    interface Presenter extends BasePresenter<View> {
        void submit(CommunicationParams params);
    }
}
