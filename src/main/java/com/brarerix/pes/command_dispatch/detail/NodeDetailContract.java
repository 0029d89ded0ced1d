/*
 * MVP contract pairing the node detail view and presenter, adding no methods beyond the base
 * interfaces.
 */
package com.brarerix.pes.command_dispatch.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class NodeDetailContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {


  }
}
