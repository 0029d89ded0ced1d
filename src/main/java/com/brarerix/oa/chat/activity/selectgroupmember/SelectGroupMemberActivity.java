/*
 * Shows an incoming list of group members, lets the user delete entries or open a member's
 * profile, and on confirm returns the remaining list to the caller. The starting size is recorded
 * when the extras are read. This screen can only remove members, so the confirm button sends the
 * list back only when its size has changed.
 */
package com.brarerix.oa.chat.activity.selectgroupmember;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择群成员
 */

public class SelectGroupMemberActivity extends BaseMVPActivity<SelectGroupMemberContract.View,
        SelectGroupMemberPresenter> implements SelectGroupMemberContract.View {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private SelectGroupMemberAdapter selectGroupMemberAdapter;
    private ArrayList<GroupMemberInfo> selectGroupMemberList;
    private int selectGroupMemberListNum;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            selectGroupMemberList=intent.getParcelableArrayListExtra("list");
            // A missing or empty extra becomes an empty list, so the adapter and the size checks
            // never see null.
            if (CollectionUtils.isEmpty(selectGroupMemberList)) {
                selectGroupMemberList = new ArrayList<>();
            }
            selectGroupMemberListNum=selectGroupMemberList.size();
        } else {
            selectGroupMemberList = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_select_group_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_group_select_title);
    }

    @Override
    protected void initView() {
        getTopbarView().hideLeftIcon()
                .rightText(getString(R.string.sure), v -> {
                    // An unchanged size means nothing was deleted; no result is set then, so the
                    // caller receives RESULT_CANCELED. Example: 5 members come in and 2 are
                    // deleted; size 3 differs from 5, and the list is returned under "list".
                    if (selectGroupMemberListNum != selectGroupMemberList.size()) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("list",selectGroupMemberList);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                });
        recyclerView = findViewById(R.id.oa_activity_select_group_member_RecyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_select_group_member_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        selectGroupMemberAdapter = new SelectGroupMemberAdapter(R.layout.oa_item_select_group_member,
                selectGroupMemberList);
        selectGroupMemberAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        recyclerView.setAdapter(selectGroupMemberAdapter);
    }

    @Override
    protected void initData(){

    }

    @Override
    protected void initListener() {
        // Tapping the row body opens the member's profile by member id; only the delete icon
        // removes the member.
        selectGroupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            String memberId =
                    selectGroupMemberAdapter.getData().get(position).getMemberId();
            BaseUtils.jump2SingleChatUserInfoActivity(getContext(),memberId);
        });

        selectGroupMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_select_group_member_delIcon) {
                // Removal goes through the adapter so the row disappears; the emptiness check
                // below reads selectGroupMemberList, the list the adapter was built on.
                selectGroupMemberAdapter.remove(position);
                if (CollectionUtils.isEmpty(selectGroupMemberList)) {
                    smartRefreshLayout.setBackgroundResource(R.color.white);
                }
            }
        });


    }

}
