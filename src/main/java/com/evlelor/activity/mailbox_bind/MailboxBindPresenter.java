/*
 * A presenter with no behaviour of its own; it only satisfies the contract.
 */
package com.evlelor.activity.mailbox_bind;

import com.brarerix.mvp.BasePresenterImpl;

public class MailboxBindPresenter extends BasePresenterImpl<MailboxBindContract.View> implements MailboxBindContract.Presenter {
}
