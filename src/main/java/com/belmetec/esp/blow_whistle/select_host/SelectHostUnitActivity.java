/*
 * Lets the user pick any number of departments for the company given by the "teamId" extra, and
 * returns them as a serialized string in the "list" extra with RESULT_OK. Screen start, search
 * text changes and pull-to-refresh all go through requestList, which sends the current search text
 * to the presenter. Results come back in requestListSuccess, which refills mList, the list the
 * adapter shows. A tap toggles an item's checked flag, and the confirm button collects the checked
 * items.
 */
package com.belmetec.esp.blow_whistle.select_host;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectHostUnitActivity extends BaseMVPActivity<SelectHostContract.View, SelectHostPresenter>
        implements SelectHostContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseBottomButton mBtnConfirm;
    private SelectHostAdapter mAdapter;

    /**
     * Each reload replaces every item with those from the response, so the confirm button returns
     * only selections made on the currently loaded items.
     */
    private final List<AssistingDeptBean> mList = new ArrayList<>();

    private String mCompanyId;

    @Override
    public void getBundle() {
        super.getBundle();
        // No default is applied here; this value becomes the path segment of the request URL.
        mCompanyId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_dept;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new SelectHostAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        // The listener calls requestList, which reads the box's current text, so the list shown
        // always matches the latest query sent.
        mEtSearch.hintText("搜索部门名称").setOnEtContentListener(content -> requestList());

        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AssistingDeptBean bean = mAdapter.getData().get(position);
            // Toggling, rather than clearing the others, allows multiple selections;
            // notifyItemChanged redraws only the tapped row.
            bean.setChecked(!bean.isChecked());
            mAdapter.notifyItemChanged(position);
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            // Items are collected in display order. With nothing checked, an empty list is still
            // serialized and returned with RESULT_OK.
            List<AssistingDeptBean> list = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                for (AssistingDeptBean bean : mAdapter.getData()) {
                    if (bean.isChecked()) {
                        list.add(bean);
                    }
                }
            }
            Intent intent = new Intent();
            // The list is passed as a GsonUtils string rather than as objects, so the caller must
            // parse it back into AssistingDeptBean items.
            intent.putExtra("list", GsonUtils.toString(list));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "选择主办单位";
    }


    private void requestList() {
        mPresenter.requestList(mCompanyId, mEtSearch.getText());
    }

    @Override
    public void requestListSuccess(List<AssistingDeptBean> data) {
        // The spinner is stopped first, so it also stops for a null result from the presenter's
        // failure path.
        mRefreshLayout.finishRefresh();
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }
}
