/*
 * MVP contract pairing the dispatch detail view and presenter, adding no methods beyond the base
 * interfaces.
 */
package com.brarerix.pes.command_dispatch.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommandDispatchDetailContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {


  }
}
