/*
 * Binds one editable plan node per PointAddRequest. Every edit is written straight back into the
 * bound item through TextWatchers, so the adapter's data list always holds the current form
 * values. Rows are recycled, so each field's watcher is kept in that view's tag and removed before
 * new text is set; otherwise the old watcher would copy this item's text into the previously bound
 * item. Date fields show yyyy/MM/dd while the item keeps a timestamp string. Taps on the delete
 * icon and the picker fields go to the adapter's child click listener.
 */
package com.brarerix.common.plan.plan_create.work_plan_create;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PointAddRequest;

/**
 * @desc      : 节点View
 */
public class PointAdapter extends BaseQuickAdapter<PointAddRequest, BaseViewHolder> {


    public PointAdapter() {
        super(R.layout.plan_item_create_point);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PointAddRequest item) {

        EditText etPointName = baseViewHolder.getView(R.id.et_point_name);
        EditText etDescribe = baseViewHolder.getView(R.id.et_describe);
        TextView tvStart = baseViewHolder.getView(R.id.tv_start);
        TextView tvEnd = baseViewHolder.getView(R.id.tv_end);
        TextView tvResponsible = baseViewHolder.getView(R.id.tv_responsible);
        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
        TextView tvRatio = baseViewHolder.getView(R.id.tv_ratio);

        // Only when there are two or more nodes does the last row take focus, so an appended node
        // is ready for typing while a lone first node does not grab focus.
        if (getData().size() > 1 && baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            etPointName.requestFocus();
            etPointName.setFocusable(true);
            etPointName.setFocusableInTouchMode(true);
        }

        // The label number is the adapter position plus one, so the third row reads node 3.
        baseViewHolder.setText(R.id.tv_index, "计划节点" + (baseViewHolder.getAdapterPosition() + 1));

        // Every row hides view_top and shows cl_detail.
        baseViewHolder.setGone(R.id.view_top, false);
        baseViewHolder.setGone(R.id.cl_detail, true);

        // Detaches the watcher left by this view's previous binding before setText; otherwise
        // setText would fire it and overwrite the earlier item's name.
        if (etPointName.getTag() instanceof TextWatcher) {
            etPointName.removeTextChangedListener((TextWatcher) etPointName.getTag());
        }
        etPointName.setText(item.getNodeName());
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke updates the item, so reading getData() later gives the edited
                // names without a separate save step.
                item.setNodeName(s.toString());
            }
        };
        etPointName.setTag(nameTextWatcher);
        etPointName.addTextChangedListener(nameTextWatcher);

        if (tvStart.getTag() instanceof TextWatcher) {
            tvStart.removeTextChangedListener((TextWatcher) tvStart.getTag());
        }
        // A value containing a dash is parsed as yyyy-MM-dd HH:mm. It is shown as yyyy/MM/dd, and
        // the item is rewritten to the timestamp string, so later binds take the else branch.
        if (item.getStartTime() != null) {
            if (item.getStartTime().contains("-")) {
                tvStart.setText(DateSelectUtils.format2format(item.getStartTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
                // This runs after the old watcher is removed and before the new one is added, so
                // the rewrite is not echoed into any item.
                item.setStartTime(String.valueOf(DateSelectUtils.timeToStamp(item.getStartTime(), "yyyy-MM-dd HH:mm")));
            } else {
                // Any other non-null value is treated as a timestamp and formatted for display.
                tvStart.setText(DateSelectUtils.stampToDate(String.valueOf(item.getStartTime()), "yyyy/MM/dd"));
            }
        } else {
            // Null shows the hint and clears any text left over from a recycled row.
            tvStart.setHint("请选择");
            tvStart.setText(null);
        }
        // Any later change to tvStart's text is copied into startTime exactly as displayed.
        TextWatcher startTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setStartTime(s.toString());
            }
        };
        tvStart.setTag(startTextWatcher);
        tvStart.addTextChangedListener(startTextWatcher);

        if (tvEnd.getTag() instanceof TextWatcher) {
            tvEnd.removeTextChangedListener((TextWatcher) tvEnd.getTag());
        }
        // The end time uses the same dash check, display format and timestamp rewrite as the start
        // time.
        if (item.getEndTime() != null) {
            if (item.getEndTime().contains("-")) {
                tvEnd.setText(DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd"));
                item.setEndTime(String.valueOf(DateSelectUtils.timeToStamp(item.getEndTime(), "yyyy-MM-dd HH:mm")));
            } else {
                tvEnd.setText(DateSelectUtils.stampToDate(String.valueOf(item.getEndTime()), "yyyy/MM/dd"));
            }
        } else {
            tvEnd.setHint("请选择");
            tvEnd.setText(null);
        }
        TextWatcher endTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEndTime(s.toString());
            }
        };
        tvEnd.setTag(endTextWatcher);
        tvEnd.addTextChangedListener(endTextWatcher);

        // tvResponsible, tvStatus and tvRatio follow the same detach, set and reattach order,
        // mirroring any text later set on them into the item's name fields.
        if (tvResponsible.getTag() instanceof TextWatcher) {
            tvResponsible.removeTextChangedListener((TextWatcher) tvResponsible.getTag());
        }
        tvResponsible.setText(item.getNodeFunctionaryName());
        TextWatcher responsibleTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNodeFunctionaryName(s.toString());
            }
        };
        tvResponsible.setTag(responsibleTextWatcher);
        tvResponsible.addTextChangedListener(responsibleTextWatcher);

        if (tvStatus.getTag() instanceof TextWatcher) {
            tvStatus.removeTextChangedListener((TextWatcher) tvStatus.getTag());
        }
        tvStatus.setText(item.getNodeTypeName());
        TextWatcher statusTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNodeTypeName(s.toString());
            }
        };
        tvStatus.setTag(statusTextWatcher);
        tvStatus.addTextChangedListener(statusTextWatcher);

        if (tvRatio.getTag() instanceof TextWatcher) {
            tvRatio.removeTextChangedListener((TextWatcher) tvRatio.getTag());
        }
        tvRatio.setText(item.getNodeProportionName());
        TextWatcher ratioTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNodeProportionName(s.toString());
            }
        };
        tvRatio.setTag(ratioTextWatcher);
        tvRatio.addTextChangedListener(ratioTextWatcher);

        // The description uses the same detach, set and reattach order as the node name.
        if (etDescribe.getTag() instanceof TextWatcher) {
            etDescribe.removeTextChangedListener((TextWatcher) etDescribe.getTag());
        }
        etDescribe.setText(item.getNodeDescribe());
        TextWatcher describeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNodeDescribe(s.toString());
            }
        };
        etDescribe.setTag(describeTextWatcher);
        etDescribe.addTextChangedListener(describeTextWatcher);

        // Registers these children with the adapter's child click listener, which receives the
        // view id and position to tell which field of which node was tapped.
        baseViewHolder.addOnClickListener(R.id.img_delete)
                .addOnClickListener(R.id.tv_start)
                .addOnClickListener(R.id.tv_end)
                .addOnClickListener(R.id.tv_responsible)
                .addOnClickListener(R.id.tv_status)
                .addOnClickListener(R.id.tv_ratio);
    }
}
