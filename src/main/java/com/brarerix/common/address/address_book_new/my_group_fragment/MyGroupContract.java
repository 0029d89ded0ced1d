/*
 * Pairs the saved-group list screen's view callbacks with its presenter requests. The presenter
 * loads groups filtered by an optional name and cancels one group's save. It reports back through
 * the view with either the list or the cancelled row's position.
 */
package com.brarerix.common.address.address_book_new.my_group_fragment;

import com.brarerix.common.model.result.MyGroup;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class MyGroupContract {

    interface View extends BaseView {

        /**
         * 群组列表数据加载成功
         */
        void getGroupListSuccess(List<MyGroup> data);

        /**
         * 取消成功
         */
        void cancelSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 请求群组列表数据
         */
        void getGroupList(String searchText );

        /**
         * 取消保存
         */
        void cancelSave(int position,String id);

    }

}
