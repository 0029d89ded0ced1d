/*
 * Contract for the my-assessment page. The presenter fetches one page filtered by search text, and
 * the view receives the resulting page.
 */
package com.brarerix.hrm.capacity_performance.fragment.mine;

import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 网络请求
         */
        void httpRequest(int pageNum, String searchContent, SmartRefreshLayout smartRefreshLayout);
    }

    interface View extends BaseView {
        /**
         * 请求成功信息
         * @param data 数据
         */
        void success(BaseMine<MineResult> data);
    }
}
