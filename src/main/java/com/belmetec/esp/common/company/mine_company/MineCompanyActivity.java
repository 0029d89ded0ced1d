/*
 * Shows a paged, searchable list of the user's companies and reloads it when a company detail or
 * bind screen returns OK. requestList puts the page number and the search text into a
 * MineCompanyDTO, and the presenter posts it. The presenter then calls requestListSuccess or
 * requestListFailure, which replace or extend mList and decide whether load-more stays enabled.
 * Searching, pull-to-refresh and returned results reset the page to 1 before requesting, while
 * load-more advances it first.
 */
package com.belmetec.esp.common.company.mine_company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.company.bind_company.BindCompanyActivity;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.CompanyBean;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MineCompanyActivity extends BaseMVPActivity<MineCompanyContract.View, MineCompanyPresenter> implements MineCompanyContract.View {
    /**
     * Item clicks read this list by adapter position, so it must hold exactly the rows on screen.
     */
    private final List<CompanyBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mSearchBar;
    private RecyclerView mRvList;
    private MineCompanyAdapter mAdapter;
    private NoDoubleClickImageView mImgAdd;

    /**
     * mPage is 1-based and is set before each request; the callbacks read it again to decide
     * between replacing and appending.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_list_with_search;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSearchBar = findViewById(R.id.search_bar);
        mRvList = findViewById(R.id.rv_list);
        mImgAdd = findViewById(R.id.img_add);
    }

    @Override
    protected String setTopBarTitle() {
        return "我的企业";
    }

    @Override
    protected void initData() {
        mImgAdd.setVisibility(View.VISIBLE);
        mAdapter = new MineCompanyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // mList is handed over only once here; later callbacks change mList in place and then call
        // notifyDataSetChanged instead of handing over a new list.
        mAdapter.setNewData(mList);

        // The first page loads as soon as the adapter is ready, using whatever text the search bar
        // holds.
        requestList();
    }

    @Override
    protected void initListener() {
        mSearchBar.hintText("搜索企业名称").setOnEtContentListener(s -> {
            // A new search term starts again from page 1, so requestListSuccess clears the old
            // results instead of appending to them.
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and requestListFailure steps it back if
            // that page fails.
            mPage++;
            requestList();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mList.get(position).getId());
            // Request code 0 marks a return from the detail screen, and onActivityResult reloads
            // the list on it.
            startActivityForResult(intent, CompanyDetailActivity.class, 0);
        });

        mImgAdd.setOnClickListener(view -> showBottomDialog());
    }

    private void showBottomDialog() {
        String[] list = {"绑定企业"};
        new BottomDialog(this, list, position -> {
            if (position == 0) {
                startActivityForResult(BindCompanyActivity.class, 1);
            }
        }).show();
    }

    private void requestList() {
        MineCompanyDTO dto = new MineCompanyDTO();
        dto.setPage(mPage);
        dto.setPageSize(10);
        // The search text goes in as the title filter on every request, refresh and load-more
        // included, so paging stays inside the current search.
        dto.setTitle(mSearchBar.getText());
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(MineCompanyListVO response) {
        // A null body is replaced by an empty result so the refresh indicators still stop and the
        // list is redrawn.
        if (response == null) {
            response = new MineCompanyListVO();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(response.getList())) {
            mList.addAll(response.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while more pages exist: with 3 pages, loading page 2 enables it
        // and loading page 3 disables it.
        if (mPage >= response.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Stepping back makes the next load-more ask for the same page again; a failed page 3 sets
        // mPage to 2, and the next swipe requests 3 again. A failed first page turns load-more
        // off.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A return from either the detail screen (0) or the bind screen (1) reloads from page 1.
        // RESULT_OK is passed on so the screen that opened this one can refresh too.
        if (requestCode == 0 || requestCode == 1) {
            mPage = 1;
            requestList();
            setResult(RESULT_OK);
        }
    }
}
