/*
 * Empty MVP contract pairing the category list view with its presenter; neither interface adds
 * members to its base.
 */
package com.brarerix.common.marketnew.markethome.fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 描述: 首页的套餐列表显示内容契约类
 */
public class CategaryContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<CategaryContract.View> {
    }
}
