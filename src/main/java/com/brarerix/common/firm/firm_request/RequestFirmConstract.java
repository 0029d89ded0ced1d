/*
 * Defines the contract between RequestFirmActivity and RequestFirmPresenter: the presenter fetches
 * the firm state and hands the raw result to the view.
 */
package com.brarerix.common.firm.firm_request;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RequestFirmConstract {
    interface View extends BaseView {


        void queryFirmStateSuccess(Object data);
    }

    interface Presenter extends BasePresenter<View> {
        void queryFirmState();
    }
}
