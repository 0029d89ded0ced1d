/*
 * Presenter for the received-assets screen; it adds nothing to the base implementation.
 */
package com.brarerix.oa.approval.asset.received;

import com.brarerix.mvp.BasePresenterImpl;

public class ReceivedPresenter extends BasePresenterImpl<ReceivedContract.View> implements ReceivedContract.Presenter {

}
