/*
 * Renders the editable budget-detail rows of a project application, each bound both ways to an
 * AddProjectDetailDTO. Content edits write back into the item, and money edits also make the
 * owning activity recalculate the total. Each watcher is kept in its EditText's tag, so a recycled
 * row can drop the previous item's watcher before new text is set.
 */
package com.brarerix.oa.approval.project_apply;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.AddProjectApplyDTO;
import com.brarerix.oa.util.CashierInputFilter;

public class DetailAdapter extends BaseQuickAdapter<AddProjectApplyDTO.AddProjectDetailDTO, BaseViewHolder> {
    private ProjectApplyActivity activity;

    public DetailAdapter(ProjectApplyActivity activity) {
        super(R.layout.oa_approval_item_add_project_apply);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddProjectApplyDTO.AddProjectDetailDTO item) {
        EditText como_et = helper.getView(R.id.et_pre_content);
        EditText como_money = helper.getView(R.id.et_pre_money);

        // Only the last row of several takes focus, so a newly appended row gets the cursor while
        // a single initial row does not.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            como_et.requestFocus();
            como_et.setFocusable(true);
            como_et.setFocusableInTouchMode(true);
        }
        // With one row, view_top is shown and cl_detail is hidden. With several rows that swaps,
        // and tv_index gets a 1-based title, e.g. position 1 shows 预算明细2.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_top,true);
            helper.setGone(R.id.cl_detail, false);
        } else {
            helper.setText(R.id.tv_index,"预算明细"+(helper.getAdapterPosition()+1));
            helper.setGone(R.id.view_top,false);
            helper.setGone(R.id.cl_detail, true);
        }
        helper.addOnClickListener(R.id.img_delete);

        InputFilter filter = new CashierInputFilter();
        // Replaces any earlier filters on each bind, so filters do not pile up on a recycled view.
        como_money.setFilters(new InputFilter[]{filter});


        // The order here is needed: remove the old watcher, set the text, then attach a new one.
        // Otherwise setText would fire the previous item's watcher and copy this item's content
        // into that other item.
        if (como_et.getTag() instanceof TextWatcher) {
            como_et.removeTextChangedListener((TextWatcher) como_et.getTag());
        }
        como_et.setText(item.getProjectBudgetContent());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so leading and trailing spaces never reach the item.
                item.setProjectBudgetContent(s.toString().trim());
            }
        };
        como_et.setTag(textWatcher);
        como_et.addTextChangedListener(textWatcher);


        // Follows the same remove-set-add order as the content field. Binding also never triggers
        // calculateMoney, because the new watcher is attached only after setText.
        if (como_money.getTag() instanceof TextWatcher) {
            como_money.removeTextChangedListener((TextWatcher) como_money.getTag());
        }
        como_money.setText(item.getProjectBudgetMoney());
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProjectBudgetMoney(s.toString().trim());
                // Re-totals through the activity on every change, including each keystroke.
                activity.calculateMoney();
            }
        };
        como_money.setTag(textWatcher1);
        como_money.addTextChangedListener(textWatcher1);

        // On losing focus, a non-empty amount is rewritten through StringUtils.keep2No and the
        // cursor moves to the end. That setText fires textWatcher1, so the item and total pick up
        // the rewritten value. setOnFocusChangeListener replaces the previous listener, so no tag
        // is needed here.
        como_money.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(como_money.getText().toString())) {
                como_money.setText(StringUtils.keep2No(como_money.getText().toString()));
                como_money.setSelection(como_money.length());
            }
        });
    }
}
