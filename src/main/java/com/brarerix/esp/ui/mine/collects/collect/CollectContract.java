/*
 * Declares the two sides of the collect list screen: the presenter fetches a page of collects and
 * deletes one by id, and the view receives the page result or the position of the removed row.
 */
package com.brarerix.esp.ui.mine.collects.collect;

import com.evlelor.model.Result.BasePageResult;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.model.request.QueryCollectParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectContract {
    interface View extends BaseView {
        void success(BasePageResult<CollectResult> data);

        void delSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void getCollectList(QueryCollectParams params, SmartRefreshLayout smartRefreshLayout);

        void delCollect(String collectId, int position);
    }
}
