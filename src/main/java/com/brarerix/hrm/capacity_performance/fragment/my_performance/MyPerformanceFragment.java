/*
 * Shows the assessments joined by the stored user id as a paged, searchable list, loaded through
 * MyPerformancePresenter. Each request sends the current pageNum and searchContent.
 * Pull-to-refresh, a search edit and a RESULT_OK return from the check-flow screen reset pageNum
 * to 1, while load-more increments it. The presenter calls success, which replaces adapterList for
 * page 1 or appends a later page after a delay, and sets load-more from the page total.
 * adapterList is the list the adapter was built with, so the fragment edits it and hands it back
 * through setNewData.
 */
package com.brarerix.hrm.capacity_performance.fragment.my_performance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.brarerix.hrm.capacity_performance.fragment.mine.MineAdapter;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyPerformanceFragment extends BaseMVPFragment<MyPerformanceContract.View, MyPerformancePresenter> implements MyPerformanceContract.View, TextWatcher {

    private SmartRefreshLayout smartRefreshLayout;
    private MineAdapter mineAdapter;
    private List<MineResult> adapterList = new ArrayList<>();
    private EditText search;
    /**
     * 1-based page index; success reads this same field to choose between replacing the list and
     * appending.
     */
    private int pageNum = 1;
    /**
     * Null until the search box first changes, so the first load passes null as the assessment
     * name filter.
     */
    private String searchContent;
    /**
     * Bumped whenever page 1 replaces the list, so delayed appends from an older list are dropped.
     */
    private int listGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View parentView) {
        search = parentView.findViewById(R.id.fragment_mine_search);
        RecyclerView recyclerView = parentView.findViewById(R.id.fragment_mine_recyclerView);
        smartRefreshLayout = parentView.findViewById(R.id.fragment_mine_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        mineAdapter = new MineAdapter(R.layout.item_mine, adapterList);
        mineAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据..."));
        recyclerView.setAdapter(mineAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        mineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (R.id.item_mine_userLogo == viewId) {
                // Tapping the avatar opens the profile of the stored user id, not of a user taken
                // from the tapped row.
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), SharedUtils.getUserId());
            }
        });
        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            MineResult data = mineAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("title", data.getAssessName());
            intent.putExtra("id", data.getAssessId());
            intent.putExtra("p_id", data.getAssessGroupId());
            // Long.parseLong throws NumberFormatException if the stored user id is null or not
            // numeric.
            intent.putExtra("user_id", Long.parseLong(SharedUtils.getUserId()));
            // Request code 1 is what onActivityResult checks before reloading page 1.
            startActivityForResult(intent, PerformanceCheckFlowActivity.class, 1);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so with pageNum at 2 load-more asks for page 3.
                pageNum++;
                mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
            }
        });
    }

    @Override
    public void success(BaseMine<MineResult> data) {
        // A missing body or page info shows a system error toast and leaves the list, pageNum and
        // load-more state as they were.
        if (data == null || data.getPageInfo() == null) {
            ToastUtils.show(getString(R.string.system_error));
            return;
        }
        BaseList<MineResult> pageInfo = data.getPageInfo();
        List<MineResult> pageList = pageInfo.getList();
        // Bumped before the empty check, so even an empty page 1 drops appends still waiting from
        // the previous list.
        if (pageNum == 1) {
            listGeneration++;
        }
        // An empty page turns load-more off; on page 1 the list is cleared, while on a later page
        // the current rows are kept and set again.
        if (CollectionUtils.isEmpty(pageList)) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                adapterList.clear();
            }
            mineAdapter.setNewData(adapterList);
            return;
        }
        if (pageNum == 1) {
            adapterList.clear();
            adapterList.addAll(pageList);
            mineAdapter.setNewData(adapterList);
            // Load-more stays on only when the total is not 1, e.g. getPages() of 3 enables it and
            // 1 disables it.
            if (pageInfo.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended after 500 ms unless page 1 has reloaded the list meanwhile.
            // pageNum is read when the task runs, and load-more stops once it equals the page total.
            final int generation = listGeneration;
            // new Handler() binds to the calling thread's looper, so success has to run on a
            // looper thread such as the main thread.
            new Handler().postDelayed(() -> {
                if (generation != listGeneration) {
                    return;
                }
                mineAdapter.addData(pageList);
                if (pageNum == pageInfo.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500L);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every text change, untrimmed, restarts at page 1 and sends its own request.
        pageNum = 1;
        searchContent = s.toString();
        mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request code 1, the check-flow launch, reloads page 1, keeping the
        // current search term.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            pageNum = 1;
            mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
        }
    }
}
