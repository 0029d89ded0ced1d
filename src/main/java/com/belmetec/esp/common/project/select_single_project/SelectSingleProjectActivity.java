/*
 * Lets the user pick one project from a searchable, paged list and returns it to the caller. It
 * keeps mPage and mList in step the way the project list screen does: refresh and search reset to
 * page 1 and replace the rows, load-more advances the page and appends, and a failed load-more
 * steps the page back. A tap marks the row, puts the chosen bean in the result under "bean" and
 * closes the screen.
 */
package com.belmetec.esp.common.project.select_single_project;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectSingleProjectActivity extends BaseMVPActivity<SelectSingleProjectContract.View, SelectSingleProjectPresenter> implements SelectSingleProjectContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SelectSingleProjectAdapter mAdapter;
    private final List<ProjectBean> mList = new ArrayList<>();
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_single_select_with_search;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectSingleProjectAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // Only this first load asks for a progress indicator; refresh, search and load-more pass
        // false.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList(false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            requestList(false);
        });

        mEtSearch.hintText("搜索项目名称").setOnEtContentListener(content -> {
            mPage = 1;
            requestList(false);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's data, the same list as mList, and clears every other check
            // mark first, so only the tapped item is marked when it is returned.
            ProjectBean itemBean = mAdapter.getData().get(position);
            for (ProjectBean bean : mAdapter.getData()) {
                bean.setChecked(false);
            }
            itemBean.setChecked(true);
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            // putExtra only accepts this bean because ProjectBean is Serializable or Parcelable.
            intent.putExtra("bean", itemBean);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void requestList(boolean showProgress) {
        SelectSingleProjectDTO dto = new SelectSingleProjectDTO();
        dto.setPageNum(mPage);
        // Pages here hold 30 rows. Unlike MineProjectActivity, the search text is always set, even
        // when it is empty.
        dto.setPageSize(30);
        dto.setProjectName(mEtSearch.getText());
        // This activity never calls finishRefresh or finishLoadMore itself; the layout is handed
        // to the presenter, which passes it to the request's post call.
        mPresenter.requestList(dto, mRefreshLayout, showProgress);
    }


    @Override
    public void requestListSuccess(SelectSingleProjectVO result) {
        if (result == null) {
            result = new SelectSingleProjectVO();
        }
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }
        mAdapter.notifyDataSetChanged();
        if (mPage >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void requestListFailure() {
        // A failed first page turns load-more off because there is no earlier page to step back
        // to; a failed later page undoes the increment from load-more.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "项目选择页";
    }
}
