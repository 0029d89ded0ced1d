/*
 * Lets the user set a performance amount per employee and hands the amounts back to the caller.
 * initData reads the period, organization ids, earlier targets and total from the intent, then
 * asks the presenter for each organization's tree. Each response is flattened into employee rows
 * and appended after the first response of the load clears the list, and each row gets back any
 * amount saved for the same userId. Each edit in a row updates that row's item and recomputes the
 * total with calculateAmount. Save returns targetAdapterList and the total text with RESULT_OK,
 * and pull-to-refresh repeats the same per-organization requests.
 */
package com.brarerix.common.plan.performance_target;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.utils.CashierInputFilter;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PerformanceTargetActivity extends BaseMVPActivity<PerformanceTargetContract.View, PerformanceTargetPresenter>
        implements PerformanceTargetContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private TextView mTvPeriod;
    private TextView mTvType;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mEtAllTarget;
    private NoDoubleClickButton mTvSave;

    private PerformanceTargetAdapter targetAdapter;
    /**
     * targetList holds the targets passed in, then the amounts shown when a load starts, and is
     * read only to restore amounts by userId.
     * targetAdapterList is what the adapter shows and what Save returns.
     */
    private List<PlanPerformanceTurnover> targetList = new ArrayList<>();
    private List<PlanPerformanceTurnover> targetAdapterList = new ArrayList<>();
    /**
     * Display text for the period, shown as is in mTvPeriod.
     */
    private String period;
    /**
     * Total read from the intent, shown in mEtAllTarget until calculateAmount replaces it.
     */
    private String employeeTurnoverNumber;
    /**
     * Organizations whose trees are requested; each load sends one request per id, in list order.
     */
    private List<Long> organizationIdList = new ArrayList<>();
    /**
     * Set when a load starts and cleared by the first non-null response, so only that response
     * empties the rows before adding its own.
     */
    private boolean clearRowsOnNextResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_performance_target;
    }

    @Override
    protected String setTopBarTitle() {
        return "业绩目标";
    }

    @Override
    protected void initView() {
        mTvPeriod = findViewById(R.id.tv_period);
        mTvType = findViewById(R.id.tv_type);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mEtAllTarget = findViewById(R.id.et_all_target);
        mTvSave = findViewById(R.id.tv_save);
    }

    @Override
    protected void initData() {
        period = getIntent().getStringExtra("plan_period");
        // If the extra is missing, organizationIdList is null, which CollectionUtils.isNotEmpty
        // below treats as empty, so no request is sent.
        organizationIdList = (List<Long>) getIntent().getSerializableExtra("plan_organization");
        targetList = (List<PlanPerformanceTurnover>) getIntent().getSerializableExtra("plan_target");
        employeeTurnoverNumber = getIntent().getStringExtra("plan_all_target");
        // The passed-in targets become the starting rows. They reach the adapter only when a
        // response calls setNewData.
        if (targetList != null) {
            targetAdapterList.addAll(targetList);
        }
        // Created before the requests below are sent, so any response finds targetAdapter set.
        initRecyclerView();
        if (CollectionUtils.isNotEmpty(organizationIdList)) {
            clearRowsOnNextResponse = true;
            for (int i = 0; i < organizationIdList.size(); i++) {
                // Only the first organization's request passes true. Whichever response arrives
                // first clears the rows, and the others append.
                if (i == 0) {
                    mPresenter.queryTeamOrgEmpTreeByOrganizationId(true, organizationIdList.get(i), mRefreshLayout);
                } else {
                    mPresenter.queryTeamOrgEmpTreeByOrganizationId(false, organizationIdList.get(i), mRefreshLayout);
                }
            }
        }
        // Shown after the requests are sent. calculateAmount overwrites this total text on the
        // first edit.
        mTvPeriod.setText(period);
        mEtAllTarget.setText(employeeTurnoverNumber);
    }

    @Override
    protected void initListener() {
        // Clicks on a row's amount field reach onItemChildClick, which recomputes the total from
        // all rows.
        targetAdapter.setOnItemChildClickListener(this);
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // targetAdapterList is always the ArrayList created at its declaration, since it
                // is never reassigned, so it can be put as a Serializable extra.
                intent.putExtra("plan_target", (Serializable) targetAdapterList);
                // The total is returned as the field's trimmed text, not recomputed, so a total
                // typed by hand comes back as typed.
                intent.putExtra("plan_all_target", mEtAllTarget.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Same request loop as initData. Setting clearRowsOnNextResponse again makes the refresh
        // replace the rows, while earlier amounts survive through targetList.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isNotEmpty(organizationIdList)) {
                clearRowsOnNextResponse = true;
                for (int i = 0; i < organizationIdList.size(); i++) {
                    if (i == 0) {
                        mPresenter.queryTeamOrgEmpTreeByOrganizationId(true, organizationIdList.get(i), mRefreshLayout);
                    } else {
                        mPresenter.queryTeamOrgEmpTreeByOrganizationId(false, organizationIdList.get(i), mRefreshLayout);
                    }
                }
            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        calculateAmount();
    }

    /**
     * Sums every row's non-empty amount in BigDecimal for exact decimal addition: "100" and "25.5"
     * give 125.5. It then writes the sum through StringUtils.keep2No into the total field. With no
     * amounts the sum stays 0.00.
     */
    private void calculateAmount() {
        BigDecimal decimal = new BigDecimal("0.00");
        for (PlanPerformanceTurnover planPerformanceTurnover : targetAdapterList) {
            if (!TextUtils.isEmpty(planPerformanceTurnover.getEmployeePerformanceTarget())) {
                decimal = decimal.add(new BigDecimal(planPerformanceTurnover.getEmployeePerformanceTarget()));
            }
        }
        mEtAllTarget.setText(StringUtils.keep2No(decimal.toString()));
    }

    private void initRecyclerView() {
        targetAdapter = new PerformanceTargetAdapter();
        View emptyView = LayoutInflater.from(PerformanceTargetActivity.this).inflate(R.layout.layout_empty_view, null);
        targetAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(targetAdapter);
    }

    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(boolean isRefresh, List<QueryTeamOrgEmpTreeResult> list) {
        // A null data list changes nothing and leaves clearRowsOnNextResponse set, so the next
        // non-null response of the load does the clearing.
        if (list == null) {
            return;
        }
        // Flattens the response's organization tree into its employees before rows are built.
        List<QueryTeamOrgEmpTreeResult> memberList = getMemberList(list);
        if (clearRowsOnNextResponse) {
            clearRowsOnNextResponse = false;
            // The first response of a load clears the rows, so the other responses add to its
            // rows. The amounts shown so far are kept for restoring below.
            targetList = new ArrayList<>(targetAdapterList);
            targetAdapterList.clear();
        }
        // Each employee becomes a new row holding userId as text, name and head image. An employee
        // listed under two requested organizations gets two rows. Amounts are filled in only by
        // the restore step below.
        for (QueryTeamOrgEmpTreeResult item : memberList) {
            PlanPerformanceTurnover list1 = new PlanPerformanceTurnover();
            list1.setUserId(String.valueOf(item.getUserId()));
            list1.setUserName(item.getUserName());
            list1.setUserHeadUrl(item.getUserHeadUrl());
            targetAdapterList.add(list1);
        }
        // Restore matches by userId text. A saved target with userId "7" and amount "300" fills
        // every row whose userId is "7". If targetList holds "7" twice, the later amount wins,
        // because the inner loop does not stop at a match.
        if (CollectionUtils.isNotEmpty(targetList)) {
            for (PlanPerformanceTurnover planPerformanceTurnover : targetAdapterList) {
                for (PlanPerformanceTurnover target : targetList) {
                    if (TextUtils.equals(planPerformanceTurnover.getUserId(), target.getUserId())) {
                        planPerformanceTurnover.setEmployeePerformanceTarget(target.getEmployeePerformanceTarget());
                    }
                }
            }
        }
        // Passes the whole accumulated list to the adapter after every response, so rows from
        // earlier responses of the same load stay shown.
        targetAdapter.setNewData(targetAdapterList);
    }

    /**
     * Walks the tree depth-first: for each non-null organization, its own employees come first,
     * then those of its child organizations. For example, A with [a1] and child B with [b1, b2]
     * yields [a1, b1, b2]. A null or empty list returns a new empty list, which also ends the
     * recursion.
     */
    private List<QueryTeamOrgEmpTreeResult> getMemberList(List<QueryTeamOrgEmpTreeResult> list) {
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<QueryTeamOrgEmpTreeResult> result = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult item : list) {
            if (item == null) {
                continue;
            }
            if (CollectionUtils.isNotEmpty(item.getEmpTreeVOS())) {
                result.addAll(item.getEmpTreeVOS());
            }
            List<QueryTeamOrgEmpTreeResult> memberList = getMemberList(item.getChildrenOrganizations());
            result.addAll(memberList);
        }
        return result;
    }

    /**
     * Row binder for targetAdapter. As an inner class, its watchers can call the activity's
     * calculateAmount.
     */
    public class PerformanceTargetAdapter extends BaseQuickAdapter<PlanPerformanceTurnover, BaseViewHolder> {

        public PerformanceTargetAdapter() {
            super(R.layout.plan_performance_target_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanPerformanceTurnover item) {
            FrescoUtil.loadImage(helper.getView(R.id.img_head), item.getUserHeadUrl());
            helper.setText(R.id.tv_name, item.getUserName());
            EditText editText = helper.getView(R.id.et_target);
            // Registers the amount field for child clicks, which reach onItemChildClick.
            helper.addOnClickListener(R.id.et_target);
            editText.setFilters(new InputFilter[]{new CashierInputFilter()});
            // Rows are recycled, so the watcher from the previous bind, kept in the tag, must come
            // off before setText. Otherwise setting this item's text would be written into the
            // earlier item.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setText(item.getEmployeePerformanceTarget());
            editText.setSelection(editText.length());
            TextWatcher head = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Amounts of one billion or more are refused. Typing 1500000000 shows the
                    // toast, stores "999999999" in the item and rebinds the row, whose setText
                    // then shows the capped value.
                    if (!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) >= 1000000000) {
                        ToastUtils.show("目标金额要小于10亿");
                        item.setEmployeePerformanceTarget("999999999");
                        notifyItemChanged(helper.getAdapterPosition());
                    } else {
                        item.setEmployeePerformanceTarget(s.toString());
                    }
                    // Runs after both branches, so the total follows every edit, including a
                    // capped one.
                    calculateAmount();
                }
            };
            // The tag keeps this watcher so the next bind of this view can remove it.
            editText.setTag(head);
            editText.addTextChangedListener(head);

        }
    }
}
