/*
 * Shows the unit list fetched through SelectGovTeamPresenter for a multiple choice, and returns
 * that choice as a result Intent with a "list" JSON extra and a "title" extra. getBundle reads the
 * endpoint flag and the earlier choice from the starting Intent. initData hands mList to the
 * adapter before asking for data, so requestListSuccess can refill that list and pre-check rows. A
 * synthetic first row stands for all units: choosing it, or confirming while it is checked,
 * returns an empty "list".
 */
package com.belmetec.esp.common.select_gov_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <p>《选择单位（多选）》界面</p>
 */
public class SelectGovTeamActivity extends BaseMVPActivity<SelectGovTeamContract.View, SelectGovTeamPresenter> implements SelectGovTeamContract.View {
    private RecyclerView mRecyclerView;
    private BaseBottomButton mBtnConfirm;
    private SelectGovTeamAdapter mAdapter;
    /**
     * Read from the "flag" extra and false when absent; true makes the presenter use the
     * country-level endpoint.
     */
    private boolean mQueryCountryGovList;
    /**
     * Units chosen before, parsed from the "list" JSON extra; only their ids are used, to
     * pre-check rows.
     */
    private List<GovTeamListBean> mSelectList;
    /**
     * Backing rows for the adapter, refilled in place on each response; after a response, index 0
     * is always the synthetic all-units row.
     */
    private final List<GovTeamListBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_gov_team;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mQueryCountryGovList = intent.getBooleanExtra("flag", false);
        mSelectList = GsonUtils.toList(intent.getStringExtra("list"), GovTeamListBean.class);
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectGovTeamAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        // Row clicks and taps on the check icon, which the adapter registers as a child click, go
        // through the same handler.
        mAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> clickItem(position));
        //点击提交按钮
        mBtnConfirm.setBtnOnClickListener(() -> {
            List<GovTeamListBean> list = mAdapter.getData();
            List<GovTeamListBean> selectedList = new ArrayList<>();
            // An empty list (no response yet) or a checked all-units row means no filter: the
            // result carries an empty "list", with the title of row 0, or "全部" when there are no
            // rows.
            if (CollectionUtils.isEmpty(list) || list.get(0).isChecked()) {
                Intent intent = new Intent();
                intent.putExtra("list", "");
                intent.putExtra("title", CollectionUtils.isEmpty(list) ? "全部" : list.get(0).getTeamName());
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // Collect the checked rows and join their names with "、"; row 0 is unchecked at this
            // point, so the all-units row is never included.
            StringBuilder name = new StringBuilder();
            for (GovTeamListBean bean : list) {
                if (bean != null && bean.isChecked()) {
                    selectedList.add(bean);
                    name.append(bean.getTeamName()).append("、");
                }
            }
            String title = "";
            // Drop the trailing separator: A and B checked give "A、B、", trimmed to "A、B". With
            // nothing checked the title stays empty and "list" is an empty list serialized.
            if (!TextUtils.isEmpty(name.toString())) {
                title = name.substring(0, name.toString().length() - 1);
            }
            String selectedListStr = GsonUtils.toString(selectedList);
            Intent intent = new Intent();
            intent.putExtra("list", selectedListStr);
            intent.putExtra("title", title);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "选择市直单位";
    }

    /**
     * 点击Item
     */
    private void clickItem(int position) {
        GovTeamListBean item = mAdapter.getData().get(position);
        // Row 0 is the all-units row: choosing it returns at once with an empty "list", the same
        // as confirming while it is checked.
        if (position == 0) {
            Intent intent = new Intent();
            intent.putExtra("list", "");
            intent.putExtra("title", item.getTeamName());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        (mAdapter.getData().get(0)).setChecked(false);
        mAdapter.notifyItemChanged(0);
        item.setChecked(!item.isChecked());
        mAdapter.notifyItemChanged(position);
    }

    //region ============================ Net ============================================
    private void requestList() {
        mPresenter.requestList(mQueryCountryGovList);
    }

    @Override
    public void requestListSuccess(List<GovTeamListBean> data) {
        // A null or empty response leaves only the all-units row, which is inserted at index 0 in
        // every case.
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }
        GovTeamListBean govTeamListBean = new GovTeamListBean();
        govTeamListBean.setTeamName("全部");
        mList.add(0, govTeamListBean);
        // With no earlier choice the all-units row starts checked. Otherwise every row whose
        // non-empty id equals an earlier chosen id is checked, by comparing every pair, and empty
        // ids are skipped on both sides.
        if (CollectionUtils.isEmpty(mSelectList)) {
            mList.get(0).setChecked(true);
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
}
