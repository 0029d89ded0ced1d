/*
 * Binds one row per DaysData item, showing its date and an editable overtime-hours field. Edits
 * are written back into the item, and the listener is told after every change. Because rows are
 * recycled, each EditText keeps its current TextWatcher in a view tag. The old watcher is removed
 * before new text is set, so a recycled row never writes into the item it showed before.
 */
package com.brarerix.oa.approval.over_time;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.util.CashierInputFilterNew;
import com.hjq.toast.ToastUtils;

public class DaysAdapter extends BaseQuickAdapter<DaysData, BaseViewHolder> {

    private OverTimeHourListener listener;

    public DaysAdapter(OverTimeHourListener listener) {
        super(R.layout.oa_item_over_time_days);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaysData item) {

        // A missing day leaves the title with only the suffix. Otherwise yyyy-MM-dd is shown as
        // yyyy/MM/dd, for example 2020-05-01 becomes 2020/05/01.
        String dayStr = "";
        if (!TextUtils.isEmpty(item.getDay()))
            dayStr = DateSelectUtils.format2format(item.getDay(), "yyyy-MM-dd", "yyyy/MM/dd");

        helper.setText(R.id.tv_date_title, dayStr + " 加班时长(小时)");

        EditText editText = helper.getView(R.id.et_hours);
        Object oldWatcher = editText.getTag(R.id.et_hours);
        // The old watcher must be removed before setText, or setting the text would fire it and
        // overwrite the previous item's hours.
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.et_hours, !TextUtils.isEmpty(item.getHours()) ? item.getHours() : "");
        editText.setFilters(new InputFilter[]{new CashierInputFilterNew(2)});
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above 24 are clamped. Typing 25 shows a toast, stores "24" and rewrites
                // the field to "24" with the cursor at the end. That rewrite fires this watcher
                // again with "24", which is stored normally.
                if (s.length() > 0) {
                    if (Double.parseDouble(s.toString()) > 24) {
                        ToastUtils.show("加班时长限制最多24小时");
                        item.setHours("24");
                        editText.setText("24");
                        editText.setSelection(2);
                    } else {
                        item.setHours(s.toString());
                    }
                } else {
                    // Cleared text is stored as an empty string rather than left at the old value.
                    item.setHours(s.toString());
                }
                if (listener != null) {
                    // Runs after every change, including each clamp pass, so the owner can
                    // recompute totals from the items.
                    listener.getHours();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Saving the watcher in the tag lets the next bind of this view find it and remove it.
        editText.setTag(R.id.et_hours, watcher);
    }
}
