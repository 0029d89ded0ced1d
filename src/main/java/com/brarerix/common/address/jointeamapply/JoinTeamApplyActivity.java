/*
 * Shows a paged list of join-team applications for one team and opens a detail or edit screen for
 * a tapped entry. initData chooses the team id and binds an empty list to the adapter.
 * getSeverData then builds a page request, and the presenter sends it. The presenter calls back
 * getUserInfoJoinApply, which fills that same list. pageNo is the shared state: refresh and the
 * ADDRESS_BOOK_REFRESH_LIST event reset it to 1, load-more advances it, and the callback reads it
 * to decide whether to clear the list and whether more pages remain.
 */
package com.brarerix.common.address.jointeamapply;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.JoinApplyAdapter;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.joinapplyinformation.JoinApplyInformationActivity;
import com.brarerix.common.model.request.JoinRecordRequest;
import com.brarerix.common.model.result.JoinApplyModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @des 加入团队申请
 */
public class JoinTeamApplyActivity extends BaseMVPActivity<JoinTeamApplyContract.View, JoinTeamApplyPresenter> implements JoinTeamApplyContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView mRvJoinApply;
    /**
     * Backing rows for the adapter: after initData hands this list over with setNewData, it is
     * only cleared or appended in place and never reassigned. The click handlers index it by
     * adapter position.
     */
    private List<JoinApplyModel.ListBean> mList = new ArrayList<>();
    private JoinApplyAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Team whose applications are listed: the "teamId" extra, or else the stored company id.
     */
    private String mTeamId;
    /**
     * One-based page of the most recent request; the response callback compares it with the page
     * count in the reply.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_join_team_apply;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRvJoinApply = findViewById(R.id.rv_join_apply);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        mTeamId = getIntent().getStringExtra("teamId");
        // TextUtils.isEmpty is true both for a missing extra (null) and for an empty string, so
        // either case falls back to the company id.
        if (TextUtils.isEmpty(mTeamId)) {
            mTeamId = SharedUtils.getCompanyId();
        }

        mList = new ArrayList<>();

        BaseUtils.initRecyclerView(this, mRvJoinApply);
        mAdapter = new JoinApplyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, ContextCompat.getColor(this, R.color.colorBg), "暂无数据"));
        mRvJoinApply.setAdapter(mAdapter);
        // The adapter starts with an empty list; rows appear once the first reply calls
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);

        // The first load always starts at page 1.
        getSeverData(true);
    }

    private void getSeverData(boolean isRefresh){

        // Refresh restarts at page 1 and load-more moves to the next page; for example, after
        // pages 1 and 2 are shown, pageNo becomes 3.
        if(isRefresh){
            pageNo = 1;
        }else {
            pageNo++;
        }

        JoinRecordRequest request = new JoinRecordRequest();
        request.setCurrent(pageNo);
        // Ten records per page; the reply's getPages() is compared with pageNo to decide whether
        // load-more stays on.
        request.setSize(10);
        request.setAssignTeamId(mTeamId);
        // The refresh layout goes to the presenter along with the request, and the result comes
        // back through getUserInfoJoinApply.
        mPresenter.getUserInfoJoinApply(request, mSmartRefreshLayout);
    }

    @Override
    protected void initListener() {

        // Pull-to-refresh and load-more both route to getSeverData, with true and false
        // respectively.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (event == null) {
            return;
        }
        // Another screen posting ADDRESS_BOOK_REFRESH_LIST makes this list reload from page 1;
        // other event types are left to the base class.
        if (event.getEventBusType() == EventBusType.ADDRESS_BOOK_REFRESH_LIST) {
            getSeverData(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //条目点击跳转到申请信息详情页面
        JoinApplyModel.ListBean bean = mList.get(position);
        Intent mIntent = new Intent();
        // The tapped row is passed as a JSON string under "bean".
        mIntent.putExtra("bean", GsonUtils.toString(bean));
        startActivity(mIntent, JoinApplyInformationActivity.class);
    }

    /**
     * 加入团队申请点击处理
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JoinApplyModel.ListBean bean = mList.get(position);
        if (bean != null) {
            //跳转至编辑加入团队申请页面
            Intent intent = new Intent();
            // The integer 3 under "type" and the row as JSON under "bean" are the extras given to
            // the edit screen.
            intent.putExtra("type", 3);
            intent.putExtra("bean", GsonUtils.toString(bean));
            startActivity(intent, EditorialStaffActivity.class);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "加入团队申请";
    }

    @Override
    public void getUserInfoJoinApply(JoinApplyModel bean) {
        // Page 1 means a fresh load, so old rows are dropped before new ones are added; later
        // pages append.
        if(pageNo == 1){
            mList.clear();
        }
        // Load-more is switched off first and turned back on only when more pages remain, so a
        // null reply also leaves it off.
        mSmartRefreshLayout.setEnableLoadMore(false);
        if (bean != null) {
            if(CollectionUtils.isNotEmpty(bean.getRecords())){
                for (JoinApplyModel.ListBean item : bean.getRecords()) {
                    // Copies the nested team name up onto the row; when teamInfo is missing, a
                    // blank TeamInfoBean is used so the lookup does not dereference null.
                    item.setTeamName((item.getTeamInfo() == null?new TeamInfoBean():item.getTeamInfo()).getTeamName());
                    mList.add(item);
                }
            }

            // For example, with 3 pages, pages 1 and 2 keep load-more on; on page 3 the test 3 < 3
            // fails and it stays off.
            if(pageNo < bean.getPages()){
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // This runs even for a null reply, so a cleared page 1 shows the empty view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getSeverData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getSeverData(false);
    }
}
