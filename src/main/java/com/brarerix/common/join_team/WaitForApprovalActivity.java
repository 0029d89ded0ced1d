/*
 * A waiting-for-approval screen. Its submit button opens AddressBookActivity and passes on the
 * is_register flag it was started with, which defaults to false. The listener is set in initView,
 * so initData and initListener stay empty.
 */
package com.brarerix.common.join_team;

import android.content.Intent;

import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.mvp.BaseMVPActivity;

public class WaitForApprovalActivity extends BaseMVPActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_wait_for_approval;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("is_register", getIntent().getBooleanExtra("is_register", false));
            startActivity(intent, AddressBookActivity.class);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "等待审批";
    }
}
