/*
 * Shows a paged, searchable list of institutions with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped row. pageNum, pageSize and the search text build an
 * InstitutionListDTO. The presenter posts it and calls back onSuccess with whether pageNum was 1,
 * so page 1 replaces mList and later pages append to it. The adapter shares mList, so
 * notifyDataSetChanged shows each change. The create button stays hidden until the app model code
 * query returns "CM-M7-P1-E1", and a RESULT_OK return from the create screen reloads page 1.
 */
package com.belmetec.esp.institution.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belmetec.esp.R;
import com.belmetec.esp.institution.create.InstitutionCreateActivity;
import com.belmetec.esp.institution.detail.InstitutionDetailActivity;
import com.belmetec.esp.institution.model.request.InstitutionListDTO;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class InstitutionListActivity extends BaseMVPActivity<InstitutionListContract.View, InstitutionListPresenter> implements InstitutionListContract.View, QueryAppModelCodeListener {
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private InstitutionListAdapter mAdapter;
    private ImageView mIvCreate;

    /**
     * Backing list given to the adapter in initAdapter. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current contents.
     */
    private List<InstitutionListVO.ListEntity> mList = new ArrayList<>();
    /**
     * One-based page index sent as current; a value of 1 means a fresh load that replaces the
     * list.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_institution_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mIvCreate = findViewById(R.id.include_createImageView);
    }

    @Override
    protected void initData() {
        // The button starts hidden, so it appears only if queryAppModelCodeSuccess finds the
        // required code.
        mIvCreate.setVisibility(View.GONE);
        ArrayList<String> codes = new ArrayList<>();
        codes.add("CM-M7-P1");
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(codes), this);
        mEtSearch.clearFocus();
        initAdapter();
        // Only this first load shows a progress indicator. Searches, refreshes, load-more and
        // reloads after creation pass false and rely on the refresh layout's own indicators.
        requestList(true);
    }

    private void initAdapter() {
        mAdapter = new InstitutionListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Changed search text restarts at page 1, so the filtered results replace the current
        // list.
        mEtSearch.setOnEtContentListener(s -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request is sent, and onFailure steps it back if
            // loading fails.
            pageNum++;
            requestList(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Passes the row's id as the "id" extra that InstitutionDetailActivity reads. The
            // screen is started without a request code, so a delete there does not reload this
            // list.
            intent.putExtra("id", mAdapter.getItem(position).getId());
            startActivity(intent, InstitutionDetailActivity.class);

        });
        mIvCreate.setOnClickListener(v -> {
            // Request code 0 is matched in onActivityResult, which reloads page 1 after a
            // successful create.
            startActivityForResult(InstitutionCreateActivity.class, 0);
        });
    }

    private void requestList(boolean showProgress) {
        InstitutionListDTO dto = new InstitutionListDTO();
        dto.setCurrent(pageNum);
        dto.setSize(pageSize);
        // Empty search text leaves groupName unset instead of sending an empty filter.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dto.setGroupName(mEtSearch.getText());
        }
        // isRefresh is derived from pageNum. For example, pageNum 1 clears mList on success, while
        // pageNum 3 appends to it.
        mPresenter.requestList(pageNum == 1, showProgress, dto);
    }

    @Override
    public void onSuccess(boolean isRefresh, InstitutionListVO vo) {
        // Both indicators are stopped because this one callback serves refresh and load-more
        // alike.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (vo == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getRecords())) {
            mList.addAll(vo.getRecords());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the last page is reached, for example pageNum 3 with getPages()
        // 3. A getPages() of 0 also turns it off.
        if (pageNum >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more steps pageNum back so the same page is requested again.
        if (pageNum > 1) {
            pageNum--;
        }
        // A failed request empties the shown list, including pages that loaded earlier.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "机构设置";
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> result) {
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        for (QueryAppModelCodeResult query : result) {
            // Only "CM-M7-P1-E1" reveals the create button, and the first match ends the scan.
            if (TextUtils.equals(query.getCode(), "CM-M7-P1-E1")) {
                mIvCreate.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
