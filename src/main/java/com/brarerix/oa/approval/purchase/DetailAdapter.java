/*
 * Binds each purchase detail row of the list to editable fields and writes every edit straight
 * back into that row's DetailPurchaseVO, so the list data holds the form state. The owning
 * PurchaseActivity is asked to recompute the total whenever a row's amount changes. Because rows
 * are recycled, each field keeps its current TextWatcher in its view tag. convert removes that
 * watcher before loading the new item's text and then installs a fresh one bound to the new item,
 * so an old watcher never writes into another row's item. The delete icon is registered as a child
 * click for the adapter's listener.
 */
package com.brarerix.oa.approval.purchase;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.DetailPurchaseVO;
import com.brarerix.oa.util.CashierInputFilterNew;
import com.hjq.toast.ToastUtils;

public class DetailAdapter extends BaseQuickAdapter<DetailPurchaseVO , BaseViewHolder> {
    /**
     * Kept so that amount edits can call back into the activity's total calculation.
     */
    private PurchaseActivity activity;
    public DetailAdapter(PurchaseActivity activity) {
        super(R.layout.oa_approval_item_add_purchase);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailPurchaseVO item) {

        EditText etName = helper.getView(R.id.et_name);
        EditText etInfo = helper.getView(R.id.et_size);
        EditText etCount = helper.getView(R.id.et_num);
        EditText etMeasure = helper.getView(R.id.et_unit);
        EditText etPriceSingle = helper.getView(R.id.et_price_single);
        EditText etPrice = helper.getView(R.id.et_price);
        // With more than one row, the last row's name field takes focus; for example, with 3 rows,
        // position 2 gets focus. A lone row never takes focus here.
        if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
            etName.requestFocus();
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
        }
        // A single row and multiple rows show the top spacer and the detail header in opposite
        // ways. The numbered title is set only when there are several rows, and it is 1-based, so
        // position 0 reads 采购明细1.
        if (getData().size() == 1){
            helper.setGone(R.id.view_top,true);
            helper.setGone(R.id.cl_detail,false);
        }else {
            helper.setText(R.id.tv_index, "采购明细" + (helper.getAdapterPosition() + 1));
            helper.setGone(R.id.view_top,false);
            helper.setGone(R.id.cl_detail,true);
        }

        helper.addOnClickListener(R.id.img_delete);
        // Both price fields share one CashierInputFilterNew array, created on each bind.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilterNew(2)};
        etPrice.setFilters(filters);
        etPriceSingle.setFilters(filters);
        // The old watcher must be removed first, because setText below would otherwise fire the
        // watcher from the row's previous item, write this item's amount into that item and
        // trigger a total recalculation.
        if (etPrice.getTag() instanceof TextWatcher) {
            etPrice.removeTextChangedListener((TextWatcher) etPrice.getTag());
        }
        etPrice.setText(item.getProcurementDetailMoney());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The amount is trimmed before it is stored, and then the activity recomputes the
                // total from the updated items.
                item.setProcurementDetailMoney(s.toString().trim());
                activity.calculateMoney();
            }
        };
        etPrice.setTag(watcher);
        etPrice.addTextChangedListener(watcher);
        // Formatting on focus loss goes through setText, so the attached watcher stores the
        // formatted value and recalculates the total again. The cursor is then moved to the end of
        // the text.
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            //输入框失去焦点后格式化数据
            if (!hasFocus && !TextUtils.isEmpty(etPrice.getText().toString())) {
                etPrice.setText(StringUtils.keep2No(etPrice.getText().toString()));
                etPrice.setSelection(etPrice.length());
            }
        });
        if (etPriceSingle.getTag() instanceof TextWatcher) {
            etPriceSingle.removeTextChangedListener((TextWatcher) etPriceSingle.getTag());
        }
        etPriceSingle.setText(item.getProcurementUnitPrice());
        TextWatcher unitPriceWather = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The unit price is stored untrimmed and, unlike the amount, does not trigger a
                // total recalculation.
                item.setProcurementUnitPrice(s.toString());
            }
        };
        etPriceSingle.setTag(unitPriceWather);
        etPriceSingle.addTextChangedListener(unitPriceWather);
        etPriceSingle.setOnFocusChangeListener((v, hasFocus) -> {
            //输入框失去焦点后格式化数据
            if (!hasFocus && !TextUtils.isEmpty(etPriceSingle.getText().toString())) {
                // This is the same formatting as the amount field, but here the watcher only
                // stores the formatted text.
                etPriceSingle.setText(StringUtils.keep2No(etPriceSingle.getText().toString()));
                etPriceSingle.setSelection(etPriceSingle.length());
            }
        });
        // The name, specification, count and unit fields follow the same remove, set-text and
        // attach pattern, and each stores trimmed text into its own item field.
        if (etName.getTag() instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag());
        }
        etName.setText(item.getProcurementDetailName());
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProcurementDetailName(s.toString().trim());
            }
        };
        etName.setTag(nameWatcher);
        etName.addTextChangedListener(nameWatcher);
        if (etInfo.getTag() instanceof TextWatcher) {
            etInfo.removeTextChangedListener((TextWatcher) etInfo.getTag());
        }
        etInfo.setText(item.getProcurementDetailSpecification());
        TextWatcher infoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProcurementDetailSpecification(s.toString().trim());
            }
        };
        etInfo.setTag(infoWatcher);
        etInfo.addTextChangedListener(infoWatcher);



        if (etCount.getTag() instanceof TextWatcher) {
            etCount.removeTextChangedListener((TextWatcher) etCount.getTag());
        }
        etCount.setText(item.getProcurementDetailNumber());
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProcurementDetailNumber(s.toString().trim());
                // BigInteger compares digit strings of any length without overflow, so 99999999999
                // still exceeds the limit. Entering 100001 stores it and shows the toast, and
                // setText then re-enters this watcher with 100000. That value is not above the
                // limit, so the recursion stops after one extra pass.
                if (!TextUtils.isEmpty(s.toString()) && new BigInteger(s.toString()).compareTo(BigInteger.valueOf(100000)) > 0) {

                    ToastUtils.show("采购数量限制100000");
                    etCount.setText("100000");
                    // This stores the limit again after the nested callback has returned, matching
                    // the value that pass already stored.
                    item.setProcurementDetailNumber("100000");

                }
            }
        };
        etCount.setTag(countWatcher);
        etCount.addTextChangedListener(countWatcher);

        if (etMeasure.getTag() instanceof TextWatcher) {
            etMeasure.removeTextChangedListener((TextWatcher) etMeasure.getTag());
        }
        etMeasure.setText(item.getProcurementDetailUnit());
        TextWatcher measureWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setProcurementDetailUnit(s.toString().trim());
            }
        };
        etMeasure.setTag(measureWatcher);
        etMeasure.addTextChangedListener(measureWatcher);
    }
}
