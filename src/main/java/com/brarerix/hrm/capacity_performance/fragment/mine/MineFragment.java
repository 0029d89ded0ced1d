/*
 * Lists the current user's assessments with search, paging and a detail screen. initData loads
 * page 1. Typing in the search box, or returning from the detail screen with RESULT_OK, resets to
 * page 1 with the current search text. Load-more increments pageNum and requests the next page.
 * The presenter calls success, which replaces the list for page 1 and appends later pages, turning
 * load-more on or off from the page count; the value of pageNum when success runs decides which.
 */
package com.brarerix.hrm.capacity_performance.fragment.mine;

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
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

/**
 * 我的考评
 */
public class MineFragment extends BaseMVPFragment<MineContract.View, MinePresenter> implements MineContract.View ,
        TextWatcher {

    private EditText search;

    private SmartRefreshLayout smartRefreshLayout;

    private List<MineResult> adapterList = new ArrayList<>();

    private MineAdapter mineAdapter;

    /**
     * Page most recently requested. A value of 1 makes the next result replace the list instead of
     * appending.
     */
    private int pageNum = 1;

    /**
     * Starts null, so requests carry no search text until the user edits the box.
     */
    private String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

        search = view.findViewById(R.id.fragment_mine_search);
        RecyclerView fragment_mine_recyclerView = view.findViewById(R.id.fragment_mine_recyclerView);

        smartRefreshLayout = view.findViewById(R.id.fragment_mine_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), fragment_mine_recyclerView);
        mineAdapter = new MineAdapter(R.layout.item_mine, adapterList);
        View emptyView = BaseUtils.getEmptyView(getContext(), false, "暂无数据...");
        mineAdapter.setEmptyView(emptyView);
        fragment_mine_recyclerView.setAdapter(mineAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
    }

    @Override
    protected void initListener() {

        /** 搜索框 */
        search.addTextChangedListener(this);

        /** 加载更多 */
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so success sees the new page number and appends.
            pageNum++;
            mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
        });

        /** 子控件点击 */
        mineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.item_mine_userLogo == view.getId()) {
                // Tapping the avatar opens the chat profile of the logged-in user, which matches
                // the avatar the adapter shows.
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), SharedUtils.getUserId());
            }
        });

        mineAdapter.setOnItemClickListener((adapter, view, position) -> {

            MineResult mineResult = mineAdapter.getData().get(position);

            Intent intent = new Intent();
            intent.putExtra("title", mineResult.getAssessName());
            intent.putExtra("id", mineResult.getAssessId());
            intent.putExtra("p_id",mineResult.getAssessGroupId());
            // parseLong throws NumberFormatException if the stored user id is not a decimal
            // number. Request code 1 is the value onActivityResult checks before reloading.
            intent.putExtra("user_id",Long.parseLong(SharedUtils.getUserId()));
            startActivityForResult(intent, PerformanceCheckFlowActivity.class,1);
        });
    }

    /**
     * editText内容发生改变
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit, including each typed character, resets to page 1 and sends a new request
        // with the full text.
        pageNum = 1;
        searchContent = editable.toString();
        mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return for request code 1 reloads the first page, and it keeps the
        // current search filter.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            pageNum = 1;
            mPresenter.httpRequest(pageNum, searchContent, smartRefreshLayout);
        }
    }

    /**
     * 请求成功返回数据
     * @param data 数据
     */
    @Override
    public void success(BaseMine<MineResult> data) {
        // A missing response or missing page info counts as a failure: a toast is shown and the
        // host activity is finished. requireNonNull throws if the fragment is no longer attached.
        if (null == data || data.getPageInfo() == null) {
            ToastUtils.show(getString(R.string.system_error));
            Objects.requireNonNull(this.getActivity()).finish();
            return;
        }

        BaseList pageInfo = data.getPageInfo();
        List<MineResult> list = pageInfo.getList();

        //数据为空
        if (CollectionUtils.isEmpty(list)) {
            // An empty page stops load-more. On page 1 it also clears the old rows so the empty
            // view appears; on later pages the rows already loaded stay.
            smartRefreshLayout.setEnableLoadMore(false);
            if (1 == pageNum) adapterList.clear();
            mineAdapter.setNewData(adapterList);
            return;
        }

        if (1 == pageNum) {
            adapterList.clear();
            adapterList.addAll(list);
            mineAdapter.setNewData(adapterList);

            // For example, a page count of 1 turns load-more off at once, while a count of 3
            // leaves it on for pages 2 and 3.
            if (pageInfo.getPages() == 1) smartRefreshLayout.setEnableLoadMore(false);
            else smartRefreshLayout.setEnableLoadMore(true);
        } else {
            // Later pages are appended after a 500 ms delay unless another page was asked for
            // meanwhile. Load-more stops when the requested page equals the page count, for
            // example page 3 of 3.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                if (pageNum != page) {
                    return;
                }
                mineAdapter.addData(list);

                if (pageNum == pageInfo.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
