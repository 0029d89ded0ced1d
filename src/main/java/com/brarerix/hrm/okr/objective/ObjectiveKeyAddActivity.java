/*
 * Lets the user enter a key result name and a confidence score out of 10. Depending on which ids
 * arrived in the launching Intent, it creates the key result on the server, edits an existing one,
 * or hands it back to the caller unsaved. setTopBarTitle reads the existing name, initData
 * prefills the form from it, and the save click picks the branch. The create and edit branches
 * finish through createKeyResultSuccess once the presenter's request succeeds.
 */
package com.brarerix.hrm.okr.objective;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.ObjectiveKeyAddBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * @Description:OKR一级目标添加KR
 */
public class ObjectiveKeyAddActivity extends BaseMVPActivity<ObjectiveKeyAddConstract.View, ObjectiveKeyAddPresenter>
        implements ObjectiveKeyAddConstract.View {
    public static final String TAG = ObjectiveKeyAddActivity.class.getSimpleName();
    private AppCompatEditText etInput;
    private SeekBar mSeekBar;
    private TextView mTvProgress;
    /**
     * Existing key result name; null or empty means add mode. It is set by setTopBarTitle, which
     * must run before initData for the form to be prefilled.
     */
    private String mKeyResultKey;
    private long mKeyResultId;//关键结果ID
    private long mTargetId;
    private NoDoubleClickButton btnSave;

    @Override
    protected void initData() {
        mTargetId = getIntent().getLongExtra("okr_objective_target_id", 0L);
        mKeyResultId = getIntent().getLongExtra("okr_key_result_id", 0L);
        int num = getIntent().getIntExtra("okr_key_result_num", 0);
        // Prefills only in edit mode; num 6 gives seek position 60 and the label "6/10".
        if (!TextUtils.isEmpty(mKeyResultKey)) {
            etInput.setText(mKeyResultKey);
            mSeekBar.setProgress(num * 10);
            mTvProgress.setText(num + "/10");
        }
    }

    @Override
    protected void initListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.show(etInput.getHint().toString());
                    return;
                }
                // The score is read back from the label rather than the seek bar, taking the text
                // before "/", so "7/10" gives 7; the label must stay in "n/10" form or parseInt
                // throws.
                int confidenceIndex = Integer.parseInt(mTvProgress.getText().toString().split("/")[0]);
                // A nonzero objective id takes priority over a key result id and creates a new key
                // result under that objective on the server.
                if (mTargetId != 0) {
                    //创建
                    mPresenter.createKeyResult(confidenceIndex, mTargetId, etInput.getText().toString());
                } else {
                    // With neither id, nothing is sent; the name and score go back to the caller
                    // in a bean under "okr_objective_key_add".
                    if (mKeyResultId == 0) {//目标关联
                        ObjectiveKeyAddBean mRequest = new ObjectiveKeyAddBean();
                        mRequest.setResultName(etInput.getText().toString());
                        mRequest.setConfidenceIndex(confidenceIndex);
                        Intent intent = new Intent();
                        intent.putExtra("okr_objective_key_add", mRequest);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        //修改
                        mPresenter.editKeyResult(mKeyResultId, etInput.getText().toString(), confidenceIndex);
                    }

                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides the position by ten and truncates, so 73 shows "7/10" and 99 shows
                // "9/10".
                mTvProgress.setText(((int) (progress / 10.0)) + "/10");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_objective_key_result_add;
    }

    @Override
    protected String setTopBarTitle() {
        // The title and the mode both come from "okr_key_result_key": empty means add, otherwise
        // edit.
        mKeyResultKey = getIntent().getStringExtra("okr_key_result_key");
        if (TextUtils.isEmpty(mKeyResultKey)) {
            return getString(R.string.objective_add_k);
        } else {
            return getString(R.string.objective_edit_k);
        }
    }

    @Override
    protected void initView() {
        etInput = (AppCompatEditText) findViewById(R.id.et_input);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        btnSave = (NoDoubleClickButton) findViewById(R.id.btn_save);
    }

    @Override
    public void createKeyResultSuccess(String msg) {
        // Shared by the create and edit requests; it shows the server message and returns
        // RESULT_OK with no data.
        ToastUtils.show(msg);
        setResult(RESULT_OK);
        finish();
    }

}
