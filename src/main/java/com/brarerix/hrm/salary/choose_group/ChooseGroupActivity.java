/*
 * Lets the user pick one salary group from a server list and returns its id and name as "id" and
 * "name" with RESULT_OK. initData reads the preselected id, creates the adapter over mData, then
 * requests the list. Each response refills mData in place and checks the row whose id equals
 * mChooseId. Tapping a row checks it, unchecks the others and records its index in position, which
 * the confirm button returns. Pull-to-refresh repeats the request, and load-more is disabled.
 */
package com.brarerix.hrm.salary.choose_group;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择薪资组
 */

public class ChooseGroupActivity extends BaseMVPActivity<ChooseGroupContract.View, ChooseGroupPresenter>
        implements ChooseGroupContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Button mBtnConfirm;
    private ChooseGroupAdapter mAdapter;
    /**
     * The adapter is given this same list in initAdapter, and requestDataSuccess edits it in place
     * before notifyDataSetChanged. Replacing it without calling setNewData would leave the adapter
     * showing a stale list.
     */
    private List<SalaryGroupBean> mData = new ArrayList<>();

    /**
     * Comes from the "id" extra; null or empty means no row is pre-checked.
     */
    private String mChooseId;
    /**
     * Index of the last tapped row. It starts at 0, so confirming without a tap returns the first
     * row when the list has one. A pre-check from mChooseId sets it to the checked row.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_group;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择薪资组";
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm=findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // The id is read before the request so that mChooseId is set when the response is matched
        // against it.
        getIntentData();
        initAdapter();
        requestData();
    }

    private void getIntentData(){
        mChooseId=getIntent().getStringExtra("id");
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseGroupAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Unchecks every row whose id differs from the tapped one, then checks the tapped row.
        // notifyDataSetChanged redraws every icon, since more than one row may change.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SalaryGroupBean group=mData.get(position);
            for (SalaryGroupBean bean : mData) {
                if (!TextUtils.equals(group.getId(),bean.getId())) {
                    bean.setChecked(false);
                }
            }
            mAdapter.getData().get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
            this.position=position;
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to return while the list holds no such row
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("id",mAdapter.getData().get(position).getId());
                intent.putExtra("name",mAdapter.getData().get(position).getSalaryGroupName());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void requestData() {
        mPresenter.requestData(false);
    }

    @Override
    public void requestDataSuccess(List<SalaryGroupBean> list) {
        finishRefresh();

        // Clearing and refilling in place updates the adapter's list. A null or empty response
        // leaves it empty, so the empty view is shown.
        mData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mData.addAll(list);
        }
        // Only the first row with a matching id is checked. If none matches, position keeps its
        // previous value.
        if (!TextUtils.isEmpty(mChooseId)) {
            for (SalaryGroupBean bean : mData) {
                if (TextUtils.equals(mChooseId,bean.getId())) {
                    bean.setChecked(true);
                    position = mData.indexOf(bean);
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // A failure only stops the refresh indicator; the list keeps what it already holds.
        finishRefresh();
    }

    private void finishRefresh() {
        // The first load is not started by a pull, so finishRefresh is called only while a refresh
        // is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

}
