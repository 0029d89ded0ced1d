/*
 * Declares the view callbacks that the scanner screen answers and the presenter call that looks up
 * a card by the key read from a QR code.
 */
package com.brarerix.common.business_card.capture;

import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CaptureContract {

    interface View extends BaseView {

        void queryCardMessageAndByUserId(QueryCardMessageAndByUserIdResult result);

        void onError();

    }

    interface Presenter extends BasePresenter<View> {

        void queryCardMessageAndByUserId(String userId);

    }

}
