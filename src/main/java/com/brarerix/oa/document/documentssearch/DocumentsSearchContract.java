/*
 * Pairs the search screen with its presenter: the presenter's search takes a page number, catalog
 * id, query text and refresh layout, and returns the resulting page to the view through
 * searchResult.
 */
package com.brarerix.oa.document.documentssearch;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.PagingBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentsSearchContract {
    interface View extends BaseView{
        void searchResult(PagingBase pageResult);
    }
    interface Presenter extends BasePresenter<DocumentsSearchContract.View> {
        void search(int pageNum, String catalogId, String searchContent, SmartRefreshLayout smartRefreshLayout);
    }
}
