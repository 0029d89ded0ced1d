/*
 * Shows a searchable list of plans for multiple selection and returns the checked ones to the
 * caller. The launching intent supplies a plan type, a period text and a list of plans that are
 * already related. setRequestData turns the period into year, scope and quarter before the first
 * request. The presenter posts the query and calls back requestListSuccess, which refills mList
 * and drops the related plans. Checkbox taps flip each row's checked flag, and the save action
 * collects the checked rows into a serializable result list.
 */
package com.brarerix.common.plan.select_my_plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListBean;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectPlanActivity extends BaseMVPActivity<SelectPlanContract.View, SelectPlanPresenter>
        implements SelectPlanContract.View {

    /**
     * Rows live here and are changed in place, then the adapter is notified; the list is handed to
     * the adapter once in initData.
     */
    private List<PlanListBean> mList = new ArrayList<>();
    /**
     * Page sent with each query. It is reset to 1 on every search text change and compared with
     * the server's page count to decide whether load-more is enabled.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private PlanAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private String planType;
    private String period;
    /**
     * scope, year and quarter start at 0. scope stays 0 unless setRequestData recognises the
     * period, and requestList sends nothing while it is 0.
     */
    private Integer scope = 0;
    private Integer year = 0;
    private Integer quarter = 0;
    /**
     * Plans that are already related, read from the intent extra. Any result row with a matching
     * planId is removed before display.
     */
    private List<RelationPlanListResult> planRelatedList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.public_activity_select;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mEtSearch.clearFocus();
        mEtSearch.setHint("搜索计划名称");
        // Pull-to-refresh and load-more start disabled; requestListSuccess may enable load-more
        // later when the server reports more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        planType = getIntent().getStringExtra("plan_type");
        period = getIntent().getStringExtra("plan_period");
        planRelatedList = (List<RelationPlanListResult>) getIntent().getSerializableExtra("plan_related_list");

        // Must run before requestList, which reads the year, scope and quarter derived here.
        setRequestData();

        mAdapter = new PlanAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无计划"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);
        requestList(true, true);
    }

    /**
     * Derives year, scope (1 = year, 2 = quarter) and quarter from the period text.
     */
    private void setRequestData() {
        // A period of four characters or fewer leaves every default, so scope stays 0. Otherwise
        // the first four characters become the year. For example, four digits followed by 第二季度
        // give scope 2 and quarter 2, while text containing 年度 gives scope 1.
        if (!TextUtils.isEmpty(period) && period.length() > 4) {
            year = Integer.parseInt(period.substring(0, 4));
            if (period.contains("季度")) {
                scope = 2;
                if (period.contains("第一季度")) {
                    quarter = 1;
                } else if (period.contains("第二季度")) {
                    quarter = 2;
                } else if (period.contains("第三季度")) {
                    quarter = 3;
                } else if (period.contains("第四季度")) {
                    quarter = 4;
                }
            } else if (period.contains("年度")) {
                scope = 1;
            } else {
                // The period has neither marker, so scope is 0 and requestList will skip the
                // request.
                scope = 0;
            }
        }
    }


    /**
     * Builds the query from the current page and size, the plan type and the derived period
     * fields. The name filter is added only when the trimmed search text is not blank.
     */
    private void requestList(boolean isRefresh, boolean isShowDialog) {
        PlanListRequest request = new PlanListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setPlanType(Integer.valueOf(planType));
        request.setYear(year);
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            request.setPlanName(mEtSearch.getText().toString().trim());
        }
        // Quarter is sent only for quarterly scope. For scope 0 the method returns before calling
        // the presenter, so the list stays as it was.
        if (scope == 1) {
            request.setScope(scope);
        } else if (scope == 2) {
            request.setQuarter(quarter);
            request.setScope(scope);
        } else {
            return;
        }

        mPresenter.requestList(mRefreshLayout, isRefresh, isShowDialog, request);
    }

    @Override
    protected void initListener() {
        // Save gathers every checked row in list order. If none is checked it shows a toast and
        // the screen stays open.
        getTopbarView().rightText("保存", view -> {
            List<PlanListBean> selectList = new ArrayList<>();
            for (PlanListBean planListBean : mAdapter.getData()) {
                if (planListBean.isChecked()) {
                    selectList.add(planListBean);
                }
            }
            if (selectList.isEmpty()) {
                ToastUtils.show("请选择计划后保存");
            } else {
                Intent intent = new Intent();
                // The caller reads the chosen rows back under the key list as a Serializable.
                intent.putExtra("list", (Serializable) selectList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including clearing the field, resets to page 1 and refreshes without a
            // progress dialog, so a query runs for each change of the text.
            @Override
            public void afterTextChanged(Editable s) {
                pageNum = 1;
                requestList(true, false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard, because the query already ran when the text
            // changed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        // Selection is multiple: checking a row leaves the others checked. Unchecking redraws just
        // that row, while checking redraws them all.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PlanListResult result) {
        // Both indicators are finished before the null check, so the failure path, which passes
        // null, also stops them.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) return;
        if (isRefresh) {
            mList.clear();
        }
        // An empty page still notifies the adapter, so a refresh that cleared mList shows the
        // empty view.
        if (CollectionUtils.isEmpty(result.getList())) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        // With search text present the list is cleared even when the call is not a refresh, so
        // search results replace the rows rather than append to them.
        if(!TextUtils.isEmpty(mEtSearch.getText().toString().trim())){
            mList.clear();
        }
        mList.addAll(result.getList());

        // Hide plans that are already related
        if (CollectionUtils.isNotEmpty(planRelatedList)) {
            // An iterator is used because rows are removed from mList while walking it. Each row
            // is dropped on its first matching related planId.
            Iterator<PlanListBean> iterator = mList.iterator();
            while (iterator.hasNext()) {
                PlanListBean t = iterator.next();
                for (RelationPlanListResult r : planRelatedList) {
                    if (TextUtils.equals(t.getPlanId(), r.getPlanId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // Load-more is enabled only while pageNum is below the page count. For example, page 1 of
        // 3 enables it and page 1 of 1 disables it.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }
    
    @Override
    protected String setTopBarTitle() {
        return "选择计划";
    }





    /**
     * Binds each row's name, creator name and target period, and shows the checkbox image from the
     * checked flag. The checkbox is registered as a child click target, so taps on it reach the
     * activity's child click listener.
     */
    private class PlanAdapter extends BaseQuickAdapter<PlanListBean, BaseViewHolder> {

        public PlanAdapter() {
            super(R.layout.common_public_item_select_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanListBean item) {
            helper.setText(R.id.tv_name, item.getPlanName());
            helper.setText(R.id.tv_sponsor, item.getCreateByName());
            helper.setText(R.id.tv_period, item.getTargetPeriod());

            ImageView view = helper.getView(R.id.img_check);
            if (item.isChecked()) {
                view.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                view.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            helper.addOnClickListener(R.id.img_check);
        }
    }
}
