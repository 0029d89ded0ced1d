/*
 * Filter screen for the supervise list that lets the user pick, clear and return a single year.
 * getBundle parses JSON from the "bean" extra into mFilterBean, and initData shows its year. On
 * completion, a new bean built from the displayed year text is serialized back under the same
 * "bean" key with RESULT_OK. Closing finishes without setting a result.
 */
package com.belmetec.esp.blow_whistle.supervise.filter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.supervise.model.SuperviseFilterBean;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 监督筛选弹窗
 */
public class SuperviseFilterActivity extends BaseMVPActivity {

    private TextView mTvDate;
    private TextView mTvComplete;
    private TextView mTvReset;
    private ImageView mIvClose;

    private SuperviseFilterBean mFilterBean;

    @Override
    public void getBundle() {
        super.getBundle();

        String bundleString = getIntent().getStringExtra("bean");

        // A missing or empty extra leaves mFilterBean null, which initData checks before filling
        // the date.
        if (TextUtils.isEmpty(bundleString)) {
            return;
        }

        mFilterBean = GsonUtils.toBean(bundleString, SuperviseFilterBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_supervise_filter;
    }

    @Override
    protected void initView() {
        mIvClose = findViewById(R.id.img_close);
        mTvDate = findViewById(R.id.tv_date);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);

    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        if (mFilterBean != null) {
            mTvDate.setText(mFilterBean.getYear());
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        mIvClose.setOnClickListener(v -> {
            finish();
        });

        mTvDate.setOnClickListener(v -> {
            DateSelectUtils.selectDtEndCurrent(this,
                    "yyyy", (ok, data) -> {
                        // The picked value is formatted with the same yyyy pattern, so the field
                        // holds only the year text that confirm later reads back.
                        String date = DateSelectUtils.dateToTime("yyyy", ok);
                        mTvDate.setText(date);
                    });
        });

        mTvReset.setOnClickListener(v -> {

            // Clearing the text makes confirm send an empty year string rather than leaving the
            // year out.
            mTvDate.setText(null);

        });

        mTvComplete.setOnClickListener(v -> confirm());
    }

    private void confirm() {

        // A new bean is built instead of updating mFilterBean, so only the year carries back to
        // the caller.
        SuperviseFilterBean superviseFilterBean = new SuperviseFilterBean();
        superviseFilterBean.setYear(mTvDate.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("bean", GsonUtils.toString(superviseFilterBean));
        setResult(RESULT_OK, intent);
        finish();
    }
}
