/*
 * Pairs the card holder screen with its presenter: each of the presenter's three requests ends in
 * the View callback of the same name, and delete hands back the row index it was given.
 */
package com.brarerix.common.business_card.business_card_holder_new;

import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * @Description: 新版名片夹契约
 */
public class BusinessCardHolderNewContract {

    interface View extends BaseView {
        void queryMyNewCardCase(List<QueryMyCardCaseResult> newCardCaseResultList);

        void queryMyCardCaseDataLike(List<QueryMyCardCaseResult> resultList);

        void deleteMyCardCaseAndCardCaseNewData(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void queryMyNewCardCase();

        void queryMyCardCaseDataLike(String key);

        void deleteMyCardCaseAndCardCaseNewData(Long cardId, int position);
    }
}
