/*
 * Backs the editable list of tomorrow's plan entries in the daily report, one EditText row per
 * TomorrowWorkModel. Each bind loads the model's text and attaches a TextWatcher that writes edits
 * into the model at the holder's current adapter position. The delete icon removes a row and
 * refreshes the list. getAllList sets state 1 on empty entries and 0 on the rest, then rebinds,
 * which changes each row's background.
 */
package com.brarerix.oa.report.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TomorrowWorkModel;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class TomorrowWorkAdapter extends BaseQuickAdapter<TomorrowWorkModel, BaseViewHolder> {

    public TomorrowWorkAdapter(List<TomorrowWorkModel> data) {
        super(R.layout.oa_item_write_daily_report_tomorrow, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TomorrowWorkModel item) {
        helper.setIsRecyclable(false);

        final EditText view = helper.getView(R.id.et_content);

        // With more than one row, only the last row requests focus and opens the keyboard, so a
        // newly appended row is ready for typing.
        if (mData.size() > 1 && helper.getAdapterPosition() == mData.size() - 1) {
            view.setFocusableInTouchMode(true);
            view.setFocusable(true);
            view.requestFocus();
            AppUtils.showKeyBoard(view);
        }

        // The text is set before this bind's watcher is attached below.
        view.setText(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");

        // Delete is shown only when there is more than one entry.
        helper.setGone(R.id.img_delete, mData.size() != 1);

        ImageView imgDelete = helper.getView(R.id.img_delete);

        imgDelete.setOnClickListener(v -> {
            if (mData.size() > 1) {
                int position = helper.getAdapterPosition();
                // A negative position means the holder is no longer placed in the list, so the
                // click is ignored.
                if (position < 0) {
                    return;
                }
                mData.remove(position);
                notifyDataSetChanged();
            } else {
                ToastUtils.show("至少存在一条");
            }

        });

        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The model is looked up by the holder's adapter position at the time of each
                // edit; non-empty text also clears the empty flag by setting state to 0.
                if (TextUtils.isEmpty(s)) {
                    mData.get(helper.getAdapterPosition()).setContent("");
                } else {
                    mData.get(helper.getAdapterPosition()).setContent(s.toString());
                    mData.get(helper.getAdapterPosition()).setState(0);
                }

            }
        });

        // Rows flagged empty (state 1) keep the layout's own background instead of bg_f8_radius3.
        if (item.getState() != 1) {
            view.setBackgroundResource(R.drawable.bg_f8_radius3);
        }
        OAUtils.fixEditTextScrollBug(view);
    }

    public List<TomorrowWorkModel> getAllList() {
        for (int i = 0; i < mData.size(); i ++) {
            mData.get(i).setState(TextUtils.isEmpty(mData.get(i).getContent()) ? 1 : 0);
        }
        notifyDataSetChanged();
        return mData;
    }
}
