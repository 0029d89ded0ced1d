/*
 * Fragment for node detail that supplies its layout resource; its view, data and listener hooks
 * are overridden with empty bodies, so it adds no behaviour of its own.
 */
package com.brarerix.pes.command_dispatch.detail;

import android.os.Bundle;
import android.view.View;

import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.pes.R;

public class NodeDetailFragment extends BaseMVPFragment<NodeDetailContract.View, NodeDetailPresenter> implements NodeDetailContract.View {

  @Override
  protected int getLayoutId() {
    return R.layout.pes_fragment_command_dispatch_node_detail;
  }

  @Override
  protected void initView(View view) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initListener() {

  }
}
