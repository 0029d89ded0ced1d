/*
 * Shows a paged list of performance messages and opens a follow-up screen when an item is tapped.
 * initData asks the presenter for page 1, each pull-to-refresh asks for another page, and the
 * presenter hands the parsed page back through success. success keeps pageNum and loadedPage in
 * step with the responses. Page 1 replaces the list and later pages are inserted at the top after
 * a short delay. Refresh is switched off once the last page has arrived, and taps go through jump,
 * which picks the target screen from the item's jump type.
 */
package com.brarerix.esp.message.intelligence_performance;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.IntelligencePerformance;
import com.brarerix.hrm.capacity_performance.activity.my_capacity_performance.MyCapacityPerformanceActivity;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class IntelligencePerformanceActivity extends BaseMVPActivity<IntelligencePerformanceContract.View, IntelligencePerformancePresenter> implements IntelligencePerformanceContract.View, View.OnClickListener {

    private ImageView back;
    private RecyclerView recyclerView;
    private IntelligencePerformanceAdapter performanceAdapter;
    /**
     * Backing list given to the adapter. success clears and refills it for page 1, and the refresh
     * listener checks it to decide whether to restart at page 1.
     */
    private List<IntelligencePerformance> adapterList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page most recently requested. success reads it to tell a first page from a later one, so it
     * must still hold the requested page when the response arrives.
     */
    private int pageNum = 1;
    // Last page that arrived; a pull asks for the one after it, so a failed page is asked again.
    private int loadedPage = 0;

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        back = findViewById(R.id.img_back);
        TextView tv_company_name = findViewById(R.id.tv_company_name);
        BaseUtils.setCompanyNameAndState(tv_company_name);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.refreshLayout);


        BaseUtils.initRecyclerView(getContext(), recyclerView);
        performanceAdapter = new IntelligencePerformanceAdapter(R.layout.item_intelligence_performance, adapterList);
        // Shown by the adapter while it holds no items.
        performanceAdapter.setEmptyView(OAUtils.getEmptyView(this, recyclerView));
        recyclerView.setAdapter(performanceAdapter);
        performanceAdapter.setFooterView(BaseUtils.getFooterView(getContext(), recyclerView));

    }

    @Override
    protected void initData() {
        // First request is always page 1, and the refresh layout is passed along with it.
        mPresenter.httpRequest(pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);

        // The tapped item is read from the adapter's current data at the tapped position.
        performanceAdapter.setOnItemClickListener((adapter, view, position) -> jump(performanceAdapter.getData().get(position)));

        // Refresh doubles as "load next page". With an empty list it restarts at page 1, otherwise
        // it asks for the page after the last one that arrived.
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            boolean isEmpty = CollectionUtils.isEmpty(adapterList);
            if (isEmpty) {
                pageNum = 1;
            } else {
                // For example, pages 1 and 2 arrived (loadedPage 2) and the request for page 3
                // failed: the next pull still computes 2 + 1 and asks for page 3 again.
                pageNum = loadedPage + 1;
            }
            mPresenter.httpRequest(pageNum, smartRefreshLayout);
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (back.getId() == viewId) {
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligence_performance;
    }

    @Override
    public void success(PageVO<IntelligencePerformance> response) {
        // A null response or an empty page turns off load-more and leaves the list and loadedPage
        // unchanged, so the next pull asks for the same page.
        if (response == null || CollectionUtils.isEmpty(response.getRecords())) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            List<IntelligencePerformance> data = response.getRecords();
            // Set only once records actually arrive, so an empty page does not advance the next
            // pull.
            loadedPage = pageNum;
            if (pageNum == 1) {
                adapterList.clear();
                adapterList.addAll(data);
                performanceAdapter.setNewData(adapterList);

                // With one page in total there is nothing more to pull, so refresh is disabled and
                // the scroll below is skipped.
                if (response.getPages() == 1) {
                    smartRefreshLayout.setEnableRefresh(false);
                    return;
                } else {
                    smartRefreshLayout.setEnableRefresh(true);
                }
            } else {
                // Later pages are prepended at position 0 after a 500 ms delay. The view then
                // scrolls to the last row of that batch, which sits just above the previous first
                // item; a batch of 10 scrolls to position 9.
                new Handler().postDelayed(() -> {
                    performanceAdapter.addData(0, data);
                    recyclerView.scrollToPosition(data.size() - 1);
                    // pageNum is read when the delayed code runs, not when the response came in.
                    // Once it equals the total page count, refresh is disabled.
                    if (pageNum == (response.getPages())) {
                        smartRefreshLayout.setEnableRefresh(false);
                    }
                }, 500);
                return;
            }
            // Page 1 with more pages to come: scrolls to the last row of the first batch.
            recyclerView.scrollToPosition(data.size() - 1);
        }
    }

    /**
     * Only the two JumpType codes lead anywhere. A null or any other jump type makes the tap do
     * nothing, because the constant's equals returns false.
     */
    private void jump(IntelligencePerformance performance) {
        Integer jumpType = performance.getJumpType();
        Intent intent = new Intent();
        if (JumpType.JUMP_DETAILS.equals(jumpType)) {
            intent.putExtra("title", performance.getAssessName());
            intent.putExtra("id", performance.getAssessId());
            intent.putExtra("p_id", performance.getAssessGroupId());
            intent.putExtra("user_id", performance.getJoinUser());

            startActivityForResult(intent, PerformanceCheckFlowActivity.class, 1);
        } else if (JumpType.JUMP_COMMISSION.equals(jumpType)) {
            startActivity(MyCapacityPerformanceActivity.class);
        }

    }
}
