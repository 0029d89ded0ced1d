/*
 * Lets the user pick departments of one enterprise from a paged, searchable server list and hands
 * the choice back to the caller. Launch extras set single or multiple choice, the enterprise id
 * and a numeric type. Every fetch builds a SelectDeptDTO from the current page and search text and
 * passes it to SelectDeptPresenter, which calls back requestListSuccess or requestListFailure. The
 * listeners and callbacks share mPage and mList: search and pull-to-refresh go back to page 1,
 * load-more moves forward, and the callbacks either step the page back or rebuild the list. In
 * single mode a tap returns at once; in multiple mode taps toggle items and the confirm button
 * returns them.
 */
package com.belmetec.esp.common.select_dept;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectDeptActivity extends BaseMVPActivity<SelectDeptContract.View, SelectDeptPresenter> implements SelectDeptContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseBottomButton mBtnConfirm;

    private SelectDeptAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1. Search and refresh reset it to 1,
     * load-more increments it, and requestListFailure steps it back after a later page fails.
     */
    private int mPage = 1;

    private boolean isSingleSelect;
    private String mCompanyId;
    private Integer mUndertakeType;
    /**
     * Backing list handed to the adapter once in initData and then edited in place.
     * requestListSuccess clears it for page 1 and appends to it for later pages, then notifies the
     * adapter.
     */
    private final List<SelectDeptVO.DeptBean> mList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // When "flag" is true, a tap returns one department at once; when it is false or absent,
        // the screen works in multi-select mode with the confirm button.
        isSingleSelect = intent.getBooleanExtra("flag", false);
        mCompanyId = getIntent().getStringExtra("teamId");

        String type = intent.getStringExtra("type");
        // The "type" extra arrives as text and is parsed once here so that every request can send
        // it as undertakeType.
        mUndertakeType = Integer.parseInt(type);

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
        // The confirm button is only needed to finish a multi-select; in single mode a tap ends
        // the screen.
        if (isSingleSelect) {
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mBtnConfirm.setVisibility(View.VISIBLE);
        }

        mAdapter = new SelectDeptAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        mEtSearch.hintText("搜索部门名称").setOnEtContentListener(content -> {
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            requestList();
        });

        // Selection is stored on the beans through their checked flag, so a toggle is lost once a
        // page-1 reload clears the bean from mList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isSingleSelect) {
                SelectDeptVO.DeptBean deptBean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                // DeptBean is Serializable, which lets the chosen bean travel as an intent extra.
                intent.putExtra("bean", deptBean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                SelectDeptVO.DeptBean deptBean = mAdapter.getData().get(position);
                deptBean.setChecked(!deptBean.isChecked());
                mAdapter.notifyItemChanged(position);
            }
        });

        // Returns every checked bean as JSON under "list" and their names joined by 、 under
        // "title". With nothing checked, the list is empty and the title stays an empty string.
        mBtnConfirm.setBtnOnClickListener(() -> {
            List<SelectDeptVO.DeptBean> selectList = mAdapter.getData();
            List<SelectDeptVO.DeptBean> list = new ArrayList<>();
            StringBuilder title = new StringBuilder();
            for (SelectDeptVO.DeptBean deptBean : selectList) {
                if (deptBean != null && deptBean.isChecked()) {
                    list.add(deptBean);
                    title.append(deptBean.getOrgName()).append("、");
                }
            }
            String name = "";
            if (!TextUtils.isEmpty(title.toString())) {
                // Drops the trailing separator: names A and B build "A、B、", which becomes "A、B".
                name = title.toString().substring(0, title.toString().length() - 1);
            }
            String json = GsonUtils.toString(list);
            Intent intent = new Intent();
            intent.putExtra("list", json);
            intent.putExtra("title", name);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void requestList() {
        SelectDeptDTO dto = new SelectDeptDTO();
        dto.setPageNo(mPage);
        // Fixed page size of 30. requestListSuccess compares mPage with the page count the server
        // reports to decide whether more pages exist.
        dto.setPageSize(30);

        // The current search text goes out with every request, including load-more, so later pages
        // stay within the same search.
        dto.setKeyword(mEtSearch.getText());
        dto.setEnterpriseId(mCompanyId);
        dto.setUndertakeType(mUndertakeType);
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(SelectDeptVO result) {
        if (mPage == 1) mList.clear();
        // Load-more is switched off first and turned back on only when the response reports pages
        // beyond the current one. With pages = 3, it stays on after page 2 and turns off after
        // page 3; a null result leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (CollectionUtils.isNotEmpty(result.getList())) {
                mList.addAll(result.getList());
            }
            if (mPage < result.getPages()) mRefreshLayout.setEnableLoadMore(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // Stepping back keeps the next load-more on the same page: if page 3 fails, mPage returns
        // to 2 and the next load-more asks for 3 again. If the first page fails, load-more is
        // disabled.
        if (mPage != 1) mPage--;
        else mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择部门";
    }
}
