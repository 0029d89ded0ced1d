/*
 * Presenter for ChanceManagerActivity, adding no behavior beyond BasePresenterImpl.
 */
package com.brarerix.crm.chance.chance_manager;

import com.brarerix.mvp.BasePresenterImpl;

public class ChanceManagerPresenter extends BasePresenterImpl<ChanceManagerContract.View> implements ChanceManagerContract.Presenter{

}
