package com.brarerix.crm.chance.manager_list;

import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * Declares the two sides of the chance list screen. The presenter loads a page of chances or a
 * dictionary type list, and the view receives each result with isRefresh or parentId echoed back,
 * so it can tell which request answered.
 */
public class ChanceManagerListContract {
    interface Presenter extends BasePresenter<View> {

        //请求列表数据
        void requestList(boolean isRefresh, boolean isShowProgress, ChanceListRequest request);

        void queryAllType(String parentId);

    }

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, ChanceListResult result);

        void onFailure();

        void queryTypeListSuccess(String parentId, List<TypeModel> list);

    }
}
