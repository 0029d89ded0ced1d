/*
 * Defines the list screen's contract: the presenter loads one page of the category tree and
 * entries for a category and keyword, and the view receives the category id that request used
 * together with the result.
 */
package com.brarerix.oa.culture.culture.list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.CultureTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface CultureListContact {
    interface View extends BaseView {
        void showTree(String insClassifyId, CultureTreeData cultureTreeData);
    }

    interface Presenter extends BasePresenter<CultureListContact.View> {
        void getClassifyTree(String navId, String keyWord, int pageNo, int pageSize, SmartRefreshLayout mRefreshLayout
                , boolean showProgress);
    }
}
