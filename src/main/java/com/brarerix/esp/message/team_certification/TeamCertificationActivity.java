/*
 * Shows the team's CRM task messages as a paged list with the same pull-to-load-older flow as the
 * system notice screen. requestList records whether the request is for page 1, and the presenter
 * passes that flag back to requestListSuccess. A first-page reply clears the list before new rows
 * are added. Every success callback ends both refresh and load-more indicators, and rows show only
 * time and title.
 */
package com.brarerix.esp.message.team_certification;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.CRMMsgRemindDTO;
import com.brarerix.esp.model.message.CRMMsgRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 企业认证
 */
public class TeamCertificationActivity extends BaseMVPActivity<TeamCertificationContract.View,
        TeamCertificationPresenter> implements TeamCertificationContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    // recyclerView 分页
    private int page = 1;
    private int pageSize = 10;
    // Last page whose request returned data
    private int loadedPage = 0;

    private RemindAdapter remindAdapter;
    private List<CRMMsgRemindVO.ListBean> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_message_team_certification;
    }

    @Override
    protected String setTopBarTitle() {
        return "潍企通";
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout =  (SmartRefreshLayout) findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无消息"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setNewData(list);
        requestList(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page = loadedPage + 1;
            }

            requestList(false);
        });
    }

    private void requestList(boolean showProgress) {
        CRMMsgRemindDTO dto = new CRMMsgRemindDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        // The first-page flag is fixed when the request is sent and comes back unchanged, so the
        // callback can clear old rows only for a page-1 load.
        mPresenter.requestList(mRefreshLayout, page == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isFirstPage, CRMMsgRemindVO vo) {


        // Both indicators are ended on every callback, including a null payload, so the spinner
        // never stays on.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // Clears the list field given to the adapter, so a page-1 reload replaces the rows instead
        // of adding a second copy.
        if (isFirstPage) {
            list.clear();
        }


        if (vo == null) {
            return;
        }
        // Recorded even when the page has no rows, so the next pull moves past it.
        loadedPage = page;


        // With 4 pages, the reply for page 4 turns pull-to-refresh off.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(vo.getList())) {
            // Redraws after a first-page clear that brought no rows, so the empty view can appear.
            remindAdapter.notifyDataSetChanged();
            return;
        }

        // Older pages go above the rows already shown; the scroll then moves to the last inserted
        // row.
        remindAdapter.addData(0, vo.getList());
        if (vo.getList().size() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(vo.getList().size() - 1);

    }

    private class RemindAdapter extends BaseQuickAdapter<CRMMsgRemindVO.ListBean, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_plat_task_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, CRMMsgRemindVO.ListBean item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            helper.setText(R.id.tv_title, item.getMsgTitle());
        }

    }
}
