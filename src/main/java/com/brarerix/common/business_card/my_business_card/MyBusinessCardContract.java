/*
 * Defines the two sides of the card screen's MVP pairing. The activity implements View and
 * receives the card, the QR bitmap or a failure signal. The presenter implements Presenter and
 * performs the query, the QR encoding and the image save.
 */
package com.brarerix.common.business_card.my_business_card;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.brarerix.common.business_card.SaveBusinessCardView;
import com.brarerix.common.model.result.QueryMyCardListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyBusinessCardContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Results come back through View.queryMyCardList or View.queryMyCardListError, not as a
         * return value.
         */
        void queryMyCardList();

        /**
         * 生成二维码
         *
         * @param url url
         */
        void createQRCodeWithLogo(String url);

        /**
         * @param saveBusinessCardView 保存名片view
         * @param parent               mRlParent
         */
        void saveMyBusinessCard(SaveBusinessCardView saveBusinessCardView, ViewGroup parent);
    }

    interface View extends BaseView {
        /**
         * 查询自己的名片列表信息
         *
         * @param bean queryMyCardListResult
         */
        void queryMyCardList(QueryMyCardListResult bean);

        /**
         * 查询自己的名片信息失败
         */
        void queryMyCardListError();

        /**
         * 生成二维码回调
         *
         * @param bitmap bitmap
         */
        void createQRCodeWithLogo(Bitmap bitmap);
    }
}
