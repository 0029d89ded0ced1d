/*
 * Shows the user's projects as a paged, searchable list, and reloads it when the user comes back
 * with RESULT_OK from binding a project, the create screen or a project's detail screen. Every
 * load goes through requestList, which builds a query from the shared page counter mPage and the
 * search text and hands it to the presenter. The presenter answers through requestListSuccess or
 * requestListFailure. Refresh, a new search and a successful return all reset mPage to 1, so the
 * answer replaces the list; load-more increments it, so the answer is appended.
 */
package com.belmetec.esp.common.project.mine_project;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.belmetec.esp.common.project.bind_company.BindProjectActivity;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailActivity;
import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineProjectListVO;
import com.belmetec.esp.common.result_model.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MineProjectActivity extends BaseMVPActivity<MineProjectContract.View, MineProjectPresenter> implements MineProjectContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mSearchBar;
    private RecyclerView mRvList;
    private NoDoubleClickImageView mImgAdd;
    private MineProjectAdapter mAdapter;
    /**
     * Backing list handed to the adapter through setNewData and only cleared and refilled in place
     * afterwards, so the adapter and the item-click lookup keep seeing the same list; reassigning
     * it would break that link.
     */
    private List<ProjectBean> mList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested; the success and failure handlers read it
     * to choose between replacing and appending, and between stepping back and disabling
     * load-more.
     */
    private int mPage = 1;
    private View llCreateAppeal;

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
        llCreateAppeal = findViewById(R.id.ll_create_appeal);
    }

    @Override
    protected void initData() {
        mImgAdd.setVisibility(View.VISIBLE);

        mAdapter = new MineProjectAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);

        // Binds the adapter to mList itself, so the later clear/addAll followed by
        // notifyDataSetChanged is enough to redraw.
        mAdapter.setNewData(mList);

        // First load, with mPage still at 1.
        requestList();
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("绑定项目", getResources().getColor(R.color.colorAccent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is shared with the create screen opened from the appeal row;
                // onActivityResult reloads for either.
                MineProjectActivity.this.startActivityForResult(BindProjectActivity.class, 1);
            }
        });

        // Every content change reported by the search bar restarts from page 1, so the answer
        // replaces the current rows instead of being appended to them.
        mSearchBar.hintText("搜索项目名称、服务专员姓名").setOnEtContentListener(content -> {
            mPage = 1;
            requestList();
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; requestListFailure steps it back if this page
                // fails, so the next load-more asks for the same page again.
                mPage++;
                requestList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes mList directly, which lines up with the adapter rows because
                // the adapter was given this same list and has no header.
                intent.putExtra("id", mList.get(position).getId());
                // Request code 2 marks a return from the detail screen; a RESULT_OK from there
                // also triggers a reload.
                startActivityForResult(intent, ProjectDetailActivity.class, 2);
            }
        });

        mImgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });

        llCreateAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("create_code", 1);
                startActivityForResult(intent, BlowWhistleCreateActivity.class, 1);
            }
        });
    }

    /**
     * Offers the same two actions as the top-bar text and the appeal row: index 0 opens the bind
     * screen, index 1 opens the create screen with the same extras and request code 1.
     */
    private void showBottomDialog() {
        String[] items = new String[]{"绑定项目", "提报诉求"};
        new BottomDialog(this, items, position -> {
            switch (position) {
                case 0:
                    MineProjectActivity.this.startActivityForResult(BindProjectActivity.class, 1);
                    break;

                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("source_code", 2);
                    intent.putExtra("create_code", 1);
                    startActivityForResult(intent, BlowWhistleCreateActivity.class, 1);
                    break;
            }
        }).show();
    }

    /**
     * Page size is fixed at 10, and an empty search text leaves the title unset instead of setting
     * an empty filter.
     */
    private void requestList() {
        MineCompanyDTO dto = new MineCompanyDTO();
        dto.setPage(mPage);
        dto.setPageSize(10);
        if (!TextUtils.isEmpty(mSearchBar.getText())) {
            dto.setTitle(mSearchBar.getText());
        }
        dto.setUserId(SharedUtils.getUserId());
        dto.setTeamId(SharedUtils.getCompanyId());
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(MineProjectListVO result) {
        // A null body becomes an empty result object, so the steps below need no null checks and
        // add no rows.
        if (result == null) {
            result = new MineProjectListVO();
        }
        // Both finish calls are made because the answer may belong to either a pull-to-refresh or
        // a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Example: with 23 rows and pages = 3, load-more stays on after pages 1 and 2 and turns
        // off once mPage reaches 3.
        if (mPage >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // A failed load-more undoes the increment made in onLoadMore; a failed first page turns
        // load-more off, so the user cannot page past data that never loaded.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 || requestCode == 2) {
            mPage = 1;
            requestList();
            // Passes the change on, so the screen that opened this one is also told that something
            // changed.
            setResult(RESULT_OK);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "我的项目";
    }
}
