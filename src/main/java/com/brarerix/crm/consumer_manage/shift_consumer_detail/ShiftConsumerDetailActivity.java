/*
 * Shows a read-only record of an earlier transfer, built entirely from intent extras: the
 * receiver's name and the remark. The title follows the same source-code rule as the transfer
 * screen, where 1 means customer and any other value means clue.
 */
package com.brarerix.crm.consumer_manage.shift_consumer_detail;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.crm.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * @Description: 转移客户详情
 */
public class ShiftConsumerDetailActivity extends BaseMVPActivity<ShiftConsumerDetailContract.View, ShiftConsumerDetailPresenter> implements ShiftConsumerDetailContract.View {

    private TextView mTvReceiveObject;
    private TextView mTvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_shift_consumer_detail;
    }

    @Override
    protected void initView() {
        mTvReceiveObject = findViewById(R.id.tv_receive_object);
        mTvRemark = findViewById(R.id.tv_remark);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, which gives the customer title.
        int mSourceCode = intent.getIntExtra("source_code", 1);
        String name = intent.getStringExtra("name");
        // The remark is read from the "title" extra, so callers must put the remark text under
        // that key.
        String remark = intent.getStringExtra("title");

        if (mSourceCode == 1) {
            getTopbarView().title("转移客户");
        } else {
            getTopbarView().title("转移线索");
        }

        mTvReceiveObject.setText(name);
        mTvRemark.setText(remark);
    }

    @Override
    protected String setTopBarTitle() {
        return "转移客户";
    }

}
