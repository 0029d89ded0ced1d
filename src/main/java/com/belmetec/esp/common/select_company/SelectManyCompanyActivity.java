/*
 * Screen that lets the user search a paged company list, tick one or several companies, and hand
 * the ticked ones back to the caller. requestList builds a DTO from the current page and search
 * text and passes it to the presenter. The presenter answers through requestListSuccess or
 * requestListFailure. mList is the list the adapter is given and the list the click handlers read
 * by position, so rows change only by mutating mList and then calling notifyDataSetChanged.
 */
package com.belmetec.esp.common.select_company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.create.CreateDependSettingActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectManyCompanyActivity extends BaseMVPActivity<SelectManyCompanyContract.View, SelectManyCompanyPresenter>
        implements SelectManyCompanyContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private BaseBottomButton mBtnConfirm;
    private SmartRefreshLayout mRefreshLayout;

    private SelectCompanyAdapter mAdapter;
    private List<SelectManyCompanyVO.RecordsBean> mList = new ArrayList<>();

    /**
     * Last text from the search box; it stays set across refresh and load-more, so later pages use
     * the same filter.
     */
    private String mSearchContent;
    /**
     * 1-based number of the page most recently requested; it changes before the request is sent,
     * so the callbacks read the page that request asked for.
     */
    private int mPage;

    private String type; // more:多选，否则单选

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_many_company;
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
        type = getIntent().getStringExtra("type");
        initRecyclerView();
        // Only this first call passes isFirst as true, so only the opening load shows a progress
        // indicator.
        requestList(true, true);
    }

    private void initRecyclerView() {
        mAdapter = new SelectCompanyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestList(true, false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestList(false, false);
        });
    }

    @Override
    protected void initListener() {
        mEtSearch.hintText("搜索企业名称").setOnEtContentListener(searchContent -> {
            mSearchContent = searchContent;
            requestList(true, false);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SelectManyCompanyVO.RecordsBean> data = mList;
            SelectManyCompanyVO.RecordsBean item = data.get(position);
            if (!item.isChecked()) {
                // In single mode every record is unticked first, so ticking B while A is ticked
                // leaves only B. Tapping a ticked row unticks it in either mode, which can leave
                // nothing ticked.
                if (!TextUtils.equals(type, "more")) {
                    for (SelectManyCompanyVO.RecordsBean recordsBeanTemp : data) {
                        recordsBeanTemp.setChecked(false);
                    }
                }
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
        });

        mBtnConfirm.setBtnOnClickListener(() -> {
            Intent intent = new Intent(SelectManyCompanyActivity.this, CreateDependSettingActivity.class);
            // With no rows loaded, the button does nothing and the screen stays open.
            if (!CollectionUtils.isNotEmpty(mList)) {
                return;
            }
            List<SelectManyCompanyVO.RecordsBean> records = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    records.add(mList.get(i));
                }
            }
            SelectManyCompanyVO companyVO = new SelectManyCompanyVO();
            companyVO.setRecords(records);
            intent.putExtra("bean", companyVO);
            // RESULT_OK and the records are set only when at least one company is ticked;
            // otherwise finish runs without setResult, so the caller gets the default cancelled
            // result.
            if (CollectionUtils.isNotEmpty(companyVO.getRecords())) {
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });
    }

    private void requestList(boolean isRefresh, boolean isFirst) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        SelectManyCompanyDTO dto = new SelectManyCompanyDTO();
        dto.setPageNo(mPage);
        // Pages hold 10 records; a blank search sends no company name, so the request carries no
        // name filter.
        dto.setPageSize(10);
        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setCompanyName(mSearchContent);
        }

        mPresenter.requestList(dto, mRefreshLayout, isFirst);
    }

    @Override
    public void requestListSuccess(SelectManyCompanyVO data) {
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is turned off first and turned back on only while pages remain: with 3 pages,
        // loading page 3 leaves it off. A null response also leaves it off and, on page 1, leaves
        // the list empty.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getRecords())) {
                mList.addAll(data.getRecords());
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page leaves mPage at 1 and turns loading more off until page 1 loads.
        // A failed later page steps back, so the next load-more retries that same page.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "企业选择页";
    }
}
