/*
 * Presenter for the dispatch detail contract, taking all behaviour from the base presenter
 * implementation.
 */
package com.brarerix.pes.command_dispatch.detail;

import com.brarerix.mvp.BasePresenterImpl;

public class CommandDispatchDetailPresenter
    extends BasePresenterImpl<CommandDispatchDetailContract.View> implements CommandDispatchDetailContract.Presenter {
}
