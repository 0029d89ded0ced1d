/*
 * Presenter for the dispatch filter contract, taking all behaviour from the base presenter
 * implementation.
 */
package com.brarerix.pes.command_dispatch.filter;

import com.brarerix.mvp.BasePresenterImpl;

public class CommandDispatchFilterPresenter extends BasePresenterImpl<CommandDispatchFilterContract.View>
    implements CommandDispatchFilterContract.Presenter {
}
