/*
 * Shows which members of a group chat have read a message, split across a "read" tab and an
 * "unread" tab that share one five-column grid. The group id and a JSON array of reader member ids
 * arrive as intent extras. The presenter fetches the group's members in one request, and the
 * success callback sorts them into the two lists. It then rewrites the tab titles with the counts
 * and shows the list for the selected tab. Switching tabs only swaps which of the two prepared
 * lists the adapter shows.
 */
package com.brarerix.oa.chat.activity.look_group_read_person_list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.AllGroupMember;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 查看消息已读未读用户列表
 */
public class LookGroupReadPersonListActivity extends BaseMVPActivity<LookGroupReadPersonListContract.View,
        LookGroupReadPersonListPresenter> implements LookGroupReadPersonListContract.View {

    private RecyclerView mRvPerson;
    private String mGroupId;

    /**
     * Filled only by requestGroupMemberListSuccess; the adapter is handed these list objects
     * directly rather than copies.
     */
    private List<GroupMemberInfo> readMemberList = new ArrayList<>();
    private List<GroupMemberInfo> unReadMemberList = new ArrayList<>();

    private MemberAdapter mAdapter;

    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Ids of members who read the message, parsed from the "list" extra; membership here decides
     * which tab a member lands in.
     */
    private List<String> mReadMemberIds;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_chat_activity_read_person_list;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mRvPerson = findViewById(R.id.rv_person);
    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getStringExtra("id");
        // The "list" extra is expected to be a JSON array of strings, which GsonUtils turns into a
        // List<String>.
        mReadMemberIds = GsonUtils.toList(getIntent().getStringExtra("list"), String.class);

        mAdapter = new MemberAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        // Five avatars per row.
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 5));
        mRvPerson.setAdapter(mAdapter);

        // Tabs are built before the request so both show a zero count until data arrives.
        initTabLayout();

        requestGroupMemberList();
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 is "read" and tab 1 is "unread", matching the order in initTabLayout.
                if (position == 0) {
                    mAdapter.setNewData(readMemberList);
                } else {
                    mAdapter.setNewData(unReadMemberList);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // 已读消息
        mTabEntities.add(new TabEntity("已读 （" + readMemberList.size() + "）", 0, 0));
        // 未读消息
        mTabEntities.add(new TabEntity("未读 （" + unReadMemberList.size() + "）", 0, 0));

        mTabLayout.setTabData(mTabEntities);
        // Selecting tab 0 here means the first data load fills the grid with read members.
        mTabLayout.setCurrentTab(0);
    }

    private void requestGroupMemberList() {
        AllGroupMember allGroupMember = new AllGroupMember();
        allGroupMember.setGroupId(mGroupId);
        // Requests one page of up to 5000 members, so the whole group is loaded at once with no
        // further paging.
        allGroupMember.setPageNo(1);
        allGroupMember.setPageSize(5000);
        mPresenter.requestGroupMemberList(allGroupMember);
    }

    @Override
    public void requestGroupMemberListSuccess(GroupMemberPageVO pageVO) {
        // A null result or an empty member list leaves both tabs at zero and the empty view
        // showing.
        if (pageVO != null && !CollectionUtils.isEmpty(pageVO.getList())) {
            for (GroupMemberInfo member : pageVO.getList()) {
                // Skips the logged-in user and members without an id. "" + null yields "null"
                // rather than throwing, so the null test can safely come second.
                if (TextUtils.equals("" + member.getMemberId(), SharedUtils.getUserId()) || member.getMemberId() == null) { // 跳过自己和无效成员
                    continue;
                }
                if (mReadMemberIds.contains(member.getMemberId())) { // 已读
                    readMemberList.add(member);
                } else {// 未读
                    unReadMemberList.add(member);
                }
            }

            ((TabEntity) mTabEntities.get(0)).setTitle("已读 (" + readMemberList.size() + ")");
            ((TabEntity) mTabEntities.get(1)).setTitle("未读 (" + unReadMemberList.size() + ")");
            // Needed so the tab strip redraws the titles changed on the entities above.
            mTabLayout.notifyDataSetChanged();

            // Shows whichever tab is selected now, in case the user switched tabs before the
            // response came back.
            if (mTabLayout.getCurrentTab() == 0) {
                mAdapter.setNewData(readMemberList);
            } else {
                mAdapter.setNewData(unReadMemberList);
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "群成员列表";
    }

    /**
     * Binds each member's avatar image and nickname into one grid cell.
     */
    private class MemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

        public MemberAdapter() {
            super(R.layout.oa_chat_item_read_person_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
            SimpleDraweeView head = (SimpleDraweeView) helper.getView(R.id.img_head);
            TextView name = (TextView) helper.getView(R.id.tv_name);

            FrescoUtil.loadImage(head, item.getMemberUrl());
            name.setText(item.getMemberNickname());
        }
    }
}
