/*
 * Lets the user pick one or several projects from a paged, searchable list and return the picks to
 * the caller as the activity result. Every load goes through requestList, which sets the page
 * number and builds the query before handing it to the presenter. The presenter's success or
 * failure callback then updates mList, the load-more switch and the page counter. Selection is
 * kept in each record's checked flag and is read back from mList when the confirm button is
 * pressed.
 */
package com.belmetec.esp.common.select_project;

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

/**
 * @desc : 选择项目页面
 */
public class SelectProjectActivity extends BaseMVPActivity<SelectProjectContract.View, SelectProjectPresenter> implements SelectProjectContract.View {
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private SelectProjectAdapter mAdapter;
    private final List<SelectProjectVO.RecordsBean> mList = new ArrayList<>();
    /**
     * Number of the page most recently requested, starting at 1. It changes before each request
     * and is stepped back when a load-more fails.
     */
    private int mPage;

    /**
     * A type extra equal to "more" lets several rows be checked; any other value, including null,
     * keeps single choice.
     */
    private String mSearchContent, type;

    private BaseBottomButton mBtnConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_project;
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
        requestList(true, true);
    }

    private void initRecyclerView() {
        mAdapter = new SelectProjectAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList(true, false));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> requestList(false, false));
    }

    @Override
    protected void initListener() {
        // 搜索框监听
        mEtSearch.hintText("搜索企业名称")
                .setOnEtContentListener(searchContent -> {
                    // A new search term always restarts from page 1, so the old results are
                    // cleared when the new page arrives.
                    this.mSearchContent = searchContent;
                    requestList(true, false);
                });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SelectProjectVO.RecordsBean> data = mAdapter.getData();
            SelectProjectVO.RecordsBean recordsBean = data.get(position);
            if (!recordsBean.isChecked()) {
                // In single-choice mode every row is unchecked before the tapped one is checked,
                // so at most one row stays checked.
                if (!TextUtils.equals(type, "more")) {
                    // 不是多选,是单选
                    for (SelectProjectVO.RecordsBean datum : data) {
                        datum.setChecked(false);
                    }
                }
                recordsBean.setChecked(true);
            } else {
                recordsBean.setChecked(false);
            }

            // The whole list is redrawn because unchecking in single mode can change rows other
            // than the tapped one.
            mAdapter.notifyDataSetChanged();
        });
        mBtnConfirm.setBtnOnClickListener(() -> {
            Intent intent = new Intent(this, CreateDependSettingActivity.class);
            // With no records loaded, the button does nothing and the screen stays open.
            if (CollectionUtils.isNotEmpty(mList)) {
                List<SelectProjectVO.RecordsBean> selectBeans = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        selectBeans.add(mList.get(i));
                    }
                }
                SelectProjectVO selectProjectVO = new SelectProjectVO();
                selectProjectVO.setRecords(selectBeans);
                intent.putExtra("bean", selectProjectVO);
                // If nothing is checked, the screen still closes but RESULT_OK is not set, so the
                // caller sees the default canceled result.
                if (CollectionUtils.isNotEmpty(selectProjectVO.getRecords())) {
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

    }

    private void requestList(boolean isRefresh, boolean isShowPreloader) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SelectProjectDTO dto = new SelectProjectDTO();
        dto.setPageNum(mPage);
        dto.setPageSize(10);
        // A null or empty search term leaves the project name unset on the query.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dto.setProjectName(mSearchContent);
        }
        mPresenter.requestList(dto, mRefreshLayout, isShowPreloader);
    }

    @Override
    public void requestListSuccess(SelectProjectVO selectProjectVO) {
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more is switched off first and turned back on only while pages remain. With 3 pages
        // it stays on after pages 1 and 2 and is off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        // A null result adds nothing, though page 1 has already cleared the list.
        if (selectProjectVO != null) {
            if (CollectionUtils.isNotEmpty(selectProjectVO.getRecords())) {
                mList.addAll(selectProjectVO.getRecords());
            }
            if (mPage < selectProjectVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page has no increment to roll back, so load-more is just turned off.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Undo the increment made in requestList: if page 3 fails, mPage returns to 2 and the next
        // load-more asks for page 3 again.
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "关联项目选择页";
    }
}
