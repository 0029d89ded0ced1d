/*
 * Empty view and presenter contracts that only extend the base MVP interfaces.
 */
package com.brarerix.common.firm.firm_officialnet;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OfficialNetConstract{

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
