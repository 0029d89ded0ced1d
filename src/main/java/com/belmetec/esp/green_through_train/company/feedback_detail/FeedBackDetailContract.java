/*
 * Defines the contract for the detail screen: the presenter loads one ticket by id, and the view
 * receives the detail to display.
 */
package com.belmetec.esp.green_through_train.company.feedback_detail;

import com.belmetec.esp.green_through_train.model.result.MatterDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FeedBackDetailContract {

    interface View extends BaseView {

        void queryDetailSuccess(MatterDetailVO data);
    }

    interface Presenter extends BasePresenter<View> {

        void queryDetail(String id);
    }
}
