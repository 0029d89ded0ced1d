/*
 * Lets the user enter a reimbursement amount for each cost item received as JSON, shows the item
 * count and two running totals, and returns the edited list to the reimbursement create screen.
 * initData decodes the list into the adapter and fills both totals through calculateMoney. Each
 * row's text watcher stores edits on its item and recomputes the type-2 total. Save serialises the
 * adapter's current data together with the two displayed totals and starts the create screen with
 * single-top and clear-top flags.
 */
package com.brarerix.crm.reimburse.reimburse_cost_money;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.cost.model.request.CostListBean;
import com.brarerix.crm.reimburse.reimburse_create.ReimburseCreateActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.List;

public class ReimburseCostMoneyActivity extends BaseMVPActivity<ReimburseCostMoneyContract.View, ReimburseCostMoneyPresenter>
        implements ReimburseCostMoneyContract.View, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvCostNum;
    private TextView mTvCostAllMoney;
    private TextView mTvReimburseMoney;
    private NoDoubleClickTextView mTvSave;

    private CostAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_activity_reimburse_cost_money;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvCostNum = findViewById(R.id.tv_cost_num);
        mTvCostAllMoney = findViewById(R.id.tv_cost_all_money);
        mTvReimburseMoney = findViewById(R.id.tv_reimburse_money);
        mTvSave = findViewById(R.id.tv_save);
    }

    @Override
    protected void initData() {
        //解决软键盘挤压问题
        SoftHideKeyBoardUtil.assistActivity(this);

        // The list is loaded once from the intent, so both pull gestures are turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        String reimburseList = getIntent().getStringExtra("reimburse_list");
        // The items arrive as a JSON string extra; the size call below relies on the decoded list
        // not being null.
        List<CostListBean> list = GsonUtils.toList(reimburseList, CostListBean.class);

        mAdapter = new CostAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, true, "暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(this, mRecyclerView, true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);

        // Item count printed as a plain decimal integer.
        mTvCostNum.setText(String.format("%d", list.size()));

        // Type 1 sums each item's cost amount into the cost total view.
        calculateMoney(1);

        // The reimbursement total starts from the amounts the items already carry and is
        // recomputed on every edit.
        calculateMoney(2);
    }

    @Override
    protected void initListener() {
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvSave.getId()) {
            Intent i = new Intent();
            // Clear-top with single-top drops the activities above an existing create screen
            // instead of stacking a new copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Sends the adapter's current items, including the values the row watchers stored on
            // them.
            i.putExtra("reimburse_list", GsonUtils.toString(mAdapter.getData()));
            // Both totals go out as the displayed CharSequence text, not as numbers.
            i.putExtra("reimburse_cost_money", mTvCostAllMoney.getText());
            i.putExtra("reimburse_money", mTvReimburseMoney.getText());
            startActivity(i, ReimburseCreateActivity.class);
        }
    }

    /**
     * 计算金额合计
     * type 1,费用金额 2.报销金额
     */
    public void calculateMoney(int type) {
        // Starting at 0.00 gives the sum a scale of at least two, so an empty list shows 0.00 and
        // a single 12.5 shows 12.50.
        BigDecimal moneyBg = new BigDecimal("0.00");
        moneyBg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        List<CostListBean> list = mAdapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String original = (type == 1) ? list.get(i).getCostAmount() : list.get(i).getReimburseAmount();
            if (!TextUtils.isEmpty(original)) {
                moneyBg = moneyBg.add(new BigDecimal(original));
            }
        }
        // toPlainString never uses exponent notation, so a total such as 1E+3 prints as 1000.
        String money = moneyBg.toPlainString();
        if (type == 1) {
            mTvCostAllMoney.setText(money);
        } else {
            mTvReimburseMoney.setText(money);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "报销费用金额";
    }

    /**
     * Row binder: shows each item's name and cost amount and holds an editable reimbursement
     * field.
     */
    private class CostAdapter extends BaseQuickAdapter<CostListBean, BaseViewHolder> {

        public CostAdapter() {
            super(R.layout.reimburse_item_reimburse_cost_money);
        }

        @Override
        protected void convert(BaseViewHolder helper, CostListBean item) {

            TextView mTvTitle = helper.getView(R.id.tv_cost_title);
            TextView mTvCostMoney = helper.getView(R.id.tv_cost_money);
            EditText mEtReimburseMoney = helper.getView(R.id.et_reimburse_money);

            CRMUtils.setText(mTvTitle, item.getCostName());
            CRMUtils.setMoneyText(mTvCostMoney, true, item.getCostAmount());

            //  过滤器 - 保留小数点后2位，最长13个字符
            InputFilter[] filters = {new InputFilterDecimal(2), new InputFilter.LengthFilter(13)};
            mEtReimburseMoney.setFilters(filters);
            // Rows are recycled, so the watcher from the previous binding is kept in the view tag
            // and removed before setText. Otherwise setText would fire the old watcher and write
            // this row's amount into the item the row showed before.
            if (mEtReimburseMoney.getTag() instanceof TextWatcher) {
                mEtReimburseMoney.removeTextChangedListener((TextWatcher) mEtReimburseMoney.getTag());
            }
            mEtReimburseMoney.setText(item.getReimburseAmount());
            // Puts the cursor after the existing text, so typing appends.
            mEtReimburseMoney.setSelection(mEtReimburseMoney.length());
            TextWatcher mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed input on the item bound to this row, then recomputes the
                    // type-2 total.
                    item.setCostTrueAmount(s.toString().trim());
                    calculateMoney(2);
                }
            };
            // Kept in the tag so the next binding of this recycled view can remove it.
            mEtReimburseMoney.setTag(mTextWatcher);
            mEtReimburseMoney.addTextChangedListener(mTextWatcher);
            // On focus loss, a non-empty entry is reformatted with StringUtils.keep2No; that
            // setText fires the watcher again, so the item and the total follow the reformatted
            // text.
            mEtReimburseMoney.setOnFocusChangeListener((v,hasFocus)->{
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(mEtReimburseMoney.getText().toString())) {
                        mEtReimburseMoney.setText(StringUtils.keep2No(mEtReimburseMoney.getText().toString()));
                        mEtReimburseMoney.setSelection(mEtReimburseMoney.length());
                    }
                }
            });
        }
    }
}
