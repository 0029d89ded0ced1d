/*
 * Score picker: a seek bar starts at the given score times 100 and shows the score as text while
 * it moves. On confirm it returns that text to the caller. Both buttons dismiss; only the confirm
 * button reports.
 */
package com.brarerix.hrm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.listener.CommonCallBackInterface;
import com.brarerix.hrm.utils.TextTools;

/**
 * Describe: OKR打分SeekBar
 */
public class OKRGradeDialog extends HrmBaseDialog implements View.OnClickListener {

    private NoDoubleClickTextView tvCancel;
    private NoDoubleClickTextView tvSure;
    private CommonCallBackInterface<String> backInterface;
    /**
     * Last score as text, starting as String.valueOf(data) and replaced on every progress change;
     * onClick sends whatever it holds.
     */
    private String score;

    public OKRGradeDialog(Context context, double data, CommonCallBackInterface<String> backInterface) {
        super(context, R.layout.layout_okr_score_dialog);
        setCanceledOnTouchOutside(true);
        this.backInterface = backInterface;
        // This listener is replaced a few lines below when tvCancel gets this dialog as its
        // listener; both paths dismiss.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvScoreS = findViewById(R.id.tv_score_s);
        tvTitle.setText(getContext().getString(R.string.okr_detail_kr_grade));
        tvCancel = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(getContext().getString(R.string.okr_cancel));
        tvSure = (NoDoubleClickTextView) findViewById(R.id.tv_sure);
        tvSure.setText(getContext().getString(R.string.okr_sure));
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        SeekBar seekBar = findViewById(R.id.seek_bar);
        score = String.valueOf(data);
        tvScoreS.setText(String.format(getContext().getString(R.string.okr_detail_score), score));
        // Rounds to the nearest whole step.
        seekBar.setProgress((int) Math.round(data * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: data 0.73 starts the bar at 73; dragging to 45 gives 45 / 100.0 = 0.45,
                // which goes with 1 to TextTools.doubleBit before display.
                score = String.valueOf(TextTools.doubleBit((double) progress / 100.0, 1));
                tvScoreS.setText(String.format(getContext().getString(R.string.okr_detail_score), score));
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
    public void onClick(View view) {
        // Dismiss runs first for either button; the score is reported only for the confirm button
        // and a non-null callback.
        dismiss();
        if (view.getId() == tvSure.getId() && backInterface != null) {
            backInterface.result(score);
        }
    }
}
