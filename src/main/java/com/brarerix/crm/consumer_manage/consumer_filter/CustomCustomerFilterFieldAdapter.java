/*
 * Renders the custom-field filter form as a list of rows whose layout is chosen by each item's
 * view type. Binding writes user input straight into the field bean, so the beans rather than the
 * views hold the filter state. Typed amounts reach the bean through text watchers, and option taps
 * reach it through checked flags on the bean's content list. Time and area rows only show stored
 * text and report taps through the child-click listener, which leaves the picking to that
 * listener's owner.
 */
package com.brarerix.crm.consumer_manage.consumer_filter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CustomCustomerFilterFieldAdapter extends BaseMultiItemQuickAdapter<CustomFieldVO.CustomFieldListBean, BaseViewHolder> {

    public CustomCustomerFilterFieldAdapter(List<CustomFieldVO.CustomFieldListBean> data) {
        super(data);

        // Types 3 (multi-select) and 4 (single-select) share one layout; they differ only in the
        // click rule set up in convert.
        addItemType(1, R.layout.customer_custom_filter_item_num_type);
        addItemType(3, R.layout.customer_custom_filter_item_select_type);//多选
        addItemType(4, R.layout.customer_custom_filter_item_select_type);//单选
        addItemType(7, R.layout.customer_custom_filter_item_select_area_type);
        addItemType(8, R.layout.customer_custom_filter_item_time_type);

    }

    @Override
    protected void convert(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        helper.setText(R.id.tv_custom_title, item.getFieldName());

        // Any view type not listed falls through the switch with only its title set.
        switch (helper.getItemViewType()) {
            case 1://数字 金额
                setNumberInput(helper, item);
                break;
            case 3://多选
                setMultiSelect(helper, item);
                break;
            case 4://单选
                setSingleSelect(helper, item);
                break;
            case 7://选择地区
                setLocation(helper, item);
                break;
            case 8://时间
                setDateSelect(helper, item);
                break;
        }

    }

    private void setNumberInput(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        EditText etLowAmount = helper.getView(R.id.et_amount_low);
        EditText etHighAmount = helper.getView(R.id.et_amount_high);

        // Filters, text and watchers are set up only when fieldType is 3; any other field type
        // returns here before either amount field is touched.
        if (item.getFieldType() != 3)
            return;
        // Both fields share one filter array: at most 200 characters, plus InputFilterDecimal
        // built with 2.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(200), new InputFilterDecimal(2)};
        etLowAmount.setFilters(filters);
        // The key listener lets only digits and the dot be typed.
        etLowAmount.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        // The tag holds the watcher added by this view's previous binding. Removing it before
        // setText stops the new item's text from being written into the bean the view showed
        // before.
        if (etLowAmount.getTag() instanceof TextWatcher) {
            etLowAmount.removeTextChangedListener((TextWatcher) etLowAmount.getTag());
        }
        // The text is set before the new watcher is added, so binding does not echo the value back
        // into the bean. The cursor is then moved to the end.
        etLowAmount.setText(item.getLowAmount());
        etLowAmount.setSelection(etLowAmount.length());
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit saves the trimmed text into the bean, so the typed amount survives
                // when the row scrolls off and is recycled.
                item.setLowAmount(editable.toString().trim());
            }
        };
        // The watcher is stored in the tag so the next binding of this view can find and remove
        // it.
        etLowAmount.setTag(textWatcher1);
        etLowAmount.addTextChangedListener(textWatcher1);

        // The high field repeats the low field's steps: filters, digit keys, removal of the old
        // watcher, setText, then a new watcher saved in the tag.
        etHighAmount.setFilters(filters);
        etHighAmount.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        etHighAmount.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        if (etHighAmount.getTag() instanceof TextWatcher) {
            etHighAmount.removeTextChangedListener((TextWatcher) etHighAmount.getTag());
        }
        etHighAmount.setText(item.getHighAmount());
        etHighAmount.setSelection(etHighAmount.length());
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setHighAmount(editable.toString().trim());
            }
        };
        etHighAmount.setTag(textWatcher2);
        etHighAmount.addTextChangedListener(textWatcher2);
    }

    /**
     * Builds a new three-column child grid on each binding. The child adapter is given the bean's
     * own content list, so toggling an option's checked flag changes the field bean directly.
     */
    private void setMultiSelect(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        RecyclerView rvSelect = helper.getView(R.id.rv_select);
        if (CollectionUtils.isEmpty(item.getCustomerFieldContentVOS())) {
            rvSelect.setVisibility(View.GONE);
        } else {
            rvSelect.setVisibility(View.VISIBLE);
            CustomCustomerFilterFieldChildSelectAdapter adapter = new CustomCustomerFilterFieldChildSelectAdapter();
            rvSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvSelect.setAdapter(adapter);

            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Focus is moved to the grid and the keyboard is hidden, so an amount field being
                // edited loses focus when an option is tapped.
                rvSelect.setFocusable(true);
                rvSelect.setFocusableInTouchMode(true);
                rvSelect.requestFocus();
                BaseUtils.hideSoftKeyboard(view);//隐藏软键盘

                boolean checked = adapter.getData().get(position).isChecked();
                adapter.getData().get(position).setChecked(!checked);
                adapter.notifyItemChanged(position);
            });
            // The data is set after the click listener, and setNewData draws the current checked
            // flags, so earlier choices show again after recycling.
            adapter.setNewData(item.getCustomerFieldContentVOS());
        }
    }

    /**
     * Single choice: tapping the checked option clears it, leaving nothing selected. Tapping any
     * other option clears every flag and then checks that one, so at most one option is ever
     * checked.
     */
    private void setSingleSelect(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        RecyclerView rvSelect = helper.getView(R.id.rv_select);
        if (CollectionUtils.isEmpty(item.getCustomerFieldContentVOS())) {
            rvSelect.setVisibility(View.GONE);
        } else {
            rvSelect.setVisibility(View.VISIBLE);
            CustomCustomerFilterFieldChildSelectAdapter adapter = new CustomCustomerFilterFieldChildSelectAdapter();
            rvSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvSelect.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                rvSelect.setFocusable(true);
                rvSelect.setFocusableInTouchMode(true);
                rvSelect.requestFocus();
                BaseUtils.hideSoftKeyboard(view);//隐藏软键盘

                if (adapter.getData().get(position).isChecked()) {
                    adapter.getData().get(position).setChecked(false);
                    adapter.notifyItemChanged(position);
                } else {
                    for (CustomFieldVO.MultiFieldContentListBean bean : adapter.getData()) {
                        bean.setChecked(false);
                    }
                    adapter.getData().get(position).setChecked(true);
                    // A full refresh is used because the option that was checked before may be
                    // anywhere in the grid.
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.setNewData(item.getCustomerFieldContentVOS());
        }
    }


    /**
     * Shows the stored start and end times. Taps on either are passed to the adapter's child-click
     * listener, which must set the times on the bean and refresh the row.
     */
    private void setDateSelect(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        helper.addOnClickListener(R.id.tv_start_time);
        helper.addOnClickListener(R.id.tv_end_time);
    }

    /**
     * Shows the stored address text and reports taps on it through the child-click listener, like
     * the time row.
     */
    private void setLocation(BaseViewHolder helper, CustomFieldVO.CustomFieldListBean item) {
        helper.setText(R.id.tv_select_area, item.getSelectAddress());
        helper.addOnClickListener(R.id.tv_select_area);
    }

}
