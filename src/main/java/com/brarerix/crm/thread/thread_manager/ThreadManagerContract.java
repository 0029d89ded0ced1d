/*
 * Defines the two sides of the clue-list screen's MVP pairing. The presenter fetches pages and
 * category options, and the view receives each result through the callbacks below.
 */
package com.brarerix.crm.thread.thread_manager;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ThreadManagerContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询列表
         */
        void requestList(boolean isFirst, boolean isShowProgress, QueryClueListRequest request);

        /**
         * 查询单个分类
         *
         * @param type 分类类型
         */
        void queryAllType(String type);
    }

    interface View extends BaseView {

        /**
         * isFirst is the same flag the caller gave requestList, echoed back so the view knows
         * whether to replace or append rows.
         */
        void onSuccess(boolean isFirst, ClueListResult result);

        void onFailure();

        /**
         * 获取分类成功
         */
        void queryTypeListSuccess(String type, List<TypeModel> list);

    }
}
