/*
 * Screen for editing invoice filter criteria: invoice types picked in a three-column grid, a start
 * and end date, and a lowest and highest amount. It presets every field from an
 * InvoiceFilterIntentModel read from the launching intent under "invoice_filter_model", and keeps
 * the first grid row acting as a select-all toggle for the others. On Complete it validates the
 * inputs and returns a newly built model under the same key with RESULT_OK. Reset clears every
 * field and stays on the screen, while the delete icon finishes with no result.
 */
package com.brarerix.crm.invoice.invoice_filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * The activity is its own click, item-click and date-picker listener, so one onClick dispatches by
 * view id and one onSelect serves both date fields.
 */
public class InvoiceFilterActivity extends BaseMVPActivity<InvoiceFilterContract.View, InvoiceFilterPresenter> implements InvoiceFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, DateUtils.OnSelectDateListener {

    private ImageView mImgDelete; //删除图标
    private NoDoubleClickTextView mTvReset; //重置按钮
    private NoDoubleClickTextView mTvComplete; //完成按钮
    private RecyclerView mRvInvoiceType; //开票类型
    private TextView mTvInvoiceDateStart; //开始日期
    private TextView mTvInvoiceDateEnd; //结束日期
    private EditText mTvLowestAmount; //最低金额
    private EditText mTvHighestAmount; //最高金额
    private InvoiceFilterAdater invoiceFilterAdater;

