/*
 * Declares the search screen's contract: the presenter loads a keyword-filtered page of collects
 * and deletes a collect by id, and the view receives the page or the position of the deleted row.
 */
package com.brarerix.esp.ui.mine.collects.collect_search;

import com.evlelor.model.Result.BasePageResult;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.model.request.QueryCollectParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectSearchContract {
    interface View extends BaseView {
        void success(BasePageResult<CollectResult> data);

        void delSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void getCollectList(QueryCollectParams params, SmartRefreshLayout smartRefreshLayout);

        void delCollect(String collectId, int position);
    }
}
