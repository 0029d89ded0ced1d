/*
 * Adds nothing to BasePresenterImpl, and the activity shown never calls it, because the screen
 * does its own work.
 */
package com.brarerix.oa.approval.process_management.process_setting;

import com.brarerix.mvp.BasePresenterImpl;

public class ApprovalProcessSettingPresenter extends BasePresenterImpl<ApprovalProcessSettingContract.View> implements
        ApprovalProcessSettingContract.Presenter{

}
