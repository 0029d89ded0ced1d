/*
 * MVP contract for the detail screen: the presenter fetches one institution by its id and passes
 * the result to the view's showInsDetail.
 */
package com.brarerix.oa.culture.institution.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.InstitutionTreeData;

public interface InsDetailContact {
    interface View extends BaseView {
        void showInsDetail(InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestInsDetail(String id);
    }
}
