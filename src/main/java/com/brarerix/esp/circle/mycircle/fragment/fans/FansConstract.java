/*
 * Declares the contract for the fans screen: a paged fans query and a follow toggle. Each success
 * is reported back with the isRefresh flag or row position the caller supplied.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansConstract {
    interface View extends BaseView {
        void queryCircleFansListSuccess(boolean isRefresh, FansBean bean);

        /**
         * The position is the tapped row's index in the view's list, returned unchanged.
         */
        void addCircleRelationSuccess(int position);
    }

    interface Presenter extends BasePresenter<FansConstract.View> {
        /**
         * 获取我的粉丝列表
         *
         * @param isRefresh
         * @param fansModel
         * @param refreshLayout
         */
        void queryCircleFansList(boolean isRefresh, FansModel fansModel, SmartRefreshLayout refreshLayout);

        void addCircleRelation(int position, AddFavorModel addFavorModel);
    }

}
