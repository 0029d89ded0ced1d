/*
 * Pairs the edit screen's success callback with the presenter call that saves an edited card.
 */
package com.brarerix.common.business_card.edit_my_business_card;

import com.brarerix.common.model.request.UpdateCardDataRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EditMyBusinessCardContract {

    interface View extends BaseView {

        void updateCardData();

    }

    interface Presenter extends BasePresenter<View> {

        void updateCardData(UpdateCardDataRequest request);

    }

}
