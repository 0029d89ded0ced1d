/*
 * Binds each target-stage row: it registers the child clicks for delete and the two date fields,
 * shows the stage number and stored values, and writes name and content edits back into the item
 * through TextWatchers. Because rows are recycled, each EditText's watcher is kept in a view tag
 * and removed before the next bind, so edits in one row never reach another stage.
 */
package com.brarerix.pes.strategy.create;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.strategy.TargetDetailData;

public class TargetDetailAdapter extends BaseQuickAdapter<TargetDetailData, BaseViewHolder> {

    public TargetDetailAdapter() {
        super(R.layout.pes_item_target_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetDetailData item) {
        helper.addOnClickListener(R.id.layout_delete)
        .addOnClickListener(R.id.tv_target_start_time)
        .addOnClickListener(R.id.tv_target_end_time);
        EditText etName = helper.getView(R.id.et_target_name);
        EditText etContent = helper.getView(R.id.et_target_content);
        //移除复用条目上旧的监听，避免setText把内容写到其他目标上
        if (etName.getTag(R.id.et_target_name) instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag(R.id.et_target_name));
        }
        if (etContent.getTag(R.id.et_target_content) instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) etContent.getTag(R.id.et_target_content));
        }
        // The stage number is the 1-based adapter position, so position 0 shows "目标1"; the
        // activity calls notifyDataSetChanged after a delete, which renumbers the rows.
        helper.setText(R.id.tv_top_title, "目标" + (helper.getAdapterPosition() + 1));
        // A null or empty value shows as empty text, so a recycled row never keeps an earlier
        // stage's text.
        helper.setText(R.id.et_target_name, TextUtils.isEmpty(item.getName())?"":item.getName());
        helper.setText( R.id.et_target_content, TextUtils.isEmpty(item.getContent())?"":item.getContent());
        helper.setText(R.id.tv_target_start_time, TextUtils.isEmpty(item.getStartDate())?"":item.getStartDate());
        helper.setText(R.id.tv_target_end_time, TextUtils.isEmpty(item.getEndDate())?"":item.getEndDate());

        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captures this bind's item, so edits land in the list that the activity checks in
                // confirm.
                item.setName(s.toString());
            }
        };
        etName.addTextChangedListener(nameWatcher);
        // Keyed by the view id, so the next bind of this row can find this watcher and remove it.
        etName.setTag(R.id.et_target_name, nameWatcher);
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString());
            }
        };
        etContent.addTextChangedListener(contentWatcher);
        etContent.setTag(R.id.et_target_content, contentWatcher);
    }
}
