/*
 * Binds each cooperation detail row of a list, showing a numbered label, two editable text fields
 * and a completion time. Edits flow back into the bound item through text watchers, so the
 * adapter's data list always holds the current input without a separate save step. Each EditText
 * keeps its current watcher in its tag, which lets a recycled view detach the previous item's
 * watcher before it is rebound. Taps on the completion time and the delete icon are registered as
 * child clicks for the host to handle.
 */
package com.brarerix.oa.approval.department_cooperation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.DraftDepartmentCooperationVO;

public class DetailAdapter extends BaseQuickAdapter<DraftDepartmentCooperationVO.DraftDetailDTO,
        BaseViewHolder> {

    public DetailAdapter() {
        super(R.layout.oa_approval_item_department_cooperation_add);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DraftDepartmentCooperationVO.DraftDetailDTO item) {
        // The label is a fixed prefix plus the 1-based adapter position, so the row at position 2
        // shows the prefix followed by 3.
        baseViewHolder.setText(R.id.tv_index, "协作明细" + (baseViewHolder.getAdapterPosition() + 1));
        EditText et_cooperation = baseViewHolder.getView(R.id.et_cooperation);
        EditText et_things = baseViewHolder.getView(R.id.et_things);

        // With more than one row, only the last row's cooperation field takes focus; with 3 items
        // that is position 2. A single row never requests focus here.
        if (getData().size() > 1 && baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            et_cooperation.requestFocus();
            et_cooperation.setFocusable(true);
            et_cooperation.setFocusableInTouchMode(true);
        }

        // The two views are set to opposite visibility states for a single row versus several
        // rows, so one layout serves both cases.
        if (getData().size() == 1) {
            baseViewHolder.setGone(R.id.view_top, true);
            baseViewHolder.setGone(R.id.cl_detail, false);
        } else {
            baseViewHolder.setGone(R.id.view_top, false);
            baseViewHolder.setGone(R.id.cl_detail, true);
        }

        // The completion time is only displayed by this adapter; changing it is left to the child
        // click handler.
        baseViewHolder.addOnClickListener(R.id.tv_complete_time);
        baseViewHolder.addOnClickListener(R.id.img_delete);

        // Detach the watcher of the previously bound item before reusing the view
        if (et_cooperation.getTag() instanceof TextWatcher)
            et_cooperation.removeTextChangedListener((TextWatcher) et_cooperation.getTag());
        // setText runs after the old watcher is removed and before the new one is added, so
        // loading the value writes into neither item.
        et_cooperation.setText(item.getCooperationCollaboration());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before it is stored, so typing " plan " stores "plan" while the
                // field still shows the spaces.
                item.setCooperationCollaboration(s.toString().trim());
            }
        };
        // The tag holds this watcher so that the next bind of this view can find it and remove it.
        et_cooperation.setTag(watcher);
        et_cooperation.addTextChangedListener(watcher);

        // The matter field follows the same order of detach, set text, then attach.
        if (et_things.getTag() instanceof TextWatcher)
            et_things.removeTextChangedListener((TextWatcher) et_things.getTag());
        et_things.setText(item.getCooperationMatter());
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                item.setCooperationMatter(s.toString().trim());
            }
        };
        et_things.setTag(watcher2);
        et_things.addTextChangedListener(watcher2);

        baseViewHolder.setText(R.id.tv_complete_time, item.getCooperationOverTime());
    }
}
