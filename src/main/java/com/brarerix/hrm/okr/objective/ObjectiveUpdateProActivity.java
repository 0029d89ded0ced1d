/*
 * Lets the user adjust a key result's progress and confidence index. initData reads a
 * KeyUpdateProgressPara from the launching Intent and fills the fields from it. The seek bar
 * listener writes confidence into that same object as the bar moves, and the text watcher caps the
 * typed progress at 100. The save button copies progress and instructions into the object and
 * hands it to the presenter. On success the screen shows the server message, sets RESULT_OK and
 * finishes.
 */
package com.brarerix.hrm.okr.objective;

import android.app.Activity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.KeyUpdateProgressPara;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/*
* 目标调整进度
* */
public class ObjectiveUpdateProActivity extends BaseMVPActivity<ObjectiveUpdateProConstract.View, ObjectiveUpdateProPresenter> implements ObjectiveUpdateProConstract.View {

    public static final String TAG = ObjectiveUpdateProActivity.class.getSimpleName();


    private AppCompatEditText et_input_sm, et_input;
    private SeekBar seek_bar;
    private AppCompatTextView tv_progress;
    private NoDoubleClickButton btn_save;

    /**
     * Request body shared by every callback below: loaded from the "okr_key_update_progress"
     * extra, changed by the seek bar and save handlers, then posted whole by the presenter.
     */
    private KeyUpdateProgressPara keyUpdateProgressPara;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_objective_key_update;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.objective_update_progress);
    }

    @Override
    protected void initView() {
        et_input_sm = findViewById(R.id.et_input_sm);
        seek_bar = findViewById(R.id.seek_bar);
        et_input = findViewById(R.id.et_input);
        tv_progress = findViewById(R.id.tv_progress);
        btn_save = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        /**
         * 获取上一步页面静态资料
         * */
        keyUpdateProgressPara = (KeyUpdateProgressPara) getIntent().getSerializableExtra("okr_key_update_progress");
        /**
         * 初始数据设置
         * */
        seek_bar.setProgress(keyUpdateProgressPara.getOldConfidenceIndex());
        // intValue drops any fraction of the old progress, so 37.8 shows as 37, and save parses
        // this text back into the new progress.
        et_input.setText(String.valueOf(keyUpdateProgressPara.getOldProgress().intValue()));
        tv_progress.setText(keyUpdateProgressPara.getOldConfidenceIndex() + "/10");
        et_input_sm.setText(keyUpdateProgressPara.getUpdateInstructions());

        // The stored index is scaled by ten to fit the bar's 0–100 range, so an old index of 7
        // puts the thumb at 70.
        seek_bar.setProgress(keyUpdateProgressPara.getOldConfidenceIndex() * 10);

    }

    @Override
    protected void initListener() {
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 进度条 0-100 对应信心指数 0-10
                int confidence = (int) (progress / 10.0);
                // The cast truncates, so bar positions 70 through 79 all give confidence 7, and
                // only 100 reaches 10.
                tv_progress.setText(confidence + "/10");
                // Written straight into the request object, so the bar position at the moment of
                // saving is what gets sent.
                keyUpdateProgressPara.setConfidenceIndex(confidence);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left alone so the field can be cleared; the save handler sends an
                // empty field as 0.
                if (!TextUtils.isEmpty(et_input.getText().toString())) {
                    // The watcher is detached while it rewrites the text, because setText would
                    // otherwise re-enter onTextChanged and recurse without end.
                    et_input.removeTextChangedListener(this);
                    // Values above 100 are capped, so typing 150 turns the text into 100; any
                    // other number is written back unchanged.
                    if (Double.parseDouble(s.toString()) > 100) {
                        et_input.setText("100");
                    } else {
                        et_input.setText(s.toString());
                    }
                    et_input.addTextChangedListener(this);
                    // Rewriting the text moves the cursor, so it is put back at the end to keep
                    // typing natural.
                    et_input.setSelection(et_input.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is sent as progress 0.0 rather than keeping the old value.
                if (!TextUtils.isEmpty(et_input.getText().toString())) {
                    keyUpdateProgressPara.setProgress(Double.parseDouble(et_input.getText().toString()));
                }else {
                    keyUpdateProgressPara.setProgress(0.0);
                }


                keyUpdateProgressPara.setUpdateInstructions(et_input_sm.getText().toString());

                // The presenter posts the whole object and reports back through updateSuccess, the
                // View contract's one method.
                mPresenter.update(keyUpdateProgressPara);

            }
        });
    }

    @Override
    public void updateSuccess(String msg) {
        ToastUtils.show(msg);
        // RESULT_OK tells the launching screen the update went through before this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
