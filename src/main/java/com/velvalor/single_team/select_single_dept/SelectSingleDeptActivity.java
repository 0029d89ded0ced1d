/*
 * Lets the user walk a team's department tree and pick one department. initData builds the root
 * once from a network response. After that, deptBarList holds the path from the root to the
 * department being browsed, shown as a horizontal breadcrumb, and deptList holds that department's
 * sub-departments. Tapping a row's next area goes down a level, and tapping an earlier crumb goes
 * back up. Tapping a row hands that department to OrganizationManage and closes the screen. The
 * search button opens a search for the department being browsed, and an OK result from it also
 * closes this screen.
 */
package com.velvalor.single_team.select_single_dept;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.velvalor.HttpUtils;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SingleDeptListAdapter;
import com.velvalor.single_team.single_dept_search.SingleDeptSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/***
 * 选择部门
 *
 *
 */
public class SelectSingleDeptActivity
        extends BaseMVPActivity<SelectSingleDeptContract.View, SelectSingleDeptPresenter>
        implements SelectSingleDeptContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * Defaults to -1 when the intent has no teamId extra, and is passed unchanged to the request.
     */
    private Long teamId;
    /**
     * Any non-empty value selects the join-team request in initData; null or empty selects the
     * department request.
     */
    private String type;

    private NoDoubleClickTextView search;
    private DeptBarAdapter deptBarAdapter;
    private SingleDeptListAdapter deptListAdapter;

    /**
     * Breadcrumb from the root at index 0 to the department being browsed at the last index.
     */
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    private List<SingleTeamOrganization> deptList = new ArrayList<>();
    /**
     * Department currently browsed; it is also the object handed to the search screen.
     */
    private SingleTeamOrganization searchTeamOrganization;
    /**
     * Root built in initData; breadcrumb position 0 resolves to it in showSelectedDept.
     */
    private SingleTeamOrganization singleTeamOrganization;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getLongExtra("teamId", -1L);
            type = intent.getStringExtra("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_single_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_dept);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        search.setHint(getString(R.string.search_dept_name_hint));
        RecyclerView deptBarRecycler = findViewById(R.id.activity_select_single_deptBarRecyclerView);
        RecyclerView deptRecycler = findViewById(R.id.activity_select_single_deptRecyclerView);

        // The breadcrumb scrolls horizontally. Both adapters start on the field lists, which
        // refreshAdapter later swaps for whatever the fields point to.
        BaseUtils.initRecyclerView(getContext(), deptBarRecycler, LinearLayoutManager.HORIZONTAL);
        deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar, deptBarList);
        deptBarRecycler.setAdapter(deptBarAdapter);

        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        deptListAdapter = new SingleDeptListAdapter(R.layout.item_single_dept, deptList);
        deptRecycler.setAdapter(deptListAdapter);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(type)) {
            // Builds the root from entries of type 0. When several have type 0, each later one
            // overwrites the name and id set by the earlier ones. If none has type 0, the root
            // stays a bare new object.
            HttpUtils.getSingleTeamMemberByJoinTeam(getContext(), getNetTag(), teamId, list -> {
                // A null or empty response returns early and leaves both lists empty.
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                singleTeamOrganization = new SingleTeamOrganization();
                for (int i = 0; i < list.size(); i++) {
                    OrganizationBean organizationBean = list.get(i);
                    if (organizationBean.getType() == 0) {// 部门
                        singleTeamOrganization.setOrganizationName(organizationBean.getName());
                        // An empty id gives a null organization id; a non-numeric id makes
                        // Long.parseLong throw NumberFormatException inside the callback.
                        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                        // A department without children keeps this bare object with only a name
                        // and id; otherwise it is replaced by the tree from
                        // setDepartmentAndPersonData.
                        if (CollectionUtils.isEmpty(organizationBean.getChild())) {
                            continue;
                        }
                        singleTeamOrganization = OrganizationManage.setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), "0", organizationBean);
                    }
                }
                deptBarList.add(singleTeamOrganization);
                searchTeamOrganization = singleTeamOrganization;
                // With no sub-departments, the root itself is listed so it can still be picked;
                // otherwise deptList is switched to the root's own children list.
                if (CollectionUtils.isEmpty(singleTeamOrganization.getChildrenOrganizations())) {
                    deptList.add(singleTeamOrganization);
                } else {
                    deptList = singleTeamOrganization.getChildrenOrganizations();
                }
                refreshAdapter();
            });
        } else {
            HttpUtils.getSingleTeamDept(getContext(), getNetTag(), teamId, list -> {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                singleTeamOrganization = new SingleTeamOrganization();
                for (int i = 0; i < list.size(); i++) {
                    OrganizationBean organizationBean = list.get(i);
                    if (organizationBean.getType() == 0) {// 部门
                        singleTeamOrganization.setOrganizationName(organizationBean.getName());
                        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                        // Unlike the join-team branch, the tree is built here whether or not the
                        // entry has children, and the id is also passed as the third argument.
                        singleTeamOrganization = OrganizationManage.setDepartmentData(organizationBean.getId(), organizationBean.getName(), organizationBean.getId(), organizationBean);
                    }
                }
                searchTeamOrganization = singleTeamOrganization;
                deptBarList.add(singleTeamOrganization);
                if (CollectionUtils.isEmpty(singleTeamOrganization.getChildrenOrganizations())) {
                    deptList.add(singleTeamOrganization);
                } else {
                    deptList = singleTeamOrganization.getChildrenOrganizations();
                }
                refreshAdapter();
            });
        }
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);

        deptBarAdapter.setOnItemClickListener(this);

        deptListAdapter.setOnItemClickListener(this);
        deptListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's next area goes down a level; a tap on the rest of the row arrives in
        // onItemClick and selects the department.
        if (adapter.equals(deptListAdapter) && view.getId() == R.id.item_single_dept_nextLayout) {
            // 部门跳转
            jumpJunior(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(deptBarAdapter)) {
            // 部门bar点击，如果是最后一个则什么也不做
            if (position == deptBarList.size() - 1) {
                // 不响应点击事件
            } else {
                // 部门点击
                // 显示选中
                showSelectedDept(position);
            }
        } else if (adapter.equals(deptListAdapter)) {
            // 选中部门
            OrganizationManage.pushDeptData(deptList.get(position));
            // The choice leaves through OrganizationManage.pushDeptData; no result is set on this
            // activity.
            finish();
        }
    }

    // 显示选中的部门
    private void showSelectedDept(int position) {
        // subList returns a view backed by the previous list, not a copy, and later adds in
        // jumpJunior go through this view. Example: with a bar of [Root, A, B], tapping position 1
        // leaves [Root, A] and lists A's sub-departments.
        deptBarList = deptBarList.subList(0, position + 1);
        if (position == 0) {
            searchTeamOrganization = singleTeamOrganization;
        } else {
            searchTeamOrganization = deptBarList.get(position);
        }
        // Unlike initData, a root with no sub-departments is not listed as its own row here.
        deptList = searchTeamOrganization.getChildrenOrganizations();
        refreshAdapter();
    }

    // 部门跳转
    private void jumpJunior(int position) {
        // 跳转到部门(刷新部门)
        searchTeamOrganization = deptList.get(position);
        // Appending keeps the breadcrumb's last element equal to searchTeamOrganization, which the
        // bar-click check relies on.
        deptBarList.add(searchTeamOrganization);
        deptList = searchTeamOrganization.getChildrenOrganizations();
        refreshAdapter();
    }

    // 刷新部门
    private void refreshAdapter() {
        // Both adapters get the lists again because the fields may now point to different list
        // objects than the ones given to the constructors.
        deptBarAdapter.setNewData(deptBarList);
        deptListAdapter.setNewData(deptList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (search.getId() == id) {
            Intent intent = new Intent();
            // The department being browsed is sent, not the root, so the search screen receives
            // only the subtree in view.
            intent.putExtra("bean", (Serializable) searchTeamOrganization);
            startActivityForResult(intent, SingleDeptSearchActivity.class, 1);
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
}
