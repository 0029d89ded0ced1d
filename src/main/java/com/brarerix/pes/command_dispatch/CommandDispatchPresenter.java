/*
 * Empty presenter; all of its behavior comes from BasePresenterImpl.
 */
package com.brarerix.pes.command_dispatch;

import com.brarerix.mvp.BasePresenterImpl;

public class CommandDispatchPresenter extends BasePresenterImpl<CommandDispatchContract.View> implements CommandDispatchContract.Presenter{
}
