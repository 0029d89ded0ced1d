/*
 * Lets the user edit each period of a payment plan received through the intent: its planned date,
 * amount and remark, one row per period, below the period count, first date and order total. Row
 * edits are written straight into the SetBackPayPlanBean items held by the adapter. Each change to
 * an earlier amount recomputes the last period as the balance. Picked dates must keep the periods
 * in non-decreasing order. Saving requires every amount to be present and non-zero and the amounts
 * to add up exactly to the order total. The rows are then turned into a PaymentPlanConfigureDTO
 * for the presenter, and on success the screen closes with RESULT_OK.
 */
package com.brarerix.crm.payment_plan.payment_plan_configure;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanConfigureDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PaymentPlanConfigureActivity extends BaseMVPActivity<PaymentPlanConfigureContract.View, PaymentPlanConfigurePresenter> implements PaymentPlanConfigureContract.View, View.OnClickListener {

    //保存
    private NoDoubleClickButton mBtnSave;

    //回款期数
    private TextView mTvAllPlanNum;
    //首期回款日期
    private TextView mTvFirstPaymentDate;
    //总回款金额
    private TextView mTvAllPaymentMoney;
    private RecyclerView mRvPaymentPlan;

    private PaymentPlanAdapter mAdapter;
    /**
     * Replaced in initData by the intent extra. validate and fillMoney read the order total from
     * it.
     */
    private PaymentPlanDetailVO mDetailBean = new PaymentPlanDetailVO();

    @Override
    protected int getLayoutId() {
        return R.layout.payment_plan_activity_configure;
    }

    @Override
    protected void initView() {
        mBtnSave = findViewById(R.id.btn_save);

        mTvAllPlanNum = findViewById(R.id.tv_all_plan_num);
        mTvFirstPaymentDate = findViewById(R.id.tv_first_payment_date);
        mTvAllPaymentMoney = findViewById(R.id.tv_all_payment_money);
        mRvPaymentPlan = findViewById(R.id.rv_payment_plan);
    }

    @Override
    protected void initData() {
        //解决键盘遮挡问题
        SoftHideKeyBoardUtil.assistActivity(this);

        // The caller must put a PaymentPlanDetailVO under this key, because the lines below read
        // it without a null check.
        mDetailBean = (PaymentPlanDetailVO) getIntent().getSerializableExtra("payment_plan_bean");

        mAdapter = new PaymentPlanAdapter();

        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(getContext(), mRvPaymentPlan, true));

        mRvPaymentPlan.setLayoutManager(new LinearLayoutManager(this));
        mRvPaymentPlan.setAdapter(mAdapter);

        // With no periods the empty view shows, and validate then passes only when the order total
        // is zero.
        if (CollectionUtils.isNotEmpty(mDetailBean.getSetBackPayPlan())) {
            mAdapter.setNewData(mDetailBean.getSetBackPayPlan());
        }

        mTvAllPlanNum.setText(mDetailBean.getBackPayPeriods() + "期");
        CRMUtils.setText(mTvFirstPaymentDate, mDetailBean.getFirstBackPayTime());
        CRMUtils.setMoneyText(mTvAllPaymentMoney, true, mDetailBean.getOrderTotalPrice());
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> {
            //配置内容尚未保存,是否取消配置?
            showWarningDialog();
        });

        // In convert, only the date cell is registered as a child click. The picked date goes to
        // compareDate with the row's position instead of being stored directly.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            int viewId = view.getId();
            if (viewId == R.id.tv_plan_payment_date) {
                //回款计划时间
                DateUtils.selectDate(PaymentPlanConfigureActivity.this, false, "yyyy/MM/dd", time -> compareDate(time, position));
            }
        });

        //保存
        mBtnSave.setOnClickListener(this);
    }

    /**
     * 比较日期
     *
     * @param currentDate 当前选择的时间
     * @param currentPos  当前选择的position
     */
    private void compareDate(String currentDate, int currentPos) {

        // Keeps planned dates non-decreasing from period to period. The new date must not be
        // earlier than the previous row's date or later than the next row's date, an empty
        // neighbour is not checked, and equal dates pass. For example, with the 10th of a month
        // above and the 20th below, picking the 5th or the 25th is refused with a toast and the
        // row keeps its old date.
        long currentTime = DateUtils.time2Stamp(currentDate, "yyyy/MM/dd");

        //将当前的时间和上一个进行比较
        if (currentPos != 0) {
            List<PaymentPlanDetailVO.SetBackPayPlanBean> data = mAdapter.getData();
            if (!TextUtils.isEmpty(data.get(currentPos - 1).getPlanBackPayTime())) {
                long lastTime = DateUtils.time2Stamp(mAdapter.getData().get(currentPos - 1).getPlanBackPayTime(), "yyyy/MM/dd");
                if (lastTime > currentTime) {
                    ToastUtils.show("当前时间不可选");
                    return;
                }

            }
        }

        //将当前的时间和下一个进行比较
        if (mAdapter.getData().size() - 1 > currentPos) {
            List<PaymentPlanDetailVO.SetBackPayPlanBean> data = mAdapter.getData();
            if (!TextUtils.isEmpty(data.get(currentPos + 1).getPlanBackPayTime())) {
                long lastTime = DateUtils.time2Stamp(mAdapter.getData().get(currentPos + 1).getPlanBackPayTime(), "yyyy/MM/dd");
                if (currentTime > lastTime) {
                    ToastUtils.show("当前时间不可选");
                    return;
                }

            }
        }

        // Reached only when both neighbour checks pass. The date is kept as display text and is
        // converted to a timestamp only in commit.
        mAdapter.getData().get(currentPos).setPlanBackPayTime(currentDate);

        mAdapter.notifyItemChanged(currentPos);

    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        if (v.getId() == mBtnSave.getId()) {
            //验证
            if (validate()) {
                commit();
            }
        }
    }


    /**
     * Sums the amounts as BigDecimal so cents add up exactly, and stops at the first row whose
     * amount is empty or equal to zero. compareTo ignores scale, so 100.00 and 100 count as equal.
     * For example, with a total of 1000, periods of 300, 200 and 500 leave a difference of zero
     * and pass, while 300, 200 and 400 leave -100 and are refused.
     */
    private boolean validate() {
        List<PaymentPlanDetailVO.SetBackPayPlanBean> list = mAdapter.getData();
        BigDecimal bigDecimal = new BigDecimal("0.00");
        BigDecimal money;

        for (PaymentPlanDetailVO.SetBackPayPlanBean bean : list) {
            if (TextUtils.isEmpty(bean.getPlanBackPayMoney())) {
                ToastUtils.show("计划回款金额不能为空");
                return false;
            }

            money = new BigDecimal(bean.getPlanBackPayMoney());

            if (money.compareTo(BigDecimal.ZERO) == 0) {
                ToastUtils.show("计划回款金额不能为0");
                return false;
            }

            bigDecimal = bigDecimal.add(money);
        }

        bigDecimal = bigDecimal.subtract(new BigDecimal(mDetailBean.getOrderTotalPrice()));
        if (bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
            ToastUtils.show("计划回款总金额与总回款金额不一致");
            return false;
        }

        return true;
    }

    /**
     * Copies each row into a PaymentPlanConfigureListBean in adapter order. A date is converted
     * with the same yyyy/MM/dd pattern it was shown in, and a row without a date leaves that field
     * unset.
     */
    private void commit() {
        PaymentPlanConfigureDTO dto = new PaymentPlanConfigureDTO();

        dto.setPlanId(mDetailBean.getPlanId());

        List<PaymentPlanConfigureListBean> list = new ArrayList<>();
        PaymentPlanConfigureListBean bean;

        for (PaymentPlanDetailVO.SetBackPayPlanBean planBean : mAdapter.getData()) {
            bean = new PaymentPlanConfigureListBean();
            bean.setPeriodsNum(planBean.getPeriodsNum());
            bean.setPlanBackPayMoney(planBean.getPlanBackPayMoney());
            bean.setPlanBackPayRate(planBean.getPlanBackPayRate());
            bean.setRemark(planBean.getRemark());

            if (!TextUtils.isEmpty(planBean.getPlanBackPayTime())) {
                bean.setPlanBackPayTime(DateUtils.time2Stamp(planBean.getPlanBackPayTime(), "yyyy/MM/dd"));
            }
            list.add(bean);
        }

        dto.setSetPayPlan(list);

        mPresenter.commit(dto);
    }

    @Override
    public void commitSuccess() {
        ToastNewUtils.show("保存成功");
        // RESULT_OK tells the calling screen that the plan was saved.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 点击返回弹窗提示
     *
     * @param keyCode 按钮
     * @param event   事件
     * @return 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never closes the screen directly; other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //配置内容尚未保存,是否取消配置?
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 配置内容尚未保存,是否取消配置?
     */
    private void showWarningDialog() {
        // The cancel action is empty, so it only closes the dialog. The confirm action finishes
        // the activity without saving. The cast gives the second lambda its listener type.
        DialogUtils.showWarningDialog(this, "配置内容尚未保存,是否取消配置?", "取消", () -> {

        }, "确定", (WarnDialog.OnSureClickListener) () -> finish());
    }

    /**
     * 填充最后一期的金额
     */
    private void fillMoney(int currentPos) {
        // Treats the last period as the balance. When any earlier row changes, the last amount
        // becomes the order total minus all the other rows, with empty amounts counted as zero. It
        // becomes 0.00 when the other rows already exceed the total. An edit to the last row
        // itself returns early, so the typed value stands. For example, a total of 1000 with 300
        // and 200 above gives 500, and 700 and 500 above gives 0.00.
        List<PaymentPlanDetailVO.SetBackPayPlanBean> list = mAdapter.getData();
        int allSize = list.size();

        if (currentPos == allSize - 1) {
            //这是最后一期,不用算
            return;
        }
        //记录总共输入的金额
        BigDecimal currentMoney = new BigDecimal("0.00");
        String money;
        PaymentPlanDetailVO.SetBackPayPlanBean lastBean;
        for (int i = 0; i < allSize; i++) {
            if (i == allSize - 1) {
                break;
            }
            money = list.get(i).getPlanBackPayMoney();
            if (!TextUtils.isEmpty(money)) {
                currentMoney = currentMoney.add(new BigDecimal(money));
            }
        }
        //总回款金额
        BigDecimal totalMoney = new BigDecimal(mDetailBean.getOrderTotalPrice());
        lastBean = list.get(allSize - 1);
        // The posted branch runs the same calculation later. currentMoney is copied to a final
        // local because a lambda can only capture effectively final variables.
        if (mRvPaymentPlan.isComputingLayout()) {
            //RecyclerView正在计算布局时不能刷新,
            // 所以post一个Runnable，加入消息队列稍后执行
            BigDecimal finalCurrentMoney = currentMoney;
            mRvPaymentPlan.post(() -> {
                if (totalMoney.compareTo(finalCurrentMoney) >= 0) {
                    lastBean.setPlanBackPayMoney(totalMoney.subtract(finalCurrentMoney).toString());
                } else {
                    lastBean.setPlanBackPayMoney("0.00");
                }
                mAdapter.notifyItemChanged(allSize - 1);
            });
        } else {
            if (totalMoney.compareTo(currentMoney) >= 0) {
                lastBean.setPlanBackPayMoney(totalMoney.subtract(currentMoney).toString());
            } else {
                lastBean.setPlanBackPayMoney("0.00");
            }
            mAdapter.notifyItemChanged(allSize - 1);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "配置回款计划";
    }

    /**
     * Views are recycled. Each bind therefore removes the watcher that the previous bind stored in
     * the EditText's tag before it calls setText. Without that, setText would fire a watcher that
     * writes into another row's item, and watchers would pile up on the view.
     */
    private class PaymentPlanAdapter extends BaseQuickAdapter<PaymentPlanDetailVO.SetBackPayPlanBean, BaseViewHolder> {

        public PaymentPlanAdapter() {
            super(R.layout.payment_plan_item_configure);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentPlanDetailVO.SetBackPayPlanBean item) {
            //标题
            helper.setText(R.id.tv_title, "第" + item.getPeriodsNum() + "期");
            //计划回款时间
            helper.addOnClickListener(R.id.tv_plan_payment_date);
            helper.setText(R.id.tv_plan_payment_date, item.getPlanBackPayTime());
            //计划回款金额---------------------------------------------------------------------------
            EditText editText = helper.getView(R.id.et_plan_payment_money);
            //回款状态为250002时不可编辑
            editText.setEnabled(item.getBackPayStatus() != 250002);

            editText.setFilters(new InputFilter[]{new CashierInputFilter()});
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            // The watcher is attached only after setText, so filling the field during binding
            // neither writes back into the item nor recomputes the last period.
            editText.setText(item.getPlanBackPayMoney());
            editText.setSelection(editText.length());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Values of one billion or more are stored as 999999999, and the row is
                    // rebound to show that value; fillMoney then uses the stored value. The
                    // adapter position is read when the text changes, so it follows the row if
                    // items shift.
                    if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) >= 1000000000) {
                        ToastUtils.show("回款金额要小于10亿");
                        item.setPlanBackPayMoney("999999999");
                        notifyItemChanged(helper.getAdapterPosition());
                    } else {
                        item.setPlanBackPayMoney(s.toString());
                    }
                    fillMoney(helper.getAdapterPosition());
                }
            };
            editText.setTag(textWatcher);
            editText.addTextChangedListener(textWatcher);//addTextChangedListener（）为EditText设置监听
            // When the field loses focus, a non-empty amount is reformatted through
            // StringUtils.keep2No. That setText goes through the attached watcher, so the item and
            // the last period are updated with the new text.
            editText.setOnFocusChangeListener((v, hasFocus) -> {

                if (hasFocus == false) {
                    //失去焦点
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        editText.setText(StringUtils.keep2No(editText.getText().toString()));
                        editText.setSelection(editText.length());
                    }
                }
            });

            //备注---------------------------------------------------------------------------
            EditText editReMark = helper.getView(R.id.et_remark);
            // Uses the same tag-and-remove pattern as the amount field, so the remark watcher only
            // writes into the item of the current bind.
            if (editReMark.getTag() instanceof TextWatcher) {
                editReMark.removeTextChangedListener((TextWatcher) editReMark.getTag());
            }
            editReMark.setText(item.getRemark());
            TextWatcher textWatcherReMark = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setRemark(s.toString());
                }
            };
            editReMark.setTag(textWatcherReMark);
            editReMark.addTextChangedListener(textWatcherReMark);//addTextChangedListener（）为EditText设置监听
        }
    }
}
