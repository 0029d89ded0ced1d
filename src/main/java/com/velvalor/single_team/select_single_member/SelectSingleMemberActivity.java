/*
 * Lets the user walk a team's organization tree and pick one member. initData builds the root from
 * a network response and can mark the current user's entries as forbidden. Three lists then drive
 * the screen: the breadcrumb path from the root (deptBarList), the current department's
 * sub-departments (deptList) and its members (memberList). Each navigation step replaces
 * searchTeamOrganization and these lists, and refreshAdapter then pushes them into the adapters.
 * Tapping a member hands it to OrganizationManage and closes the screen. The search button shares
 * the current department through OrganizationSingleTon, and an OK result from the search closes
 * this screen.
 */
package com.velvalor.single_team.select_single_member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velvalor.HttpUtils;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SingleMemberAdapter;
import com.velvalor.adapter.SingleMemberOfDeptAdapter;
import com.velvalor.single_team.single_member_search.SingleMemberSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/***
 * 选择成员
 *
 *
 */
public class SelectSingleMemberActivity
        extends BaseMVPActivity<SelectSingleMemberContract.View, SelectSingleMemberPresenter>
        implements SelectSingleMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Defaults to -1 when the intent has no teamId extra, and is passed unchanged to the request.
     */
    private Long teamId;
    /**
     * Any non-empty value selects the join-team request in initData; null or empty selects
     * getSingleTeamMember.
     */
    private String type;

    private NoDoubleClickTextView search;
    private DeptBarAdapter deptBarAdapter;
    private SingleMemberOfDeptAdapter deptListAdapter;
    private SingleMemberAdapter memberAdapter;

    /**
     * Kept as a field so refreshAdapter can hide the department list when there are no
     * sub-departments.
     */
    private RecyclerView deptRecycler;

    /**
     * Breadcrumb from the root at index 0 to the department being browsed at the last index.
     */
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    private List<SingleTeamOrganization> deptList = new ArrayList<>();
    private List<OrganizationMember> memberList = new ArrayList<>();

    /**
     * Department currently browsed; it is also the department shared with the search screen.
     */
    private SingleTeamOrganization searchTeamOrganization;
    /**
     * Root built in initData; breadcrumb position 0 resolves to it in showSelectedDept.
     */
    private SingleTeamOrganization singleTeamOrganization;

    /**
     * Read from the self_forbid extra and false when it is absent; it is used only while initData
     * builds the tree.
     */
    private boolean isSelfForbid;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getLongExtra("teamId", -1L);
            type = intent.getStringExtra("type");
            // 是否禁止选择自己
            isSelfForbid = intent.getBooleanExtra("self_forbid", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_single_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_member);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        RecyclerView deptBarRecycler = findViewById(R.id.activity_select_single_deptBarRecyclerView);
        deptRecycler = findViewById(R.id.activity_select_single_deptRecycler);
        RecyclerView memberRecycler = findViewById(R.id.activity_select_single_memberRecycler);

        BaseUtils.initRecyclerView(getContext(), deptBarRecycler, LinearLayoutManager.HORIZONTAL);
        deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar, deptBarList);
        deptBarRecycler.setAdapter(deptBarAdapter);

        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        deptListAdapter = new SingleMemberOfDeptAdapter(R.layout.item_single_select_member_dept, deptList);
        deptRecycler.setAdapter(deptListAdapter);

        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        memberAdapter = new SingleMemberAdapter(R.layout.item_single_member, memberList);
        memberRecycler.setAdapter(memberAdapter);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(type)) {
            // Both branches build the tree in the same way and differ only in the request. The
            // nodes come from setDepartmentAndPersonData and are read below for both
            // sub-departments and members.
            HttpUtils.getSingleTeamMemberByJoinTeam(getContext(), getNetTag(), teamId, list -> {
                // A null or empty response returns early and leaves all three lists empty.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                singleTeamOrganization = new SingleTeamOrganization();
                for (int i = 0; i < list.size(); i++) {
                    OrganizationBean organizationBean = list.get(i);
                    // When several entries have type 0, each later one overwrites the name and id
                    // set by the earlier ones. If none has type 0, the root stays a bare new
                    // object.
                    if (organizationBean.getType() == 0) {// 部门
                        singleTeamOrganization.setOrganizationName(organizationBean.getName());
                        // An empty id gives a null organization id; a non-numeric id makes
                        // Long.parseLong throw NumberFormatException inside the callback.
                        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                        // A department without children skips tree building and keeps the bare
                        // object that has only a name and id.
                        if (CollectionUtils.isEmpty(organizationBean.getChild())) {
                            continue;
                        }
                        singleTeamOrganization = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                    }
                }
                deptBarList.add(singleTeamOrganization);
                searchTeamOrganization = singleTeamOrganization;
                // Filled only when isSelfForbid is set; otherwise it stays empty.
                List<OrganizationMember> allMembers = new ArrayList<>();
                // Flattens every member under the root and compares user ids as strings. Every
                // match is marked, so a user listed in two departments is forbidden in each.
                if (isSelfForbid) {
                    // Marking happens once, at load. Later navigation reads getMembers again
                    // without marking anything.
                    OrganizationManage.setAllDeptDownAllMember(singleTeamOrganization, allMembers);
                    allMembers.stream().filter(v -> TextUtils.equals(SharedUtils.getUserId(), String.valueOf(v.getUserId())))
                            .forEach(selfMember -> selfMember.setSelectStatus(SelectStatus.FORBID.getCode()));
                }
                // Unlike the department picker, the root is never shown as its own row; its
                // sub-departments and members are shown directly.
                deptList = singleTeamOrganization.getChildrenOrganizations();
                memberList = singleTeamOrganization.getMembers();
                refreshAdapter();
            });
        } else {
            // Same tree building and marking as the join-team branch; only the request differs.
            HttpUtils.getSingleTeamMember(getContext(), getNetTag(), teamId, list -> {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                singleTeamOrganization = new SingleTeamOrganization();
                for (int i = 0; i < list.size(); i++) {
                    OrganizationBean organizationBean = list.get(i);
                    if (organizationBean.getType() == 0) {// 部门
                        singleTeamOrganization.setOrganizationName(organizationBean.getName());
                        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));

                        if (CollectionUtils.isEmpty(organizationBean.getChild())) {
                            continue;
                        }
                        singleTeamOrganization = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                    }
                }
                deptBarList.add(singleTeamOrganization);
                searchTeamOrganization = singleTeamOrganization;
                List<OrganizationMember> allMembers = new ArrayList<>();
                // Same self-forbid marking as above; every matching member changes.
                if (isSelfForbid) {
                    OrganizationManage.setAllDeptDownAllMember(singleTeamOrganization, allMembers);
                    allMembers.stream().filter(v -> TextUtils.equals(SharedUtils.getUserId(), String.valueOf(v.getUserId())))
                            .forEach(selfMember -> selfMember.setSelectStatus(SelectStatus.FORBID.getCode()));
                }
                deptList = singleTeamOrganization.getChildrenOrganizations();
                memberList = singleTeamOrganization.getMembers();
                refreshAdapter();
            });
        }
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);

        deptBarAdapter.setOnItemClickListener(this);

        // Department rows take whole-row clicks here, so tapping a row goes down a level instead
        // of selecting it.
        deptListAdapter.setOnItemClickListener(this);

        memberAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (search.getId() == id) {
            Intent intent = new Intent();
            // source_code 1 goes as an intent extra, while the department itself goes through the
            // OrganizationSingleTon instance, not the intent.
            intent.putExtra("source_code", 1);
            OrganizationSingleTon.getInstance().setCommonSingleTeamOrganization(searchTeamOrganization);
            startActivityForResult(intent, SingleMemberSearchActivity.class, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onClick. An OK result from the search closes this
        // screen too, while any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    // 刷新部门和成员
    private void refreshAdapter() {
        deptBarAdapter.setNewData(deptBarList);
        // An empty department list hides its RecyclerView without updating that adapter, which
        // keeps its earlier rows until a non-empty list arrives. The member adapter is updated
        // every time.
        if (CollectionUtils.isEmpty(deptList)) {
            deptRecycler.setVisibility(View.GONE);
        } else {
            deptRecycler.setVisibility(View.VISIBLE);
            deptListAdapter.setNewData(deptList);
        }
        memberAdapter.setNewData(memberList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every breadcrumb tap runs showSelectedDept, including a tap on the last crumb, which
        // simply reloads the current department.
        if (adapter.equals(deptBarAdapter)) {
            // 部门点击
            // 显示选中
            showSelectedDept(position);
        } else if (adapter.equals(deptListAdapter)) {
            // 部门跳转
            joinJunior(position);
        } else if (adapter.equals(memberAdapter)) {
            // 选择成员
            OrganizationManage.pushMemberData(memberList.get(position));
            // The chosen member leaves through OrganizationManage.pushMemberData; no result is set
            // on this activity.
            finish();
        }
    }

    // 部门跳转
    private void joinJunior(int position) {
        // 跳转到部门(刷新部门)
        searchTeamOrganization = deptList.get(position);
        // Appending keeps the last crumb equal to searchTeamOrganization. The member list then
        // shows only the entered department's own members.
        deptBarList.add(searchTeamOrganization);
        deptList = searchTeamOrganization.getChildrenOrganizations();
        memberList = searchTeamOrganization.getMembers();
        refreshAdapter();
    }

    // 显示选中的部门
    private void showSelectedDept(int position) {
        // subList returns a view backed by the previous list, not a copy, and later adds in
        // joinJunior go through it. Example: with a bar of [Root, A, B], tapping position 0 leaves
        // [Root] and shows the root's sub-departments and members.
        deptBarList = deptBarList.subList(0, position + 1);
        if (position == 0) {
            searchTeamOrganization = singleTeamOrganization;
        } else {
            searchTeamOrganization = deptBarList.get(position);
        }
        deptList = searchTeamOrganization.getChildrenOrganizations();
        memberList = searchTeamOrganization.getMembers();
        refreshAdapter();
    }
}
