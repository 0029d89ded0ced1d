/*
 * Empty MVP presenter and view interfaces pairing the dispatch activity with its presenter.
 */
package com.brarerix.pes.command_dispatch;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommandDispatchContract {
    interface Presenter extends BasePresenter<View>{}
    interface View extends BaseView{}
}
