/*
 * Defines the paged caution list exchange: the presenter requests a page for a classification and
 * keyword, and the view receives the tree data with the navId the request was made for.
 */
package com.brarerix.oa.culture.caution.list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.CautionTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CautionListContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * isLoadMore only decides whether a progress dialog is shown.
         */
        void getClassifyTree(String navId, String keyword, int pageNum, int pageSize, SmartRefreshLayout refreshLayout,boolean isLoadMore);
    }

    interface View extends BaseView {
        void showTree(String navId, CautionTreeData data);
    }
}
