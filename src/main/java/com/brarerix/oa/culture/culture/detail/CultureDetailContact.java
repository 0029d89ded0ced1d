/*
 * Pairs the detail screen with its presenter: the presenter fetches one culture entry by id and
 * hands the result to the view through showInsDetail.
 */
package com.brarerix.oa.culture.culture.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.CultureTreeData;

public interface CultureDetailContact {

    interface View extends BaseView {
        void showInsDetail(CultureTreeData.CultureClassifyTreeListBean.CultureListBean  cultureListBean);
    }


    interface Presenter extends BasePresenter<CultureDetailContact.View> {
        void requestInsDetail(String id);
    }
}
