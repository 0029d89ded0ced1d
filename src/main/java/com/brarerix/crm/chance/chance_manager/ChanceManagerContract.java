/*
 * Declares the empty view and presenter interfaces that link ChanceManagerActivity to
 * ChanceManagerPresenter.
 */
package com.brarerix.crm.chance.chance_manager;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceManagerContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
