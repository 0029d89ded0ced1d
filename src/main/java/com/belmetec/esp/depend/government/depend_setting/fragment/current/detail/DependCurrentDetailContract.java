/*
 * Declares the two sides of the detail screen: the presenter loads or deletes a record by id, and
 * answers through the matching View success callback.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current.detail;

import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DependCurrentDetailContract {


    interface View extends BaseView {
        void getDetailSuccess(DependCurrentDetailVO data);

        void detailDetailSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getDetail(String id);

        void detailDetail(String id);
    }
}
