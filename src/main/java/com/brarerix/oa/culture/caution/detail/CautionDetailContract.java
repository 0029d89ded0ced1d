/*
 * Pairs a presenter that fetches one caution by id with a view that receives the parsed caution.
 */
package com.brarerix.oa.culture.caution.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.CautionTreeData;

public class CautionDetailContract {

    interface Presenter extends BasePresenter<View> {
        void requestInsDetail(String id);
    }

    interface View extends BaseView {
        void showInsDetail(CautionTreeData.CautionClassifyTreeListBean.CautionListBean data);
    }
}
