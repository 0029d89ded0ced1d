/*
 * Pairs the grid industry picker's view and presenter: Presenter.queryIndustryTree starts the
 * fetch and View.queryIndustryTree(list) receives the loaded tree.
 */
package com.brarerix.common.address.selectIndustry;

import com.brarerix.common.model.result.IndustryModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

class SelectIndustryContract {
    interface View extends BaseView {
        void queryIndustryTree(List<IndustryModel> list);
    }

    interface Presenter extends BasePresenter<SelectIndustryContract.View> {
        void queryIndustryTree();
    }
}
