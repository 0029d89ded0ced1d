/*
 * Lets the user narrow the refund list by refund type, a date range and an amount range, then
 * hands the choice back to the caller. The caller's current filter arrives as a
 * RefundFilterIntentBean under "refund_manage_bean". initData loads the type options and applies
 * the amount input filter, then fillDefaultData marks the matching options and fills the fields.
 * Type chips toggle on tap, the date pickers and amount watchers keep each field in range, and
 * Reset clears everything in place. Complete runs validate and, only if it passes, builds a new
 * bean from the current state and returns it with RESULT_OK under the same key.
 */
package com.brarerix.crm.refund.refund_manage_filter;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundFilterActivity extends BaseMVPActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView mImgDelete;
    private NoDoubleClickTextView mTvReset, mTvComplete;
    private RecyclerView mRvPayStyle;
    private TextView mTvStartTime, mTvEndTime;
    private EditText mEtBackMoneyLow, mEtBackMoneyHigh;

    /**
     * Holds the refund type options from DataUtils.getRefundList. Each TypeModel's checked flag is
     * the selection state that complete reads.
     */
    private FilterAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.refund_manage_activity_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mEtBackMoneyLow = (EditText) findViewById(R.id.et_back_money_low);
        mEtBackMoneyHigh = (EditText) findViewById(R.id.et_back_money_high);
        mRvPayStyle = (RecyclerView) findViewById(R.id.rv_pay_style);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mAdapter = new FilterAdapter();
        // Three type chips per row.
        mRvPayStyle.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPayStyle.setAdapter(mAdapter);
        // The options must be loaded before fillDefaultData, which marks checked items inside
        // mAdapter.getData(). With an empty adapter, the incoming type selection would find
        // nothing to mark.
        mAdapter.setNewData(DataUtils.getRefundList());
        CashierInputFilter cashierInputFilter = new CashierInputFilter();
        InputFilter[] filters = {cashierInputFilter};
        mEtBackMoneyLow.setFilters(filters);
        mEtBackMoneyHigh.setFilters(filters);
        fillDefaultData();
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        CRMUtils.setFocusListener(mEtBackMoneyLow);
        CRMUtils.setFocusListener(mEtBackMoneyHigh);
        mEtBackMoneyLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String min = s.toString();
                if (TextUtils.isEmpty(min)) {
                    return;
                }
                Double minD = Double.parseDouble(min);
                // Replacing the text re-enters this watcher with 999999999, which is below the
                // limit, so the reset does not repeat. Example: typing 1000000000 shows the toast
                // and leaves 999999999 in the field.
                if (minD >= 1000000000) {//10亿
                    ToastUtils.show("最低金额要小于10亿");
                    mEtBackMoneyLow.setText("999999999");
                }
            }
        });
        mEtBackMoneyHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String max = s.toString();
                if (TextUtils.isEmpty(max)) {
                    return;
                }
                Double maxD = Double.parseDouble(max);
                // The same cap as the low field applies: any value of one billion or more is
                // replaced by 999999999.
                if (maxD >= 1000000000) {//10亿
                    ToastUtils.show("最高金额要小于10亿");
                    mEtBackMoneyHigh.setText("999999999");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvStartTime.getId()) {
            selectStartTime();
        } else if (v.getId() == mTvEndTime.getId()) {
            selectEndTime();
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            // A failed validation leaves the screen open with a toast, and nothing is returned to
            // the caller.
            if (validate()) {
                complete();
            }
        }
    }

    /**
     * Dates must be given both or neither. The amounts may be equal, but the low one may not
     * exceed the high one: low 500 with high 100 is rejected, while 100 with 100 passes. If either
     * amount is empty, the amount comparison is skipped.
     */
    private boolean validate() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束时间");
            return false;
        }
        String lowMoneyStr = mEtBackMoneyLow.getText().toString().trim();
        String highMoneyStr = mEtBackMoneyHigh.getText().toString().trim();
        if (!TextUtils.isEmpty(lowMoneyStr) && !TextUtils.isEmpty(highMoneyStr)) {
            Double lowMoney = Double.parseDouble(lowMoneyStr);
            Double highMoney = Double.parseDouble(highMoneyStr);
            if (lowMoney > highMoney) {
                ToastUtils.show("最低金额要小于最高金额");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips one chip and rebinds only that row, so any number of types can be selected at
        // once.
        if (adapter == mAdapter) {
            TypeModel item = mAdapter.getData().get(position);
            item.setChecked(!item.isChecked());
            mAdapter.notifyItemChanged(position);
        }
    }

    private class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.consumer_item_consumer_filter);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            TextView tvContent = (TextView) helper.getView(R.id.tv_content);
            tvContent.setText(item.getDictionaryName());
            if (item.isChecked()) {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
                tvContent.setBackgroundResource(R.drawable.shape_f8_2);
            }
        }
    }

    /**
     * Clears the selection, dates and amounts but leaves the screen open; nothing is sent back
     * until Complete is pressed. Emptying the amount fields makes their watchers return early.
     */
    private void resetAllData() {
        List<TypeModel> models = mAdapter.getData();
        for (TypeModel model : models) {
            model.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        mEtBackMoneyLow.setText("");
        mEtBackMoneyHigh.setText("");
    }

    private void complete() {
        ArrayList<Integer> payStyleList = new ArrayList<>();//返款方式
        List<TypeModel> models = mAdapter.getData();
        for (TypeModel model : models) {
            // Only checked options with a non-empty dictionary id are sent, and that id must parse
            // as an int or Integer.parseInt throws.
            if (!TextUtils.isEmpty(model.getDictionaryId()) && model.isChecked()) {
                payStyleList.add(Integer.parseInt(model.getDictionaryId()));
            }
        }

        RefundFilterIntentBean intentBean = new RefundFilterIntentBean();
        intentBean.setPayStyleList(payStyleList);
        intentBean.setStartTime(mTvStartTime.getText().toString());//开始时间
        intentBean.setEndTime(mTvEndTime.getText().toString());//结束时间
        // Amounts go back as the raw field text, so an empty field is sent as an empty string.
        intentBean.setLowMoney(mEtBackMoneyLow.getText().toString());//最低金额
        intentBean.setHighMoney(mEtBackMoneyHigh.getText().toString());//最高金额

        Intent intent = new Intent();
        // This is the same key fillDefaultData reads, so reopening the screen with the returned
        // bean restores this state.
        intent.putExtra("refund_manage_bean", intentBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void fillDefaultData() {
        Intent intent = getIntent();
        // The caller must always supply this extra; without it, intentBean is null and the next
        // line throws.
        RefundFilterIntentBean intentBean = (RefundFilterIntentBean) intent.getSerializableExtra("refund_manage_bean");
        ArrayList<Integer> payStyleList = intentBean.getPayStyleList();
        mTvStartTime.setText(intentBean.getStartTime());
        mTvEndTime.setText(intentBean.getEndTime());
        mEtBackMoneyLow.setText(intentBean.getLowMoney());
        mEtBackMoneyHigh.setText(intentBean.getHighMoney());
        // Matching is exact string equality between the code and the dictionary id, so code 3
        // checks an option with id "3" but not one with id "03". Codes with no matching option are
        // ignored.
        for (Integer code : payStyleList) {
            for (TypeModel model : mAdapter.getData()) {
                if (TextUtils.equals(code + "", model.getDictionaryId())) {
                    model.setChecked(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void selectStartTime() {
        // A picked start date later than the current end date is refused and the start field is
        // emptied; a start on the same day as the end is accepted. Dates are compared as
        // timestamps parsed with the yyyy/MM/dd pattern used to display them.
        DateUtils.selectDate(this, true, "yyyy/MM/dd", dateStr -> {
            String endStr = mTvEndTime.getText().toString();
            if (!TextUtils.isEmpty(endStr)) {
                long endTime = DateUtils.time2Stamp(endStr, "yyyy/MM/dd");
                long startTime = DateUtils.time2Stamp(dateStr, "yyyy/MM/dd");
                if (startTime > endTime) {
                    ToastUtils.show("开始时间要小于结束时间");
                    mTvStartTime.setText("");
                    return;
                }
            }
            mTvStartTime.setText(dateStr);
        });
    }

    public void selectEndTime() {
        DateUtils.selectDate(this, true, "yyyy/MM/dd", dateStr -> {
            // Here endStr holds the start field's text and startTime holds the newly picked end
            // date. The test therefore refuses an end date earlier than the start and empties the
            // end field, while equal dates pass.
            String endStr = mTvStartTime.getText().toString();
            if (!TextUtils.isEmpty(endStr)) {
                long endTime = DateUtils.time2Stamp(endStr, "yyyy/MM/dd");
                long startTime = DateUtils.time2Stamp(dateStr, "yyyy/MM/dd");
                if (endTime > startTime) {
                    ToastUtils.show("结束时间要大于开始时间");
                    mTvEndTime.setText("");
                    return;
                }
            }
            mTvEndTime.setText(dateStr);
        });
    }
}
