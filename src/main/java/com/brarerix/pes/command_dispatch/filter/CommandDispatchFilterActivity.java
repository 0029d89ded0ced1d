/*
 * Filter screen that keeps one PlanFilterIntentModel for its whole life. initData reads it from
 * the launching intent, and the confirm click returns that same object. initListener needs
 * mBtnConfirm, which initView sets.
 */
package com.brarerix.pes.command_dispatch.filter;

import android.content.Intent;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.plan.plan_filter.PlanFilterIntentModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;

/**
 * Filter screen of the dispatch list. It receives the list's PlanFilterIntentModel under
 * "plan_filter_model" and hands it back under the same key with RESULT_OK on confirm.
 */
public class CommandDispatchFilterActivity extends BaseMVPActivity<CommandDispatchFilterContract.View,
    CommandDispatchFilterPresenter> implements CommandDispatchFilterContract.View {

  private NoDoubleClickButton mBtnConfirm;
  private PlanFilterIntentModel mFilterIntentModel;

  @Override
  protected int getLayoutId() {
    return R.layout.pes_activity_command_dispatch_filter;
  }

  @Override
  protected String setTopBarTitle() {
    return "筛选";
  }

  @Override
  protected void initView() {
    mBtnConfirm = findViewById(R.id.btn_next);
  }

  @Override
  protected void initData() {
    mFilterIntentModel = (PlanFilterIntentModel) getIntent().getSerializableExtra("plan_filter_model");
    // Launching without the extra still gives a usable result, because the empty model created
    // here is returned on confirm.
    if (mFilterIntentModel == null) {
      mFilterIntentModel = new PlanFilterIntentModel();
    }
  }

  @Override
  protected void initListener() {
    // Nothing in this class changes the model, so confirm returns it exactly as received, or the
    // fresh empty one.
    mBtnConfirm.setOnClickListener(v -> {
      Intent intent = new Intent();
      intent.putExtra("plan_filter_model", mFilterIntentModel);
      // The result is set before finish so the caller gets RESULT_OK with the model. The extra key
      // must match the one read in initData.
      setResult(RESULT_OK, intent);
      finish();
    });
  }
}
