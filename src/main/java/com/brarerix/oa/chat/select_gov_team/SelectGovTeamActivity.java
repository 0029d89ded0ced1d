/*
 * Lists teams fetched through the presenter. Tapping a team opens the organization picker for that
 * team's members, and the chosen members' user ids are posted as an add-member request for the
 * group id from the launching intent. On success the screen shows a toast, returns RESULT_OK to
 * its caller and closes. Pull-to-refresh repeats the team request. initData must run before
 * initListener, because the click listener attaches to the adapter created there.
 */
package com.brarerix.oa.chat.select_gov_team;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.AddGroupMember;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectGovTeamActivity extends BaseMVPActivity<SelectGovTeamContract.View, SelectGovTeamPresenter>
        implements SelectGovTeamContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SelectGovTeamAdapter mAdapter;
    /**
     * Group the picked members join; getBundle reads it from the "group_id" intent extra, and it
     * is null if that extra is absent.
     */
    private String mGroupId;

    @Override
    public void getBundle() {
        super.getBundle();
        mGroupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_select_gov_team;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is enabled, since the whole team list comes back in one request
        // with no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = new SelectGovTeamAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        requestList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeamInfoBean infoBean = mAdapter.getData().get(position);
            // An empty id or the id "0" counts as no team. Any other id is parsed to a long and
            // handed to the picker, whose result list feeds addMemberToGroup.
            if (TextUtils.isEmpty(infoBean.getId()) || TextUtils.equals(infoBean.getId(), "0")) {
                ToastUtils.show("团队不存在");
            } else {
                JumpToOrganizationManage.selectSingleTeamManyMember(this, Long.parseLong(infoBean.getId()), list -> addMemberToGroup(list));
            }
        });
    }

    private void requestList() {
        mPresenter.requestTeamList();
    }

    @Override
    public void requestTeamListSuccess(List<TeamInfoBean> list) {
        // The presenter also calls this with null when the request fails, so the spinner stops on
        // both success and failure.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    private void addMemberToGroup(List<OrganizationMember> list) {
        // An empty or null pick sends nothing. Members without a user id are skipped, so picks
        // with ids 12, null and 7 send ["12", "7"].
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<String> userIdList = new ArrayList<>();
        for (OrganizationMember member : list) {
            if (member.getUserId() == null) {
                continue;
            }
            userIdList.add(String.valueOf(member.getUserId()));
        }
        AddGroupMember member = new AddGroupMember();
        member.setGroupId(mGroupId);
        member.setGroupMemberIdList(userIdList);
        mPresenter.addMemberToGroup(member);
    }

    @Override
    public void addMemberToGroupSuccess() {
        ToastUtils.show("添加成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择团队";
    }
}
