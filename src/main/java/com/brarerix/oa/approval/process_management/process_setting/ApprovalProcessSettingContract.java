/*
 * Declares empty view and presenter interfaces that pair the process-setting screen with its
 * presenter.
 */
package com.brarerix.oa.approval.process_management.process_setting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ApprovalProcessSettingContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
