/*
 * Binds each PlanWorkDTO row to a card showing the department name, the department ids as text,
 * and two free-text inputs whose edits are copied into the DTO. Before refilling, recycled rows
 * swap their watchers through the view tag, so each input only writes to the item currently bound.
 * Taps on delete and on the department label go through the adapter's child click listener.
 */
package com.brarerix.common.plan.plan_create;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanWorkDTO;

import org.apache.commons.collections.CollectionUtils;

public class PlanWorkAdapter extends BaseQuickAdapter<PlanWorkDTO, BaseViewHolder> {
    public PlanWorkAdapter() {
        super(R.layout.plan_work_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanWorkDTO item) {
        TextView tvDepartment = helper.getView(R.id.tv_department);
        final EditText etWorkContent = helper.getView(R.id.et_work_content);
        final EditText etWorkAchievement = helper.getView(R.id.et_work_achievement);

        tvDepartment.setText(item.getOrganizationIdsStrName());
        // The ids are rendered with the collection's toString; for a standard List this gives text
        // like "[3, 7]". A null or empty collection clears the label, so a recycled view does not
        // keep the previous row's ids.
        TextView tv_departmentId = helper.getView(R.id.tv_departmentId);
        if(CollectionUtils.isNotEmpty(item.getOrganizationIds())){
            tv_departmentId.setText(item.getOrganizationIds().toString());
        } else {
            tv_departmentId.setText("");
        }

        // With two or more rows, only the last row's content field requests focus when it is
        // bound.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            etWorkContent.requestFocus();
            etWorkContent.setFocusable(true);
            etWorkContent.setFocusableInTouchMode(true);
        }

        if (getData().size() == 1) {
            helper.setGone(R.id.view_top, true);
            helper.setGone(R.id.cl_detail, false);
        } else {
            // The label is 1-based, so position 0 shows "设置工作计划1". In the single-row case the two
            // views are switched the other way and no number is set.
            helper.setText(R.id.tv_index, "设置工作计划" + (helper.getAdapterPosition() + 1));
            helper.setGone(R.id.view_top, false);
            helper.setGone(R.id.cl_detail, true);
        }

        // The watcher from the previous binding is removed first; otherwise it would keep writing
        // this view's text into the earlier row's DTO.
        if (etWorkContent.getTag() instanceof TextWatcher) {
            etWorkContent.removeTextChangedListener((TextWatcher) etWorkContent.getTag());
        }
        // The field is filled while no watcher is attached, so loading the value does not write it
        // back.
        etWorkContent.setText(item.getWorkContent());
        TextWatcher content = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed and unchecked, so clearing the field stores an empty string.
                item.setWorkContent(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        etWorkContent.setTag(content);
        etWorkContent.addTextChangedListener(content);

        // The expected-result field repeats the same detach, fill, watch and tag sequence with its
        // own watcher.
        if (etWorkAchievement.getTag() instanceof TextWatcher) {
            etWorkAchievement.removeTextChangedListener((TextWatcher) etWorkAchievement.getTag());
        }
        etWorkAchievement.setText(item.getWorkAchievement());
        TextWatcher achievement = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setWorkAchievement(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        etWorkAchievement.setTag(achievement);
        etWorkAchievement.addTextChangedListener(achievement);

        // The handlers identify the row only by position.
        helper.addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.tv_department);
    }
}
