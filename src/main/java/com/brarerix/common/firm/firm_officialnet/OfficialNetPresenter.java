/*
 * Presenter with no requests of its own; behaviour comes from BasePresenterImpl.
 */
package com.brarerix.common.firm.firm_officialnet;

import com.brarerix.mvp.BasePresenterImpl;

public class OfficialNetPresenter extends BasePresenterImpl<OfficialNetConstract.View> implements OfficialNetConstract.Presenter {
    public OfficialNetPresenter() {
    }
}
