/*
 * Presenter for the created-firms screen; all of its behavior comes from BasePresenterImpl.
 */
package com.brarerix.common.firm.firm_created;

import com.brarerix.mvp.BasePresenterImpl;

public class FirmCreatedPresenter extends BasePresenterImpl<FirmCreatedConstract.View>
        implements FirmCreatedConstract.Presenter {

}
