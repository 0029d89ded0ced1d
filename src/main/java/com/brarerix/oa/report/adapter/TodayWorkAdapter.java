/*
 * Backs the editable list of today's work entries in the daily report, one EditText row per
 * TodayWorkModel. Each bind loads the model's text, swaps in a fresh TextWatcher that writes edits
 * back into that same model, and wires a delete icon that removes the row from mData and refreshes
 * the whole list. getAllList sets each model's state (1 when its content is empty, 0 otherwise)
 * and rebinds before returning the shared list. getDataList returns the same list without touching
 * state.
 */
package com.brarerix.oa.report.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkModel;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class TodayWorkAdapter extends BaseQuickAdapter<TodayWorkModel, BaseViewHolder> {

    public TodayWorkAdapter(List<TodayWorkModel> data) {
        super(R.layout.oa_item_write_daily_report_today, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TodayWorkModel item) {
        // Rows are never recycled, so each holder stays tied to one row while it lives.
        helper.setIsRecyclable(false);
        final EditText etContent = helper.getView(R.id.et_content);
        // With more than one row, the last row takes focus, puts the cursor after its text and
        // opens the keyboard; for example with 3 rows only position 2 does this. A single row
        // never grabs focus.
        if (mData.size() > 1 && helper.getAdapterPosition() == mData.size() - 1 ) {
            etContent.setFocusableInTouchMode(true);
            etContent.setFocusable(true);
            etContent.requestFocus();
            etContent.setSelection(etContent.getText().toString().length());
            AppUtils.showKeyBoard(etContent);
        }


        final View layoutToday = helper.getView(R.id.layout_today);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        // The delete icon is visible only while the list holds more than one entry.
        helper.setGone(R.id.img_delete, mData.size() != 1);

        imgDelete.setOnClickListener(v -> {
            if (mData.size() > 1) {
                int position = helper.getAdapterPosition();
                // A holder with no current position (negative) is skipped, so nothing outside the
                // list is removed.
                if (position < 0) {
                    return;
                }
                mData.remove(position);
                notifyDataSetChanged();
            } else {
                ToastUtils.show("至少存在一条");
            }
        });

        // The watcher from an earlier bind is kept in the view tag and removed here, so the
        // setText below does not write into a model through a stale listener.
        if (etContent.getTag() instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
        }
        etContent.setText(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing in the focused field updates the model; programmatic text changes
                // are ignored.
                if (etContent.isFocused()) {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setContent("");
                    } else {
                        item.setContent(s.toString());
                        // A row that getAllList flagged as empty (state 1) gets the normal
                        // background again once text is typed.
                        if (item.getState() == 1) {
                            layoutToday.setBackgroundResource(R.drawable.bg_f8_radius3);
                        }
                    }
                }

            }
        };
        etContent.addTextChangedListener(textWatcher);
        // Stored so the next bind of this view can detach it.
        etContent.setTag(textWatcher);

        layoutToday.setBackgroundResource(R.drawable.bg_f8_radius3);
        OAUtils.fixEditTextScrollBug(etContent);
    }


    public List<TodayWorkModel> getAllList() {
        for (int i = 0; i < mData.size(); i ++) {
            // Empty content gives state 1, any text gives 0; for example contents "a", "" give
            // states 0, 1.
            mData.get(i).setState(TextUtils.isEmpty(mData.get(i).getContent()) ? 1 : 0);
        }
        notifyDataSetChanged();
        return mData;
    }

    public List<TodayWorkModel> getDataList() {
        return mData;
    }

}
