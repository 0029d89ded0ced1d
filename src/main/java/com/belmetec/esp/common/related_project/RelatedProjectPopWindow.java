/*
 * Builds a dropdown popup for entering an investment amount range. It checks the two inputs and
 * passes them as a `RelatedProjectListFilterModel` to the listener given at construction. Reset
 * only clears the fields. Confirm validates the inputs and then builds the model in `complete`.
 */
package com.belmetec.esp.common.related_project;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.hjq.toast.ToastUtils;

public class RelatedProjectPopWindow extends BasePopWindow {
    private OnFilterSelectListener onFilterSelectListener;
    private EditText mTvStartAmount;
    private EditText mTvEndAmount;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvCommit;

    public RelatedProjectPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.esp_popwindow_related_project_filter);
        this.onFilterSelectListener = onFilterSelectListener;
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 600 rather than wrapping its content.
        setHeight(600);
        initView(contentView);
    }

    private void initView(View contentView) {
        mTvStartAmount = contentView.findViewById(R.id.tv_start_amount);
        mTvEndAmount = contentView.findViewById(R.id.tv_end_amount);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvCommit = contentView.findViewById(R.id.tv_confirm);
        // Reset clears both inputs but does not call the listener, so the active filter stays in
        // place until confirm is pressed.
        mTvReset.setOnClickListener(v -> {
            mTvStartAmount.setText("");
            mTvEndAmount.setText("");
        });
        mTvCommit.setOnClickListener(v -> {
            // Both bounds must be filled, or both left empty. For example, an end of "500" with an
            // empty start is rejected with a toast.
            if (!TextUtils.isEmpty(mTvEndAmount.getText().toString().trim()) && TextUtils.isEmpty(mTvStartAmount.getText().toString().trim())) {
                ToastUtils.show("请输入起始金额");
                return;
            }
            if (TextUtils.isEmpty(mTvEndAmount.getText().toString().trim()) && !TextUtils.isEmpty(mTvStartAmount.getText().toString().trim())) {
                ToastUtils.show("请输入最大金额");
                return;
            }
            // For example, a start of 500 with an end of 200 is rejected, while equal bounds are
            // accepted.
            if (!TextUtils.isEmpty(mTvEndAmount.getText().toString().trim()) && !TextUtils.isEmpty(mTvStartAmount.getText().toString().trim())) {
                long endA = Long.parseLong(mTvEndAmount.getText().toString().trim());
                long startA = Long.parseLong(mTvStartAmount.getText().toString().trim());
                if (endA < startA) {
                    ToastUtils.show("起始金额不能大于最大金额");
                    return;
                }
            }
            // Both bounds empty also reaches this point, which confirms an empty range and clears
            // the amount filter.
            complete();
        });
    }

    private void complete() {
        RelatedProjectListFilterModel filterModel = new RelatedProjectListFilterModel();
        // The values are trimmed text, so blank inputs become empty strings rather than null.
        filterModel.setStartAmount(mTvStartAmount.getText().toString().trim());
        filterModel.setEndAmount(mTvEndAmount.getText().toString().trim());
        onFilterSelectListener.onSelect(filterModel);
    }

    /**
     * Called once for each valid confirm, with the new amount range.
     */
    public interface OnFilterSelectListener {
        void onSelect(RelatedProjectListFilterModel filterModel);
    }
}
