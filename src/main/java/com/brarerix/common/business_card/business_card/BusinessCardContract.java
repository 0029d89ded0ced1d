/*
 * Defines both sides of the business card screen. The presenter sends the two requests, and each
 * result comes back through the view method of the same name.
 */
package com.brarerix.common.business_card.business_card;

import com.brarerix.common.model.result.QueryCardMessageAndByUserIdResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BusinessCardContract {
    interface View extends BaseView {
        void updateMyNewCardCaseData();

        void queryCardMessageAndByUserId(QueryCardMessageAndByUserIdResult result);
    }

    interface Presenter extends BasePresenter<View> {
        void updateMyNewCardCaseData(QueryCardMessageAndByUserIdResult result);

        void queryCardMessageAndByUserId(String userId);
    }
}
