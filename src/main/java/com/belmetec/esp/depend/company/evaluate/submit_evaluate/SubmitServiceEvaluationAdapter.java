/*
 * Binds one department's evaluation row: a host or assisting department label, a three-way rating
 * choice and a remark box. Each control writes straight into the bound bean, which is the same
 * object the activity later sends, so there is no separate collect step. Binding also normalizes
 * the rating, turning any value other than 2 or 1 into 3. The remark's TextWatcher is kept in the
 * view's tag so a recycled row can detach the previous item's watcher before its text is replaced.
 */
package com.belmetec.esp.depend.company.evaluate.submit_evaluate;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.evaluate.model.result.SubmitServiceEvaluationVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubmitServiceEvaluationAdapter extends BaseQuickAdapter<SubmitServiceEvaluationVO.EvaluationDetailBean, BaseViewHolder> {


    public SubmitServiceEvaluationAdapter() {
        super(R.layout.esp_item_service_evaluation_submit);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubmitServiceEvaluationVO.EvaluationDetailBean item) {

        TextView tv_type = helper.getView(R.id.tv_type);
        // Only the value 1 is shown as the host department; anything else is labeled as assisting.
        if (item.getIsHostDepartment() == 1) {
            tv_type.setText("主办部门:");
        } else {
            tv_type.setText("协办部门:");
        }
        TextView tv_name = helper.getView(R.id.tv_name);

        tv_name.setText(item.getDepartmentName());


        LinearLayout rl_very_good = helper.getView(R.id.rl_very_good);
        ImageView im_very_good = helper.getView(R.id.im_very_good);
        TextView tv_very_good = helper.getView(R.id.tv_very_good);

        LinearLayout rl_good = helper.getView(R.id.rl_good);
        ImageView im_good = helper.getView(R.id.im_good);
        TextView tv_good = helper.getView(R.id.tv_good);

        LinearLayout rl_bad = helper.getView(R.id.rl_bad);
        ImageView im_bad = helper.getView(R.id.im_bad);
        TextView tv_bad = helper.getView(R.id.tv_bad);

        // Each click handler repaints all three options, checked one in the accent color, and
        // stores 3, 2 or 1. They capture this item, so every bind replaces them.
        rl_very_good.setOnClickListener(v -> {
            im_very_good.setBackgroundResource(R.drawable.ic_blue_checked);
            tv_very_good.setTextColor(Color.parseColor("#1E72FF"));

            im_good.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_good.setTextColor(Color.parseColor("#202224"));

            im_bad.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_bad.setTextColor(Color.parseColor("#202224"));
            item.setStarLevel(3);
        });

        rl_good.setOnClickListener(v -> {
            im_very_good.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_very_good.setTextColor(Color.parseColor("#202224"));

            im_good.setBackgroundResource(R.drawable.ic_blue_checked);
            tv_good.setTextColor(Color.parseColor("#1E72FF"));

            im_bad.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_bad.setTextColor(Color.parseColor("#202224"));
            item.setStarLevel(2);

        });

        rl_bad.setOnClickListener(v -> {
            im_very_good.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_very_good.setTextColor(Color.parseColor("#202224"));

            im_good.setBackgroundResource(R.drawable.ic_blue_un_checked);
            tv_good.setTextColor(Color.parseColor("#202224"));

            im_bad.setBackgroundResource(R.drawable.ic_blue_checked);
            tv_bad.setTextColor(Color.parseColor("#1E72FF"));
            item.setStarLevel(1);
        });

        // Bind-time state follows the bean's starLevel. Anything other than 2 or 1 selects
        // "very good" and sets starLevel to 3.
        boolean good = item.getStarLevel() == 2;
        boolean bad = item.getStarLevel() == 1;
        im_very_good.setBackgroundResource(good || bad ? R.drawable.ic_blue_un_checked : R.drawable.ic_blue_checked);
        tv_very_good.setTextColor(Color.parseColor(good || bad ? "#202224" : "#1E72FF"));

        im_good.setBackgroundResource(good ? R.drawable.ic_blue_checked : R.drawable.ic_blue_un_checked);
        tv_good.setTextColor(Color.parseColor(good ? "#1E72FF" : "#202224"));

        im_bad.setBackgroundResource(bad ? R.drawable.ic_blue_checked : R.drawable.ic_blue_un_checked);
        tv_bad.setTextColor(Color.parseColor(bad ? "#1E72FF" : "#202224"));
        if (!good && !bad) {
            item.setStarLevel(3);
        }

        // Registers the phrase link as a child click, so the activity's OnItemChildClickListener
        // receives it with the row position.
        helper.addOnClickListener(R.id.tv_common_language);

        EditText etRemark = helper.getView(R.id.et_remark);
        // Without removing the old watcher, the setText below would fire it and overwrite the
        // previous item's content with this item's text.
        if (etRemark.getTag() instanceof TextWatcher) {
            etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
        }
        etRemark.setText(item.getEvaluationContent());
        // Puts the cursor at the end of the restored text.
        etRemark.setSelection(etRemark.length());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so whitespace-only input becomes an empty string rather than
                // null.
                item.setEvaluationContent(s.toString().trim());
            }
        };
        etRemark.setTag(textWatcher);
        etRemark.addTextChangedListener(textWatcher);
    }
}
