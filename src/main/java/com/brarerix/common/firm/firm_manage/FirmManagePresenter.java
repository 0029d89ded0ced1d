/*
 * Presenter for the firm management screen; adds nothing to its base.
 */
package com.brarerix.common.firm.firm_manage;

import com.brarerix.mvp.BasePresenterImpl;

public class FirmManagePresenter extends BasePresenterImpl<FirmManageConstract.View> implements FirmManageConstract.Presenter {

}
