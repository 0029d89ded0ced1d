/*
 * MVP contract for the institution list. The presenter requests one page filtered by category id
 * and keyword. The view gets back the category id it asked for along with the tree data.
 */
package com.brarerix.oa.culture.institution.list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.InstitutionTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface InsListContact {
    interface View extends BaseView {
        void showTree(String navId, InstitutionTreeData data);
    }

    interface Presenter extends BasePresenter<View> {
        void getClassifyTree(String navId, String keyWord, int pageNo, int pageSize, SmartRefreshLayout refreshLayout,boolean showProgress);

    }
}
