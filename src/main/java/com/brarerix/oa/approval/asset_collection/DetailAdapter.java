/*
 * Binds each requisition detail row: a numbered header shown only when there are several rows, the
 * chosen asset name, and a quantity field written back into the row's item. Each bind first
 * removes the watcher kept in the field's tag, then sets the text, then attaches a fresh watcher.
 * The watcher caps the typed quantity at the row's totalCount when that is non-zero.
 */
package com.brarerix.oa.approval.asset_collection;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.GoodsRecipientsDetail;

import java.util.ArrayList;

public class DetailAdapter extends BaseQuickAdapter<GoodsRecipientsDetail, BaseViewHolder> {

    public DetailAdapter() {
        super(R.layout.oa_approval_item_add_asset_collection, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsRecipientsDetail item) {

        // With one row, view_top is shown and cl_detail is gone. With several rows, cl_detail
        // shows a 1-based label, so position 2 reads 领用明细3.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_top, true).setGone(R.id.cl_detail, false);
        } else {
            helper.setText(R.id.tv_index, "领用明细" + (helper.getAdapterPosition() + 1))
                    .setGone(R.id.view_top, false).setGone(R.id.cl_detail, true);
        }
        helper.addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.tv_name)
                .setText(R.id.tv_name, TextUtils.isEmpty(item.getGoodsName()) ? "请选择" : item.getGoodsName());
        EditText etNumber = helper.getView(R.id.et_pre_number);
        // The last of several rows gets focus and a cleared field; the item's stored quantity is
        // written back just below, so the text still matches the item.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            etNumber.setText("");
            etNumber.setSelection(etNumber.length());
            etNumber.requestFocus();
            etNumber.setFocusable(true);
            etNumber.setFocusableInTouchMode(true);
        }
        // The old watcher must go before setText, or setting this row's value would fire a watcher
        // bound to a previously shown item.
        Object tag = etNumber.getTag();
        if (tag instanceof TextWatcher) {
            etNumber.removeTextChangedListener(((TextWatcher) tag));
        }
        if (mData.get(helper.getAdapterPosition()).getGoodsNumber() != null) {
            etNumber.setText(String.valueOf(mData.get(helper.getAdapterPosition()).getGoodsNumber()));
        } else {
            etNumber.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = etNumber.getText().toString().trim();
                // Empty text stores a null quantity, which the submit check rejects.
                if (TextUtils.isEmpty(trim)) {
                    mData.get(helper.getAdapterPosition()).setGoodsNumber(null);
                    return;
                }
                int number;
                try {
                    number = Integer.parseInt(trim);
                } catch (NumberFormatException e) {
                    // Too many digits for an int; the largest int lets the cap below apply.
                    number = Integer.MAX_VALUE;
                }
                // A non-zero totalCount caps the quantity, while null or 0 means no cap. With
                // totalCount 5 and input 8, the quantity becomes 5 and the text is rewritten,
                // which fires this watcher once more with 5, now within the cap.
                Integer totalCount = mData.get(helper.getAdapterPosition()).getTotalCount();
                if (totalCount != null && totalCount != 0) {
                    //非0
                    if (number > totalCount) {
                        number = totalCount;
                        etNumber.setText(String.valueOf(number));
                    }
                }
                mData.get(helper.getAdapterPosition()).setGoodsNumber(number);
            }
        };
        // The watcher is kept in the tag so the next bind of this view can remove it.
        etNumber.setTag(watcher);
        etNumber.addTextChangedListener(watcher);
        etNumber.setSelection(etNumber.length());

    }
}
