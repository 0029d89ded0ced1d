/*
 * Pairs the honor list presenter, which fetches one page of the category tree with optional
 * category and keyword filters, with the view that receives the result.
 */
package com.brarerix.oa.culture.honor.list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.HonorTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorListContract {

    interface Presenter extends BasePresenter<View> {

        void getClassifyTree(String classifyId, String keyword, int pageNo, int pageSize, SmartRefreshLayout refreshLayout, boolean isNeedProgress);
    }

    interface View extends BaseView {

        void showTree(String classifyId, HonorTreeData data);
    }
}
