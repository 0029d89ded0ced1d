/*
 * Shows the paged list of likes and comments on reports, fetched through the presenter ten items
 * per page. A pull-to-refresh asks for page 1 and replaces the list. A load-more asks for the page
 * after pageNo and appends it, and only the result callback advances pageNo, so a request that
 * never reports back leaves the counter unchanged. Tapping a row opens the report detail, and
 * tapping the avatar opens that user's info.
 */
package com.brarerix.oa.report.read.likecomment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.LikeCommentListRequest;
import com.brarerix.oa.model.result.LikeCommentListResultBean;
import com.brarerix.oa.report.adapter.LikeCommentListAdapter;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 汇报点赞评论列表
 */
public class LikeCommentListActivity extends BaseMVPActivity<LikeCommentListContract.View, LikeCommentListPresenter> implements
        LikeCommentListContract.View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private LikeCommentListAdapter mAdapter;
    /**
     * Current page, counted from 1. A refresh resets it to 1, and each load-more raises it by one
     * once its page has arrived.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_report_like_comment_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "汇报点赞评论";
    }

    @Override
    protected void initView() {
        // The top-bar back icon and the hardware back key both set RESULT_OK before finishing, so
        // the caller sees OK on either way out of this screen.
        getTopbarView().leftIcon(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent only to get layout parameters and not attached; the
        // adapter shows it whenever it has no data.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, ((ViewGroup) recyclerView.getParent()), false);
        mAdapter = new LikeCommentListAdapter();
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getSeverData(true);
    }

    private void getSeverData(boolean isFirst) {
        if (isFirst) {
            pageNo = 1;
        }
        LikeCommentListRequest request = new LikeCommentListRequest();
        // Load-more requests pageNo + 1 without changing pageNo: with pageNo 2 the request asks
        // for page 3, and pageNo becomes 3 only in getCommentAndLaud.
        request.setPageNo(isFirst ? pageNo : pageNo + 1);
        request.setPageSize(10);
        mPresenter.getCommentAndLaud(request, mSmartRefreshLayout,isFirst);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                BaseUtils.jump2SingleChatUserInfoActivity(LikeCommentListActivity.this,String.valueOf(mAdapter.getData().get(position).getOperateId()));
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getSeverData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LikeCommentListResultBean.ListBean data = mAdapter.getData().get(position);
        Intent intent = new Intent(getContext(), ReadReportDetailNewActivity.class);
        // The report id goes as a string and the row index as position; the detail screen is
        // started without waiting for a result.
        intent.putExtra("reportId", String.valueOf(data.getReportId()));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void getCommentAndLaud(LikeCommentListResultBean bean,boolean isFirst) {
        // A null page returns early, so pageNo and the load-more switch keep their previous state.
        if (bean == null) return;
        if (!isFirst) pageNo++;
        List<LikeCommentListResultBean.ListBean> list = bean.getList();
        // After the increment above, pageNo is 1 only for a refresh result, so page 1 replaces the
        // adapter data and any later page is appended.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
        } else {
            // A null list is not appended, and neither is a list whose items the adapter already
            // holds in full by the items' equals, so a repeated page does not show twice.
            if (list != null && !mAdapter.getData().containsAll(list)) {
                mAdapter.addData(list);
            }
        }
        // Load-more is switched from the server's last-page flag on every result, so a refresh can
        // turn it back on after the last page had turned it off.
        if (bean.isIsLastPage()) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getSeverData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
