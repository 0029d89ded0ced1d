/*
 * MVP contract for the dispatch-create screen; neither interface adds anything to its base.
 */
package com.brarerix.pes.command_dispatch.create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommandDispatchCreateContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<CommandDispatchCreateContract.View> {
    }

}
