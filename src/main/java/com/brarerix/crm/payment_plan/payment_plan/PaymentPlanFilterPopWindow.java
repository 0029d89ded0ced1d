/*
 * Shows a filter pop-up for the payment plan list. The user can toggle any number of payment
 * status items and pick a start and an end date. The constructor finds the views, loads the status
 * list from DataUtils and attaches listeners, in that order, because each step uses fields set by
 * the step before. fillDefaultData can restore an earlier selection into the controls. Complete
 * checks the date pair and passes a PaymentPlanFilterIntentModel to the OnFilterSelectListener,
 * reset clears every status and both dates, and tapping the translucent area dismisses the window
 * without calling the listener.
 */
package com.brarerix.crm.payment_plan.payment_plan;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeAdapter;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 回款计划筛选框
 */
public class PaymentPlanFilterPopWindow extends BasePopWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRvPaymentStatus;//付款状态
    private TextView mTvStartTime;//开始时间
    private TextView mTvEndTime;//结束时间
    private NoDoubleClickTextView mTvReset;//重置
    private NoDoubleClickTextView mTvComplete;//完成
    private View mViewTranslucent;//半透明部分

    private CrmFilterTypeAdapter mPayStyleAdapter;
    private OnFilterSelectListener onFilterSelectListener;

    /**
     * The listener is stored here and is called only from complete(). Outside touches and focus
     * are turned on so the window takes input and can be dismissed by a tap outside it.
     */
    PaymentPlanFilterPopWindow(Context context, OnFilterSelectListener onFilterSelectListener) {
        super(context, R.layout.payment_plan_pop_window_filter);
        this.mContext = context;
        this.onFilterSelectListener = onFilterSelectListener;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);//外部是否可触摸
        setTouchable(true);
        setFocusable(true);
        // 初始化控件
        initView();
        // 显示数据
        initData();
        // 初始化控件监听
        initListener();
    }

    /**
     * Looks the controls up in the inherited contentView, so it must run before initData and
     * initListener use these fields.
     */
    private void initView() {
        mRvPaymentStatus = contentView.findViewById(R.id.rv_payment_status);
        mTvStartTime = contentView.findViewById(R.id.tv_payment_start_time);
        mTvEndTime = contentView.findViewById(R.id.tv_payment_end_time);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvComplete = contentView.findViewById(R.id.tv_complete);
        mViewTranslucent = contentView.findViewById(R.id.view_translucent);
    }

    /**
     * The selection is held in each TypeModel's checked flag, which onItemClick, resetAllData,
     * complete and fillDefaultData read or write.
     */
    private void initData() {

        mPayStyleAdapter = new CrmFilterTypeAdapter();
        mRvPaymentStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPaymentStatus.setAdapter(mPayStyleAdapter);
        mPayStyleAdapter.setNewData(DataUtils.getPaymentStatusList());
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
     * Each date picker sends its result through compareTime together with the other field's
     * current text. A date that breaks the order therefore clears the picked field instead of
     * being stored. The start picker passes the new value as startDate, and the end picker passes
     * it as endDate.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == mTvStartTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", time -> mTvStartTime.setText(compareTime(true, time, mTvEndTime.getText().toString())));
        } else if (i == mTvEndTime.getId()) {
            DateUtils.selectDateOnPopupWindow(context, true, "yyyy/MM/dd", time -> mTvEndTime.setText(compareTime(false, mTvStartTime.getText().toString(), time)));
        } else if (i == mTvReset.getId()) {
            // 重置
            resetAllData();

        } else if (i == mTvComplete.getId()) {
            if (validate()) {
                complete();
            }
        } else if (i == mViewTranslucent.getId()) {
            dismiss();
        }
    }

    /**
     * Returns the text to show in the field just picked: the picked date when the order holds, or
     * an empty string after a toast when it does not. Equal dates pass. The check is skipped while
     * the other field is empty, so either date can be chosen first. For example, choosing an end
     * date one day before a set start date makes timeToStamp(end) the smaller value, so the end
     * field is cleared.
     */
    private String compareTime(boolean isStartTime, String startDate, String endDate) {
        if (isStartTime && !TextUtils.isEmpty(endDate)) {
            if (DateSelectUtils.timeToStamp(startDate, "yyyy/MM/dd") > DateSelectUtils.timeToStamp(endDate, "yyyy/MM/dd")) {
                ToastUtils.show("开始日期要小于结束日期");
                return "";
            } else {
                return startDate;
            }
        } else {
            if (isStartTime) {
                return startDate;
            } else {
                if (!TextUtils.isEmpty(startDate)) {
                    if (DateSelectUtils.timeToStamp(endDate, "yyyy/MM/dd") < DateSelectUtils.timeToStamp(startDate, "yyyy/MM/dd")) {
                        ToastUtils.show("结束日期要大于开始日期");
                        return "";
                    } else {
                        return endDate;
                    }
                } else {
                    return endDate;
                }
            }
        }
    }

    /**
     * Flips the tapped status instead of setting it, so several statuses can be checked at once,
     * and redraws only that row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter == mPayStyleAdapter) {
            TypeModel typeModel = mPayStyleAdapter.getData().get(position);
            typeModel.setChecked(!typeModel.isChecked());
            mPayStyleAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 重置
     */
    private void resetAllData() {
        //付款类型
        for (TypeModel typeModel : mPayStyleAdapter.getData()) {
            typeModel.setChecked(false);
        }
        mPayStyleAdapter.notifyDataSetChanged();

        mTvStartTime.setText("");
        mTvEndTime.setText("");
    }

    /**
     * 验证
     *
     * @return 是否正确
     */
    private boolean validate() {
        // Rejects only a half-filled range. Both dates empty means no date filter, and two set
        // dates already passed compareTime's order check when they were picked.
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();

        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择开始日期");
            return false;
        }
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtils.show("请选择结束日期");
            return false;
        }
        return true;
    }

    /**
     * 完成
     */
    private void complete() {
        // Every checked status with a non-empty dictionary id is passed to setPaymentStatus in
        // list order, and items without an id are skipped. The dates are passed as the displayed
        // text, so an unset date arrives as an empty string.
        PaymentPlanFilterIntentModel filterIntentModel = new PaymentPlanFilterIntentModel();
        //付款状态，多选
        List<TypeModel> paymentStatusIds = mPayStyleAdapter.getData();
        for (int i = 0; i < paymentStatusIds.size(); i++) {
            TypeModel typeModel = paymentStatusIds.get(i);
            if (!TextUtils.isEmpty(typeModel.getDictionaryId())) {
                if (typeModel.isChecked()) {
                    filterIntentModel.setPaymentStatus(typeModel.getDictionaryId());
                }
            }
        }

        filterIntentModel.setStartDate(mTvStartTime.getText().toString());
        filterIntentModel.setEndDate(mTvEndTime.getText().toString());

        onFilterSelectListener.onComplete(filterIntentModel);
    }

    /**
     * For each id in the model, checks the first item whose dictionary id matches and leaves the
     * other items' flags as they are; ids with no matching item are ignored. The dates are copied
     * into the fields without an order check. The model's status collection must not be null,
     * because it is iterated directly.
     */
    public void fillDefaultData(PaymentPlanFilterIntentModel paymentPlanFilterIntentModel) {
        List<TypeModel> list = mPayStyleAdapter.getData();
        for (String id : paymentPlanFilterIntentModel.getPaymentStatus()) {
            for (int i = 0; i < list.size(); i++) {
                TypeModel typeModel = list.get(i);
                if (TextUtils.equals(id, typeModel.getDictionaryId())) {
                    typeModel.setChecked(true);
                    mPayStyleAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        mTvStartTime.setText(paymentPlanFilterIntentModel.getStartDate());
        mTvEndTime.setText(paymentPlanFilterIntentModel.getEndDate());
    }

    public interface OnFilterSelectListener {
        void onComplete(PaymentPlanFilterIntentModel model);
    }
}
