/*
 * MVP contract pairing the dispatch filter view and presenter, adding no methods beyond the base
 * interfaces.
 */
package com.brarerix.pes.command_dispatch.filter;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommandDispatchFilterContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {


  }
}
