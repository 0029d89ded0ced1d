/*
 * Adds nothing to BasePresenterImpl and only satisfies the empty manage contract.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import com.brarerix.mvp.BasePresenterImpl;

public class ManagePresenter extends BasePresenterImpl<ManageContract.View> implements ManageContract.Presenter {


}
