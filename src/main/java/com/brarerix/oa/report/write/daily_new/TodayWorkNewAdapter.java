/*
 * Binds each TodayWorkNewModel to one row of the today-work list. Each row has a numbered title,
 * business, plan node and completion text, and a content box whose edits are written straight back
 * into the item. Which label groups show depends on the list size, the item's relevance type and
 * whether the item has a node id. Taps on the delete layout and the three value fields are
 * registered as child clicks.
 */
package com.brarerix.oa.report.write.daily_new;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.TodayWorkNewModel;

import java.util.List;

public class TodayWorkNewAdapter extends BaseQuickAdapter<TodayWorkNewModel, BaseViewHolder> {

    public TodayWorkNewAdapter(List<TodayWorkNewModel> data) {
        super(R.layout.oa_item_write_daily_report_today_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayWorkNewModel item) {
        // Rows are not recycled, so the TextWatcher added below stays with the item it was bound
        // for instead of writing into another item.
        helper.setIsRecyclable(false);
        // Titles count from one, so position 0 shows 汇报1.
        helper.setText(R.id.tv_title, "汇报" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_business, TextUtils.isEmpty(item.getRelevanceName()) ? "" : item.getRelevanceName());
        helper.setText(R.id.tv_plan_node, TextUtils.isEmpty(item.getRelevanceNode()) ? "" : item.getRelevanceNode());
        // A percent sign is appended, so 80 shows as 80%; an empty value shows nothing.
        helper.setText(R.id.tv_finish, TextUtils.isEmpty(item.getCompleteness()) ? "" : item.getCompleteness() + "%");
        // setGone(id, true) shows a view. With exactly one item the title and delete control are
        // hidden, so the last entry cannot be removed.
        if (!(mData.size() == 1)) {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.layout_del, true);
        } else {
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.layout_del, false);
        }
        // The plan node group shows only for relevance type 1.
        if (1 == item.getRelevanceType()) {
            helper.setGone(R.id.tv_plan_node_title, true);
            helper.setGone(R.id.tv_plan_node, true);
            helper.setGone(R.id.view_plan_node, true);
        } else {
            helper.setGone(R.id.tv_plan_node_title, false);
            helper.setGone(R.id.tv_plan_node, false);
            helper.setGone(R.id.view_plan_node, false);
        }
        // The completion group shows only when the item has a node id.
        if (TextUtils.isEmpty(item.getRelevanceNodeId())) {
            helper.setGone(R.id.tv_finish_title, false);
            helper.setGone(R.id.tv_finish, false);
            helper.setGone(R.id.view_finish, false);
        } else {
            helper.setGone(R.id.tv_finish_title, true);
            helper.setGone(R.id.tv_finish, true);
            helper.setGone(R.id.view_finish, true);
        }
        EditText mEtDailyReportTodayAdapter = helper.getView(R.id.et_content);
        BaseUtils.fixEditTextScrollBug(mEtDailyReportTodayAdapter);
        mEtDailyReportTodayAdapter.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        mEtDailyReportTodayAdapter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored content is trimmed, while the field keeps the text as typed.
                item.setContent(s.toString().trim());
            }
        });
        helper.addOnClickListener(R.id.layout_del);
        helper.addOnClickListener(R.id.tv_business);
        helper.addOnClickListener(R.id.tv_plan_node);
        helper.addOnClickListener(R.id.tv_finish);
    }
}