    /**
     * Set just before the picker opens, so onSelect knows which field gets the picked date; any
     * value other than 1 or 2 makes onSelect ignore the date.
     */
    private int type = 1; //1:选择开始日期  2：选择结束日期

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_activity_invoice_filter;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = findViewById(R.id.img_delete);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
        mRvInvoiceType = findViewById(R.id.rv_invoice_type);
        mTvInvoiceDateStart = findViewById(R.id.tv_start_time);
        mTvInvoiceDateEnd = findViewById(R.id.tv_end_time);
        mTvLowestAmount = findViewById(R.id.tv_lowest_amount);
        mTvHighestAmount = findViewById(R.id.tv_highest_amount);
    }

    @Override
    protected void initData() {
        invoiceFilterAdater = new InvoiceFilterAdater();
        mRvInvoiceType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvInvoiceType.setAdapter(invoiceFilterAdater);
        // The list must be in the adapter before fillDefaultData runs, because that method checks
        // rows by matching ids against the adapter's data.
        invoiceFilterAdater.setNewData(DataUtils.getInvoiceTypeList());

        fillDefaultData();
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvInvoiceDateStart.setOnClickListener(this);
        mTvInvoiceDateEnd.setOnClickListener(this);
        invoiceFilterAdater.setOnItemClickListener(this);
        // Both amount fields get the same input filter, upper cap and two-decimal formatting.
        setAmountListener(mTvLowestAmount);
        setAmountListener(mTvHighestAmount);
    }

    /**
     * The parameter shadows the field of the same name, so each listener here acts on whichever
     * EditText is passed in, not always on the lowest-amount field.
     */
    private void setAmountListener(EditText mTvLowestAmount) {
        mTvLowestAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        mTvLowestAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field never reaches parseDouble.
                if (!TextUtils.isEmpty(s.toString())) {
                    //最大11.699.999,99
                    if (Double.parseDouble(s.toString()) > 11699999.99) {
                        ToastUtils.show("开票金额最大值11699999.99元");
                        mTvLowestAmount.setText("11699999.99");
                        mTvLowestAmount.setSelection(mTvLowestAmount.length());
                    }
                }
            }
        });
        mTvLowestAmount.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // When the field loses focus, its text is reformatted through StringUtils.keep2No.
                mTvLowestAmount.setText(StringUtils.keep2No(mTvLowestAmount.getText().toString()));
            }
        });
    }

    @Override
    public void queryTypeListSuccess(String typeCode, List<TypeModel> result) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == invoiceFilterAdater) {
            List<TypeModel> list = invoiceFilterAdater.getData();
            invoiceFilterAdater.getData().get(position).setChecked(!invoiceFilterAdater.getData().get(position).isChecked());
            if (position == 0) { //点击全部
                for (TypeModel model : list) {
                    // Row 0 is in the list too, so it is set to its own value, and all rows end up
                    // with the same state.
                    model.setChecked(invoiceFilterAdater.getData().get(position).isChecked());
                }
                invoiceFilterAdater.notifyDataSetChanged();
            } else {
                if (invoiceFilterAdater.getData().get(position).isChecked()) { //选中
                    invoiceFilterAdater.notifyItemChanged(position);
                    //判断除全部以外
                    int N = list.size();
                    boolean isCheck = true;
                    for (int i = 0; i < N; i++) {
                        // Index 0 is skipped because it is the select-all row being decided. The
                        // loop keeps going after the first unchecked row, but the result is the
                        // same.
                        if (i != 0) {
                            if (!list.get(i).isChecked()) {
                                isCheck = false;
                            }
                        }
                    }
                    if (isCheck) {
                        list.get(0).setChecked(true);
                        invoiceFilterAdater.notifyItemChanged(0);
                    }
                } else { //非选中
                    invoiceFilterAdater.notifyItemChanged(position);
                    list.get(0).setChecked(false);
                    invoiceFilterAdater.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvInvoiceDateStart.getId()) {
            type = 1;
            // Both date fields open the same picker with the format yyyy/MM/dd, and onSelect
            // parses that format when comparing the two dates.
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mTvInvoiceDateEnd.getId()) {
            type = 2;
            DateUtils.selectDate(this, true, "yyyy/MM/dd", this);
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            validate();
        }
    }

    /**
     * 数据校验
     */
    private void validate() {
        // Dates must be either both set or both empty, and so must amounts. A pair with only one
        // side set shows a toast and stops. Only when every check passes does complete() build the
        // result.
        String startStr = mTvInvoiceDateStart.getText().toString();
        String endStr = mTvInvoiceDateEnd.getText().toString();

        if (!TextUtils.isEmpty(startStr) && TextUtils.isEmpty(endStr)) {
            ToastUtils.show("请选择结束时间");
            return;
        } else if (TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
            ToastUtils.show("请选择开始时间");
            return;
        }

        String minStr = mTvLowestAmount.getText().toString();
        String maxStr = mTvHighestAmount.getText().toString();
        if (!TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
            ToastUtils.show("请输入最高金额");
            return;
        } else if (TextUtils.isEmpty(minStr) && !TextUtils.isEmpty(maxStr)) {
            ToastUtils.show("请输入最低金额");
            return;
        } else if (!TextUtils.isEmpty(minStr) && !TextUtils.isEmpty(maxStr)) {
            // Amounts are compared as numbers, not as text, so a minimum of "9.5" and a maximum of
            // "10" pass. A minimum of "20" with a maximum of "10" is rejected.
            if (Double.valueOf(minStr) > Double.valueOf(maxStr)) {
                ToastUtils.show("最低金额不能高于最高金额");
                return;
            }
        }
        complete();
    }


    /**
     * 填充默认的数据
     */
    private void fillDefaultData() {
        // The launching intent must carry the model under this key, since it is used directly
        // without a check.
        InvoiceFilterIntentModel model = (InvoiceFilterIntentModel) getIntent().getSerializableExtra("invoice_filter_model");

        //发票类型
        for (String item : model.getInvoiceTypeArr()) {
            for (TypeModel typeModel : invoiceFilterAdater.getData()) {
                // A row is checked when its dictionary id equals a saved id. Saved ids with no
                // matching row are ignored.
                if (TextUtils.equals(item, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                }
            }
        }

        //判断除全部以外
        int N = invoiceFilterAdater.getData().size();
        // This is the same all-checked test as in onItemClick, except it stops at the first
        // unchecked row. Here row 0 can only be turned on, never off.
        boolean isCheck = true;
        for (int i = 0; i < N; i++) {
            if (i != 0) {
                if (!invoiceFilterAdater.getData().get(i).isChecked()) {
                    isCheck = false;
                    break;
                }
            }
        }
        if (isCheck) {
            invoiceFilterAdater.getData().get(0).setChecked(true);
        }

        // One full refresh redraws every row after all the check flags have been changed.
        invoiceFilterAdater.notifyDataSetChanged();


        //发票日期
        mTvInvoiceDateStart.setText(model.getInvoiceStartDate());
        mTvInvoiceDateEnd.setText(model.getInvoiceEndDate());

        //发票金额
        mTvLowestAmount.setText(model.getInvoiceAmountLow());
        mTvHighestAmount.setText(model.getInvoiceAmountHigh());
    }

    /**
     * 重置所有数据
     */
    private void resetAllData() {
        //重置发票类型
        for (TypeModel side : invoiceFilterAdater.getData()) {
            // Every row is cleared, including select-all, so completing right after a reset
            // returns an empty type list.
            side.setChecked(false);
        }
        invoiceFilterAdater.notifyDataSetChanged();

        //发票日期
        mTvInvoiceDateStart.setText("");
        mTvInvoiceDateEnd.setText("");
        //发票金额
        mTvLowestAmount.setText("");
        mTvHighestAmount.setText("");
    }

    /**
     * 返回
     */
    private void complete() {
        // The model is built fresh from the current widgets. A field left empty leaves its model
        // value null rather than an empty string. Only checked rows with a non-empty dictionary id
        // add an id.
        InvoiceFilterIntentModel invoiceFilterIntentModel = new InvoiceFilterIntentModel();
        //发票类型
        for (int i = 0; i < invoiceFilterAdater.getData().size(); i++) {
            TypeModel item = invoiceFilterAdater.getData().get(i);
            if (!TextUtils.isEmpty(item.getDictionaryId())) {
                if (item.isChecked()) {
                    invoiceFilterIntentModel.setInvoiceTypeArr(item.getDictionaryId());
                }
            }
        }
        // The selection is marked as all when the number of collected ids equals the list size
        // minus one. Example: with rows [all, A, B, C] and A, B and C checked, 3 equals 4 - 1, so
        // the flag is set.
        if (invoiceFilterIntentModel.getInvoiceTypeArr().size() == invoiceFilterAdater.getData().size() - 1) {
            invoiceFilterIntentModel.setInvoiceTypeIsAll(true);
        }

        //发票日期
        String startDateStr = mTvInvoiceDateStart.getText().toString();
        if (!TextUtils.isEmpty(startDateStr)) {
            invoiceFilterIntentModel.setInvoiceStartDate(startDateStr);
        }
        String endDateStr = mTvInvoiceDateEnd.getText().toString();
        if (!TextUtils.isEmpty(endDateStr)) {
            invoiceFilterIntentModel.setInvoiceEndDate(endDateStr);
        }
        //发票金额
        String startAmountStr = mTvLowestAmount.getText().toString();
        if (!TextUtils.isEmpty(startAmountStr)) {
            invoiceFilterIntentModel.setInvoiceAmountLow(startAmountStr);
        }
        String endAmountStr = mTvHighestAmount.getText().toString();
        if (!TextUtils.isEmpty(endAmountStr)) {
            invoiceFilterIntentModel.setInvoiceAmountHigh(endAmountStr);
        }

        Intent intent = new Intent();
        // The result uses the same key that fillDefaultData reads from the launching intent.
        intent.putExtra("invoice_filter_model", invoiceFilterIntentModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelect(String dateStr) {
        // The picked date is compared with the other field's date after both are turned into
        // timestamps with yyyy/MM/dd. A start later than the end, or an end earlier than the
        // start, shows a toast and clears the field being set instead of keeping its old value.
        // Equal dates are accepted, and an empty other field skips the check.
        if (type == 1) { //选择开始日期
            if (!TextUtils.isEmpty(mTvInvoiceDateEnd.getText().toString()) && DateUtils.time2Stamp(dateStr, "yyyy/MM/dd") > DateUtils.time2Stamp(mTvInvoiceDateEnd.getText().toString(), "yyyy/MM/dd")) {
                ToastUtils.show("开始时间不能大于结束时间");
                mTvInvoiceDateStart.setText("");
            } else {
                mTvInvoiceDateStart.setText(dateStr);
            }
        } else if (type == 2) { //选择结束日期
            if (!TextUtils.isEmpty(mTvInvoiceDateStart.getText().toString()) && DateUtils.time2Stamp(dateStr, "yyyy/MM/dd") < DateUtils.time2Stamp(mTvInvoiceDateStart.getText().toString(), "yyyy/MM/dd")) {
                ToastUtils.show("结束时间不能小于开始时间");
                mTvInvoiceDateEnd.setText("");
            } else {
                mTvInvoiceDateEnd.setText(dateStr);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        // An empty title is returned because initView hides the top bar.
        return "";
    }

}
