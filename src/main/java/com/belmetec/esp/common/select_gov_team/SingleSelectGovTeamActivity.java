/*
 * Shows the same unit list for a single choice and closes as soon as a row is picked. Unlike the
 * multi-select screen it adds no all-units row, so row 0 is the first real unit. Tapping an
 * unchecked row sends back a "list" JSON holding that one unit, with its name as "title". Tapping
 * the row that is already checked closes the screen without setting a result.
 */
package com.belmetec.esp.common.select_gov_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>《选择单位（单选）》界面</p>
 */
public class SingleSelectGovTeamActivity extends BaseMVPActivity<SelectGovTeamContract.View, SelectGovTeamPresenter> implements SelectGovTeamContract.View {
    private RecyclerView mRecyclerView;
    private SelectGovTeamAdapter mAdapter;
    /**
     * Read from the "flag" extra and false when absent; true makes the presenter use the
     * country-level endpoint.
     */
    private boolean mIsQueryCountryGovList;
    /**
     * Units chosen before, from the "list" extra; only their ids are used, to mark rows checked.
     */
    private List<GovTeamListBean> mSelectList;
    private final List<GovTeamListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_single_select_gov_team;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mIsQueryCountryGovList = intent.getBooleanExtra("flag", false);
        mSelectList = GsonUtils.toList(intent.getStringExtra("list"), GovTeamListBean.class);
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectGovTeamAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // mList is given to the adapter now and refilled in place when the data arrives.
        mAdapter.setNewData(mList);

        requestList();
    }

    //region ============================ Net ============================================
    private void requestList() {
        mPresenter.requestList(mIsQueryCountryGovList);
    }

    @Override
    public void requestListSuccess(List<GovTeamListBean> data) {
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }
        // With no earlier choice the first unit starts checked, if any arrived. Otherwise every
        // row whose non-empty id matches an earlier chosen id is checked, so several rows can
        // start checked.
        if (CollectionUtils.isEmpty(mSelectList)) {
            if (!mList.isEmpty()) {
                mList.get(0).setChecked(true);
            }
        } else {
            for (GovTeamListBean selectedBean : mSelectList) {
                if (TextUtils.isEmpty(selectedBean.getId())) {
                    continue;
                }
                for (GovTeamListBean bean : mList) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        continue;
                    }
                    if (TextUtils.equals(selectedBean.getId(), bean.getId())) {
                        bean.setChecked(true);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    //endregion

    @Override
    protected void initListener() {
        // Tapping the checked row finishes without calling setResult, so the caller gets the
        // default cancelled result.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GovTeamListBean bean = mAdapter.getData().get(position);
            if (!bean.isChecked()) {
                clickItem(position);
            } else {
                finish();
            }
        });
        // Taps on the check icon behave exactly like row taps.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GovTeamListBean bean = mAdapter.getData().get(position);
            if (!bean.isChecked()) {
                clickItem(position);
            } else {
                finish();
            }
        });
    }

    private void clickItem(int position) {
        List<GovTeamListBean> data = mAdapter.getData();
        List<GovTeamListBean> list = new ArrayList<>();
        (mAdapter.getData().get(0)).setChecked(false);
        mAdapter.notifyItemChanged(0);
        // Setting only the tapped row leaves exactly one row checked. Only rows 0 and position are
        // redrawn, which is enough because the screen closes right after.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setChecked(true);
            } else {
                data.get(i).setChecked(false);
            }
        }
        mAdapter.notifyItemChanged(position);
        StringBuilder name = new StringBuilder();
        // Builds the title the same way as the multi-select confirm: one checked row gives "X、",
        // which is trimmed to "X", and "list" holds that single unit.
        for (GovTeamListBean bean : data) {
            if (bean != null && bean.isChecked()) {
                list.add(bean);
                name.append(bean.getTeamName()).append("、");
            }
        }
        String title = "";
        if (!TextUtils.isEmpty(name.toString())) {
            title = name.toString().substring(0, name.toString().length() - 1);
        }
        String backjson = GsonUtils.toString(list);
        Intent intent = new Intent();
        intent.putExtra("list", backjson);
        intent.putExtra("title", title);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择市直单位";
    }
}
