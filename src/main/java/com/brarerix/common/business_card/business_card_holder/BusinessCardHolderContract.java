/*
 * Pairs the screen and presenter interfaces for the card holder: each presenter request has a
 * matching view method that receives its result.
 */
package com.brarerix.common.business_card.business_card_holder;

import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class BusinessCardHolderContract {

    interface View extends BaseView {
        void queryMyCardCaseDataLike(List<QueryMyCardCaseResult> data);

        void queryMyCardCase(List<QueryMyCardCaseResult> data);

        /**
         * Receives back the index given to the presenter's delete call, not the card id.
         */
        void deleteMyCardCaseAndCardCaseNewData(int adapterPosition);
    }

    interface Presenter extends BasePresenter<View> {

        void queryMyCardCaseDataLike(String input);

        void queryMyCardCase();

        void deleteMyCardCaseAndCardCaseNewData(Long cardId, int adapterPosition);
    }
}
