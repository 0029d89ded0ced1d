/*
 * Defines how the team statistics screen and its presenter talk to each other. requestList answers
 * through onSuccess, echoing isFirst back so the view knows whether to clear its rows, or through
 * onFailure. getRankData answers through getLevelRankSuccess.
 */
package com.belmetec.esp.common.services_commissioner.total;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ServicesCommissionerContract {

    interface View extends BaseView {

        void onSuccess(boolean isFirst, ServicesCommissionerListVO listVO);
        void onFailure();

        void getLevelRankSuccess(List<DataListVO> dictionaryDatas);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 移动端列表
         */
        void requestList(boolean isFirst,boolean isProgress, ServicesCommissionerListDTO dto);

        /**
         * 获取下拉数据
         */
        void getRankData(String type);
    }
}
