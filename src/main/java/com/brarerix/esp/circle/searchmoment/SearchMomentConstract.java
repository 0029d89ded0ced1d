/*
 * Pairs the view and presenter contracts for moment search. The presenter starts network calls and
 * reports back through the view's callbacks, passing along the list position the caller gave so
 * the view can update that row.
 */
package com.brarerix.esp.circle.searchmoment;

import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMomentConstract {
    interface View extends BaseView {
        void searchMomentSuccess(boolean isFrush,SearchMomentModel searchMomentModel);
        void addCircleRelationSuccess(int pos,boolean isAddRelation);
        void addFavorSuccess(int pos,int operationType);
    }

    interface Presenter extends BasePresenter<View> {
        void searchMoment( boolean isRefush,MomentSearchParam momentSearchParam, SmartRefreshLayout smartRefreshLayout);
        void addCircleRelation(boolean isFollow, int pos, AddFavorModel addFavorModel);
        void addFavor(int pos,MyMomentSupportModel myMomentSupportModel);
    }
}
