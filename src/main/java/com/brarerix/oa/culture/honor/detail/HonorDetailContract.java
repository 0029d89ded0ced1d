/*
 * Pairs the honor detail presenter, which requests one honor by id, with the view that receives
 * the loaded honor bean.
 */
package com.brarerix.oa.culture.honor.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.HonorTreeData;

public class HonorDetailContract {

    interface Presenter extends BasePresenter<View> {
        void requestInsDetail(String type);
    }

    interface View extends BaseView {
        void showInsDetail(HonorTreeData.HonorClassifyTreeListBean.HonorListBean s);
    }
}
