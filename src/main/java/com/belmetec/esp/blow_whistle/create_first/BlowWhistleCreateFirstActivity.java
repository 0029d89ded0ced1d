/*
 * Screen shown before creating a matter. It picks a warning type from the incoming source_code,
 * asks the presenter to fetch that warning's prompt text and displays it. On confirm it opens
 * BlowWhistleCreateActivity, and it closes itself with RESULT_OK once that screen reports success.
 */
package com.belmetec.esp.blow_whistle.create_first;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.blow_whistle.model.ProblemDisciplineBean;
import com.brarerix.mvp.BaseMVPActivity;

public class BlowWhistleCreateFirstActivity extends BaseMVPActivity<BlowWhistleCreateFirstContract.View, BlowWhistleCreateFirstPresenter> implements BlowWhistleCreateFirstContract.View {

    private TextView mTvWarn;
    private TextView mTvConfirm;

    /**
     * Read from the launching intent in initData and passed on unchanged to the next screen; it is
     * 0 when the extra is absent.
     */
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esp_blow_whistle_create_first;
    }

    @Override
    protected void initView() {
        mTvWarn = findViewById(R.id.tv_warn);
        mTvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        // A source_code of 1 replaces the top bar title and requests warning type 2. Any other
        // value, including the default 0, keeps the default title and requests type 1.
        if (mSourceCode == 1) {
            getTopbarView().title("新建特别紧急事项");
            mPresenter.requestWarn(2);
        } else {
            mPresenter.requestWarn(1);
        }
    }

    @Override
    protected void initListener() {
        mTvConfirm.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("source_code", mSourceCode);
            intent.putExtra("create_code", 0);
            // Request code 0 is the code onActivityResult matches to close this screen after the
            // next one succeeds.
            startActivityForResult(intent, BlowWhistleCreateActivity.class, 0);
        });
    }

    @Override
    public void requestWarnSuccess(ProblemDisciplineBean data) {
        // A null payload leaves the warning text as it was.
        if (data == null)
            return;
        mTvWarn.setText(data.getPromptContent());
    }

    @Override
    protected String setTopBarTitle() {
        return "新建诉求";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK keep this screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Passes success on to whoever opened this screen before finishing, so the caller
                // sees the same RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
        }
    }
}
