/*
 * Pairs the edit-data screen with its presenter: the presenter loads the module list and saves the
 * edited one, and reports back through the two View callbacks.
 */
package com.brarerix.common.data_home.edit_data;

import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EditDataContract {
    interface View extends BaseView {
        /**
         * Also receives null when the load fails.
         */
        void requestHomeNumCenterSuccess(WorkLatestNumCenterDataCenterVO numCenterDataCenterVO);

        void editNumCenterDataCenterSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeNumCenter();

        void editNumCenterDataCenter(EditNumCenterDataCenterDTO numCenterDataCenterDTO);
    }
}
