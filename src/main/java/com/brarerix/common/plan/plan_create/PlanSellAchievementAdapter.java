/*
 * Binds each PlanPerformanceDTO row to a card showing the department, the responsible person and
 * an editable turnover amount, and saves the amount back to the DTO as it is typed. Before
 * refilling the field, the watcher held in the view tag is swapped, so a recycled row never writes
 * into the wrong item. Taps on delete, department, person and the achievement link go to the
 * adapter's child click listener.
 */
package com.brarerix.common.plan.plan_create;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;

import org.apache.commons.collections.CollectionUtils;

/**
 * 计划  销售计划
 */
public class PlanSellAchievementAdapter extends BaseQuickAdapter<PlanPerformanceDTO, BaseViewHolder> {
    public PlanSellAchievementAdapter() {
        super(R.layout.common_plan_achievement_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanPerformanceDTO item) {
        TextView tvDepartment = helper.getView(R.id.tv_department);
        TextView tvTaker = helper.getView(R.id.tv_taker);
        TextView tvAchievement = helper.getView(R.id.tv_achievement);  // 详情点击查看
        final EditText etAchievementAmount = helper.getView(R.id.et_achievement_amount);

        // With two or more rows, the last row's amount field takes focus when it is bound.
        if(getData().size() >1 && helper.getAdapterPosition() == getData().size() -1){
            etAchievementAmount.requestFocus();
            etAchievementAmount.setFocusable(true);
            etAchievementAmount.setFocusableInTouchMode(true);
        }

        if (getData().size() == 1) {
            helper.setGone(R.id.view_top, true);
            helper.setGone(R.id.cl_detail, false);
        } else {
            // The label is 1-based, so position 0 shows "设置部门业绩1".
            helper.setText(R.id.tv_index, "设置部门业绩" + (helper.getAdapterPosition() + 1));
            helper.setGone(R.id.view_top, false);
            helper.setGone(R.id.cl_detail, true);
        }

        tvDepartment.setText(item.getOrganizationIdsStrName());
        tvTaker.setText(item.getFunctionaryName());

        // The link text appears only when the item has a non-empty employee turnover list. A null
        // or empty list leaves the label blank.
        if (CollectionUtils.isNotEmpty(item.getEmployeePerformanceTurnoverList())) {
            tvAchievement.setText("点击查看");
        } else {
            tvAchievement.setText("");
        }

        // The previous binding's watcher is detached before setText, so filling this row cannot
        // overwrite another row's turnover.
        if (etAchievementAmount.getTag() instanceof TextWatcher) {
            etAchievementAmount.removeTextChangedListener((TextWatcher) etAchievementAmount.getTag());
        }

        etAchievementAmount.setText(item.getPerformanceTurnover()); // 业绩回款
        etAchievementAmount.setSelection(etAchievementAmount.length()); // 光标放到文字后面
        TextWatcher achievetment = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before storing, so " 500 " is saved as "500". No numeric
                // check or limit is applied here.
                item.setPerformanceTurnover(s.toString().trim()); // 业绩回款
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        etAchievementAmount.setTag(achievetment);
        etAchievementAmount.addTextChangedListener(achievetment);


        // The handlers receive only the view and its position and must fetch the item themselves.
        helper.addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.tv_department)
                .addOnClickListener(R.id.tv_taker)
                .addOnClickListener(R.id.tv_achievement);



    }

}
