/*
 * Declares the contract between the asset picker screen and its presenter. The presenter loads,
 * filters and searches the data and reports back through onSuccess or onFailure. On confirm it
 * hands the chosen item to setResult.
 */
package com.brarerix.oa.approval.asset.assertselect;

import android.content.Intent;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectContract {

    interface View extends BaseView {
        void onSuccess(AssertBean bean);

        void onFailure();

        /**
         * Receives an Intent already filled with the chosen item's extras; the activity adds its
         * own extra and closes the screen.
         */
        void setResult(Intent intent);
    }

    interface Presenter extends BasePresenter<View> {

        List<String> getDetailList(String name);

        /**
         * 获取商品列表和商品类别
         */
        void getAssertData(AssertParamBean bean);

        /**
         * 点击类别后 根据类别展示列表
         *
         * @param position 类别列表的位置
         */
        void getAssertListByPara(int position);

        /**
         * 点击确定提交资产
         */
        void onConfirmPressed();

        void getSearchData(String keyword);

        void onGoodItemPressed(int position);
    }

}
