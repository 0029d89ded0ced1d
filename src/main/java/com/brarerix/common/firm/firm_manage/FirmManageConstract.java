/*
 * Declares empty presenter and view contracts for the firm management screen.
 */
package com.brarerix.common.firm.firm_manage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmManageConstract {
    interface Presenter extends BasePresenter<View>{

    }

    interface View extends BaseView{

    }
}
