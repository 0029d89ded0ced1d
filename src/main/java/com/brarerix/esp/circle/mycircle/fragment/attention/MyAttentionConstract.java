/*
 * Declares the contract for the followed-users screen: a paged list query and a follow toggle.
 * Each success is reported back with the isRefresh flag or row position the caller supplied.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionConstract {
    interface View extends BaseView {
        void queryCircleRelationListSuccess(boolean isRefresh, AttentionBean bean);
        /**
         * The position is the index of the tapped row in the view's list, passed back unchanged.
         */
        void addCircleRelationSuccess(int position);
    }

    interface Presenter extends BasePresenter<MyAttentionConstract.View> {
        /**
         * 获取我的关注列表
         *
         * @param isRefresh
         * @param attentionModel
         * @param refreshLayout
         */
        void queryCircleRelationList(boolean isRefresh, AttentionModel attentionModel, SmartRefreshLayout refreshLayout);

        void addCircleRelation(int position, AddFavorModel dataBean);
    }

}
