/*
 * Presenter for the dispatch-create screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.pes.command_dispatch.create;

import com.brarerix.mvp.BasePresenterImpl;

public class CommandDispatchCreatePresenter extends BasePresenterImpl<CommandDispatchCreateContract.View> implements CommandDispatchCreateContract.Presenter {
}
