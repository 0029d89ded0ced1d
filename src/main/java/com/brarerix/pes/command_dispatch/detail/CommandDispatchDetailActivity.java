/*
 * Supplies a layout and title to the base activity and attaches a NodeDetailFragment into
 * fl_content when initData runs. The view and listener hooks are left empty.
 */
package com.brarerix.pes.command_dispatch.detail;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;

/**
 * Dispatch detail screen, opened from the dispatch list. It hosts the node detail fragment.
 */
public class CommandDispatchDetailActivity extends BaseMVPActivity<CommandDispatchDetailContract.View,
    CommandDispatchDetailPresenter> implements CommandDispatchDetailContract.View {

  @Override
  protected int getLayoutId() {
    return R.layout.pes_activity_command_dispatch_detail;
  }

  @Override
  protected String setTopBarTitle() {
    return "指挥调度详情";
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    // The fragment is added, not replaced. commitAllowingStateLoss lets the commit go through even
    // after state is saved, at the risk of losing it on restore.
    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NodeDetailFragment())
        .commitAllowingStateLoss();
  }

  @Override
  protected void initListener() {

  }
}
