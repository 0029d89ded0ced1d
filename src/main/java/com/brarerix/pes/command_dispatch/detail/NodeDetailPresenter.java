/*
 * Presenter for node detail, inheriting everything from the base presenter.
 */
package com.brarerix.pes.command_dispatch.detail;

import com.brarerix.mvp.BasePresenterImpl;

public class NodeDetailPresenter extends BasePresenterImpl<NodeDetailContract.View> implements NodeDetailContract.Presenter {
}
