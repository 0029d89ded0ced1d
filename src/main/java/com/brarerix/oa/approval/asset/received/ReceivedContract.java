/*
 * Declares an empty view and presenter pair for the received-assets screen.
 */
package com.brarerix.oa.approval.asset.received;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReceivedContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
