/*
 * Defines the contract between the moment-list screen and its presenter. View holds the result
 * callbacks the presenter invokes after each request, and Presenter holds the requests the screen
 * may start. Position and operation values pass through unchanged, so the view updates the same
 * row it clicked.
 */
package com.brarerix.esp.circle.mymoment;

import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mymoment.bean.MyMomentBeanNew;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMomentConstract {
    interface View extends BaseView {
        void requestMyMomentSuccess(boolean isRefresh, MyMomentBeanNew myMomentBeanNew);

        void deleteMyMomentSuccess(int position, long id);

        void deleteMyMomentFailure();

        void addFavorSuccess(int position,int operationType);

        void addFavorFailure();

        void addCircleRelationSuccess();

        void requestUserRelationSuccess(MyMomentBeanNew myMomentBeanNew);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout is passed along with the request; isRefresh comes back unchanged in
         * requestMyMomentSuccess.
         */
        void requestMyMoment(boolean isRefresh, MyMomentParam myMomentParam, SmartRefreshLayout smartRefreshLayout);

        void requestUserRelation(MyMomentParam myMomentParam);

        void deleteMyMoment(int positon, long id);

        void addFavor(int position,MyMomentSupportModel momentSupportModel);

        void addCircleRelation(AddFavorModel model);
    }
}
