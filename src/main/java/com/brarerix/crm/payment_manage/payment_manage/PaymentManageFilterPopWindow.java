/*
 * A filter popup for a payment list. The user multi-selects payment statuses in a three-column
 * grid, picks a start and end date and enters a low and high amount. Pressing complete runs
 * validate() and then complete(), which packs the inputs into a PaymentManageFilterIntentModel and
 * hands it to the OnFilterSelectListener. notifyPayStyle() replaces the status list and
 * fillDefaultData() restores an earlier filter. fillDefaultData() matches against the list the
 * adapter holds at that moment, so it should run after the list it refers to has been set.
 */
package com.brarerix.crm.payment_manage.payment_manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

public class PaymentManageFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRvPaymentStatus;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtMoneyLow;
    private EditText mEtMoneyHigh;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    private View mViewTranslucent;
    private CrmFilterTypeAdapter mPayStyleAdapter;
    private Context mContext;
    private OnFilterSelectListener onFilterSelectListener;

    /**
     * Package-private, so only code in this package creates it. The three init calls must run in
     * this order: initData and initListener use the views that initView looks up.
     */
    PaymentManageFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.payment_manage_pop_window_filter);
        this.mContext = context;
        this.onFilterSelectListener = onFilterSelectListener;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvPaymentStatus = contentView.findViewById(R.id.rv_payment_status);
        mTvStartTime = contentView.findViewById(R.id.tv_payment_start_time);
        mTvEndTime = contentView.findViewById(R.id.tv_payment_end_time);
        mEtMoneyLow = contentView.findViewById(R.id.et_money_low);
        mEtMoneyHigh = contentView.findViewById(R.id.et_money_high);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    /**
     * The adapter starts with the list from DataUtils.getPaymentStatusList(); notifyPayStyle can
     * replace it later. Both amount fields share one CashierInputFilter array.
     */
    private void initData() {
        mPayStyleAdapter = new CrmFilterTypeAdapter();
        mRvPaymentStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPaymentStatus.setAdapter(mPayStyleAdapter);
        mPayStyleAdapter.setNewData(DataUtils.getPaymentStatusList());
        InputFilter[] filters = {new CashierInputFilter()};
        mEtMoneyLow.setFilters(filters);
        mEtMoneyHigh.setFilters(filters);
        CRMUtils.setFocusListener(mEtMoneyLow);
        CRMUtils.setFocusListener(mEtMoneyHigh);
    }

    private void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mViewTranslucent.setOnClickListener(this);
        mPayStyleAdapter.setOnItemClickListener(this);
    }

    /**
     * Both date pickers write back whatever compareTime returns. A rejected date comes back as "",
     * which clears that field rather than keeping its old value.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String startTime = compareTime(true, date, mTvEndTime.getText().toString());
                mTvStartTime.setText(startTime);
            });
        } else if (id == mTvEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", date -> {
                String endTime = compareTime(false, mTvStartTime.getText().toString(), date);
                mTvEndTime.setText(endTime);
            });
        } else if (id == mTvReset.getId()) {
            resetAllData();
        } else if (id == mTvComplete.getId()) {
            if (validate()) {
                complete();
            }
        } else if (id == mViewTranslucent.getId()) {
            dismiss();
        }
    }

    /**
     * Returns the date to show in the field being edited, or "" when the new date would make the
     * range run backwards (a toast explains why). For example, start 2020/05/10 picked while end
     * is 2020/05/01: start's stamp is larger, so "" comes back. Equal dates pass in both
     * directions, because only a strict > or < is rejected.
     */
    private String compareTime(boolean isStartTime, String startTime, String endTime) {
        if (isStartTime && !TextUtils.isEmpty(endTime)) {
            // 选择开始时间 并且 结束时间有值 进行大小判断
            if (DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd") > DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd")) {
                ToastUtils.show("开始日期要小于结束日期");
            } else {
                return startTime;
            }
        } else {
            // A start date with no end date set needs no check.
            if (isStartTime) {
                return startTime;
            }
            if (TextUtils.isEmpty(startTime)) {
                // 如果没有选择开始时间 则不进行大小判断
                return endTime;
            }
            long start = DateSelectUtils.timeToStamp(startTime, "yyyy/MM/dd");
            // 选择结束时间 判断结束时间是否大于开始时间
            long end = DateSelectUtils.timeToStamp(endTime, "yyyy/MM/dd");
            if (end < start) {
                ToastUtils.show("结束日期要大于开始日期");
            } else {
                return endTime;
            }
        }
        return "";
    }

    /**
     * Each tap toggles one item, so any number of statuses can be checked at once.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mPayStyleAdapter) {
            TypeModel model = mPayStyleAdapter.getData().get(position);
            model.setChecked(!model.isChecked());
            mPayStyleAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Clears the grid checks and all four fields but does not notify the listener; the cleared
     * filter is sent only on the next complete.
     */
    private void resetAllData() {
        for (TypeModel datum : mPayStyleAdapter.getData()) {
            datum.setChecked(false);
        }
        mPayStyleAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");

        mEtMoneyLow.setText("");
        mEtMoneyHigh.setText("");
    }

    /**
     * Dates must be given both or not at all. Amounts are compared only when both are filled,
     * using BigDecimal so decimal text compares exactly. For example, low "100" and high "50.5"
     * gives a difference of 49.5, which is > 0, so it is rejected. Equal amounts pass.
     */
    private boolean validate() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        String moneyLow = mEtMoneyLow.getText().toString();
        String moneyHigh = mEtMoneyHigh.getText().toString();
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择开始日期");
            return false;
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束日期");
            return false;
        }

        if (!TextUtils.isEmpty(moneyLow) && !TextUtils.isEmpty(moneyHigh)) {
            BigDecimal decimalLow = new BigDecimal(moneyLow);
            BigDecimal decimalHigh = new BigDecimal(moneyHigh);
            if (decimalLow.subtract(decimalHigh).compareTo(BigDecimal.ZERO) > 0) {
                ToastUtils.show("最低回款金额不能高于最高回款金额");
                return false;
            }
        }

        return true;
    }

    /**
     * Does not dismiss the popup itself. Calls setPaymentStyle once for each checked item that has
     * a non-empty dictionary id, in list order. The amounts are trimmed but the dates are sent as
     * shown.
     */
    private void complete() {
        PaymentManageFilterIntentModel model = new PaymentManageFilterIntentModel();
        List<TypeModel> data = mPayStyleAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            TypeModel model1 = data.get(i);
            if (!TextUtils.isEmpty(model1.getDictionaryId()) && model1.isChecked()) {
                model.setPaymentStyle(model1.getDictionaryId());
            }
        }
        model.setStartDate(mTvStartTime.getText().toString());
        model.setEndDate(mTvEndTime.getText().toString());
        model.setPaymentLowMoney(mEtMoneyLow.getText().toString().trim());
        model.setPaymentHighMoney(mEtMoneyHigh.getText().toString().trim());
        onFilterSelectListener.onComplete(model);
    }

    public interface OnFilterSelectListener {
        void onComplete(PaymentManageFilterIntentModel model);
    }

    /**
     * Replaces the list, which drops any check marks held by the old items.
     */
    public void notifyPayStyle(List<TypeModel> list) {
        mPayStyleAdapter.setNewData(list);
    }

    /**
     * Only sets checks and never clears them, so items already checked stay checked. The inner
     * loop stops at the first item with a matching id, so only that first match is checked. Ids
     * with no match in the current list are ignored.
     */
    public void fillDefaultData(PaymentManageFilterIntentModel model) {
        List<TypeModel> data = mPayStyleAdapter.getData();
        for (String paymentStyle : model.getPaymentStyle()) {
            for (int i = 0; i < data.size(); i++) {
                TypeModel model1 = data.get(i);
                if (TextUtils.equals(paymentStyle, model1.getDictionaryId())) {
                    model1.setChecked(true);
                    mPayStyleAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        mTvStartTime.setText(model.getStartDate());
        mTvEndTime.setText(model.getEndDate());
        mEtMoneyLow.setText(model.getPaymentLowMoney());
        mEtMoneyHigh.setText(model.getPaymentHighMoney());
    }

}
