/*
 * Search screen for picking members and departments across several teams. It takes the team tree
 * from an intent extra or from OrganizationSingleTon, hands each team with two flat lists to
 * OrganizationManage, and on every text change filters those lists into a member group and a
 * department group shown by ManySearchOfDeptAndMemberAdapter. Selection is kept in each entity's
 * selectStatus: 0 is none, 1 is selected, and 2 marks other entries of an already selected user.
 * After every toggle, setManyDeptAndManyPerson rebuilds the selected lists from status 1 and
 * refreshes the bottom count. The selection leaves through setResult on confirm, through a
 * cleared-top restart of the team screen on cancel, or through the singleton when another screen
 * is opened.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search_dept_and_member;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.many_team_organization.ManyTeamOrganizationActivity;
import com.brarerix.common.organization_chart.many_team_selected.ManyTeamSelectedActivity;
import com.brarerix.common.organization_chart.model.result.SearchOfDeptAndMember;
import com.brarerix.common.organization_chart.organization_search.check_more_dept_of_many_team.CheckMoreDeptOfManyTeamActivity;
import com.brarerix.common.organization_chart.organization_search.check_more_member_of_many_team.CheckMoreMemberOfManyTeamActivity;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search.ManySearchDeptAdapter;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search.ManySearchMemberAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class OrganizationManyTeamSearchDeptAndMemberActivity extends BaseMVPActivity<OrganizationManyTeamSearchDeptAndMemberContract.View, OrganizationManyTeamSearchDeptAndMemberPresenter> implements OrganizationManyTeamSearchDeptAndMemberContract.View,
        TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Backing list given to the row adapter and reused by every search. It holds at most one
     * member group and one department group.
     */
    private List<SearchOfDeptAndMember> searchOfDeptAndMemberList = new ArrayList<>(); //搜索人与部门列表
    private ManySearchOfDeptAndMemberAdapter searchOfDeptAndMemberAdapter; //搜索人与部门适配器
    private EditText search; //搜索编辑框
    private ImageView clearSearch; //清空搜索内容
    private RecyclerView recyclerView; //列表
    private NoDoubleClickTextView cancel, bottomSelectNum, bottomSure; //取消 选择数量 立即选择
    /**
     * selectType is -1 when the extra is missing. totalNum is only passed on to the count display
     * and to the more-results screen.
     */
    private int selectType, totalNum; //选择类型 总数
    /**
     * The unflattened tree, kept so the more-results screen can receive it through the singleton.
     */
    private ArrayList<SingleTeamOrganization> allTeams; //所有团队部门列表
    /**
     * The search filters return these same objects, so a status change made through a search row
     * also shows up here.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>(); //所有部门列表
    private ArrayList<SingleTeamOrganization> searchResultOfDept = new ArrayList<>(); //搜索结果部门列表
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>(); //所有成员列表
    private ArrayList<OrganizationMember> searchResultOfMember = new ArrayList<>(); //搜索结果列表
    /**
     * Rebuilt from entries with status 1 in getBundle and setManyDeptAndManyPerson, and sent out
     * as the selection.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>(); //多选成员列表
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>(); //多选部门列表

    /**
     * Reads the launch extras and seeds the selection state. source_code 1 means the tree arrives
     * through OrganizationSingleTon; it is copied, then the singleton's reference is set to null.
     */
    @Override
    public void getBundle() {
        allTeams = new ArrayList<>(); //所有团队部门列表
        Intent bundle = getIntent();
        if (null != bundle) {
            selectType = bundle.getIntExtra("select_type", -1);
            totalNum = bundle.getIntExtra("total_count", 0);
            //判断本页面启动来源
            int sourceCode = bundle.getIntExtra("source_code", 0);
            if (1 == sourceCode) {
                //从内存重取出 所有的列表
                OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonAllDeptList())) {
                    allTeams.addAll(singleTon.getCommonAllDeptList());
                }
                singleTon.setCommonAllDeptList(null);
            } else {
                allTeams = bundle.getParcelableArrayListExtra("all_list"); //所有团队部门列表
            }
            // Each team is passed with allDeptList and allMemberList to
            // OrganizationManage.setAllDeptAndAllMember. Everything after this point reads those
            // two flat lists.
            allTeams.forEach(one -> OrganizationManage.setAllDeptAndAllMember(one, allDeptList, allMemberList));
            // finish() does not return from this method, so the lines below still run.
            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            //处理已选择的成员
            selectedMemberList = allMemberList.stream()
                    .filter(ou ->
                            ou.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList::new));
            //处理已选择的部门
            selectedDeptList = allDeptList.stream()
                    .filter(ou ->
                            ou.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList::new));

            // Example: user U is selected under department A and also listed under B. The B entry,
            // which has a different keyIndex, becomes 2 and its row will ignore taps.
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                selectedMemberList.forEach(s -> {
                    allMemberList.forEach(a -> {
                        //相同 用户 不同 部门成员 同步
                        if (s.getUserId().equals(a.getUserId())
                                && !s.getKeyIndex().equals(a.getKeyIndex())) {
                            a.setSelectStatus(2);
                        }
                    });
                });

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_search_of_dept_and_member;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.activity_organization_search_of_dept_and_member_search);
        clearSearch = findViewById(R.id.activity_organization_search_of_dept_and_member_searchDelIcon);
        cancel = findViewById(R.id.activity_organization_search_of_dept_and_member_cancel);
        recyclerView = findViewById(R.id.activity_organization_search_of_dept_and_member_recycler);
        bottomSelectNum = findViewById(R.id.activity_organization_search_of_dept_and_member_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_organization_search_of_dept_and_member_bottomSure);
        // Shows the initial count from the selections found in getBundle. initView reads fields
        // that getBundle fills, so it relies on getBundle having run first.
        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        //初始化列表对象
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        //创建适配器
        searchOfDeptAndMemberAdapter = new ManySearchOfDeptAndMemberAdapter(R.layout.item_organization_search_of_dept_and_member,
                searchOfDeptAndMemberList, selectType, this);
        //空布局提示
        searchOfDeptAndMemberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        //设置适配器
        recyclerView.setAdapter(searchOfDeptAndMemberAdapter);
    }

    /**
     * afterTextChanged drives the search, and the row adapter's child clicks open the more-results
     * screens.
     */
    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        searchOfDeptAndMemberAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /***
     * 选择多人多部门时重新筛选 已选部门 已选成员
     *
     * @param deptId 已选部门Id
     */
    public void setManyDeptAndManyPerson(Long deptId) {
        //对已选的成员处理相同成员问题 向上刷新所有父级部门以及选择状态
        OrganizationManage.setMemberUpAllParentDeptStatus(deptId, allDeptList, allMemberList);
        //处理已选部门通过成员选择而刷新
        selectedDeptList = allDeptList.stream()
                .filter(ou ->
                        ou.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));
        //处理已选择的成员
        selectedMemberList = allMemberList.stream()
                .filter(ou ->
                        ou.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));
        // Runs after both lists are rebuilt, so the count matches the current statuses.
        if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        } else {
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size(), selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        }
    }

    /***
     * 搜索 选择多个部门
     *
     * @param datas    列表数据
     * @param position 下标
     */
    public void selectManyMemberDeptClick(List<SingleTeamOrganization> datas,
                                          int position, ManySearchDeptAdapter adapter,
                                          ManySearchMemberAdapter memberAdapter) {
        // Status 0 selects and status 1 deselects. Any other status changes nothing here but still
        // leads to the redraw and recount at the end.
        SingleTeamOrganization ou = datas.get(position);
        Long deptId = ou.getOrganizationId();
        int selectStatus = ou.getSelectStatus();
        if (0 == selectStatus) {
            //选中本级部门
            ou.setSelectStatus(1);
            //拿到 这个部门下 面的所有成员
            List<OrganizationMember> deptDownMember = OrganizationManage.getMemberToDeptId(allDeptList, allMemberList, deptId);
            //处理已选择部门下面的成员
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                // The same sync as in getBundle: every other entry of an already selected user
                // becomes 2.
                selectedMemberList.forEach(s -> {
                    allMemberList.forEach(a -> {
                        //相同 用户 不同 部门成员 同步
                        if (s.getUserId().equals(a.getUserId())
                                && !s.getKeyIndex().equals(a.getKeyIndex())) {
                            a.setSelectStatus(2);
                        }
                    });
                });
                selectedMemberList.addAll(deptDownMember);
            }
        } else if (1 == selectStatus) {
            //取消选中自己和下面所有部门
            ou.setSelectStatus(0);
            // Child departments under deptId are updated by OrganizationManage before the
            // department's members are cleared.
            OrganizationManage.setDeptDownAllChildDeptStatus(deptId, allDeptList, 1);
            //拿本级部门下面的所有成员
            List<OrganizationMember> allMembers = OrganizationManage.getDeptDownMember(allMemberList, deptId, 1);
            allMembers.forEach(all -> all.setSelectStatus(0));
            if (CollectionUtils.isNotEmpty(allMembers)) {
                //对多选部门之前的成员对应列表处理
                allMembers.forEach(all -> {
                    // Clears every entry of those users in the whole member list. Example: user U
                    // is 1 in department D and 2 in department E; deselecting D sets both to 0, so
                    // U can be picked again anywhere.
                    allMemberList.forEach(a -> {
                        //相同 用户 的成员 同步取消
                        if (all.getUserId().equals(a.getUserId())) {
                            a.setSelectStatus(0);
                        }
                    });
                });
                //移除这个部门下面的所有成员列表
                OrganizationManage.removeMemberToDeptId(selectedMemberList, deptId);
            }
        }
        // The order matters: redraw the departments, rebuild the selections and the count, then
        // redraw the member group so it shows the member statuses changed here.
        adapter.notifyDataSetChanged();
        //选择多人多部门
        setManyDeptAndManyPerson(deptId);
        if (null != memberAdapter) {
            memberAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 获取搜索内容
     *
     * @return 搜索框文字
     */
    public String getSearchContent() {
        // The row adapter reads this on every bind, so the child adapters get the text current at
        // that moment.
        return search.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit reruns the whole filter, including the edit made when the clear icon is
        // pressed.
        getSearchResultOfDeptAndMember(s);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == clearSearch.getId()) {//清空搜索内容
            // Clearing fires afterTextChanged with empty text, which hides this icon and empties
            // the results.
            search.getText().clear();
            return;
        }
        if (viewId == cancel.getId()) {//取消
            // Cancel still hands back the current selection, but through a restart of the team
            // screen instead of a result.
            deptAndMember(false);
            return;
        }
        if (viewId == bottomSelectNum.getId()) {//选择数量
            Intent intent = new Intent();
            intent.putExtra("select_type", selectType);
            // source_code 1 is the same flag getBundle uses to take data from the singleton. The
            // lists travel there instead of in extras.
            intent.putExtra("source_code", 1);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            singleTon.setCommonCurrentSelectMemberList(selectedMemberList);
            singleTon.setCommonSelectDeptList(selectedDeptList);
            singleTon.setCommonAllDeptList(allDeptList);
            startActivity(intent, ManyTeamSelectedActivity.class);
            return;
        }
        if (viewId == bottomSure.getId()) {//确定
            deptAndMember(true);
        }
    }

    /**
     * 确定选择 或没选择
     *
     * @param sure 是否点击确定
     */
    private void deptAndMember(boolean sure) {
        // Both paths carry the same two lists. Confirm returns them as the activity result, cancel
        // gives them to the team screen, and finish() closes this screen either way.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        data.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
        if (sure) {//点击确定
            setResult(RESULT_OK, data);
        } else {//点击取消
            jumpToManyTeam(data);
        }
        finish();
    }

    /***
     * 返回列表页面
     *
     * @param data 已选结果
     */
    private void jumpToManyTeam(Intent data) {
        //清除当前页面之前的多人选择列表
        data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // CLEAR_TOP with SINGLE_TOP brings an existing ManyTeamOrganizationActivity to the front
        // and closes the screens above it. The data is delivered through onNewIntent instead of a
        // new instance.
        startActivity(data, ManyTeamOrganizationActivity.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int childViewId = view.getId();
        if (childViewId == R.id.item_organization_search_of_dept_and_member_moreMember) {
            // position indexes the row adapter's data, which holds the member group first and the
            // department group second.
            SearchOfDeptAndMember item = searchOfDeptAndMemberAdapter.getData().get(position);
            int type = item.getType();
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            // Hands over the unflattened tree in the same form that getBundle accepts with
            // source_code 1.
            OrganizationSingleTon.getInstance().setCommonAllDeptList(allTeams);
            intent.putExtra("select_type", selectType);
            intent.putExtra("total_count", totalNum);
            intent.putExtra("content", getSearchContent());
            // Both screens use request code 1. Type 0 is the member group.
            if (type == 0) {
                startActivityForResult(intent, CheckMoreMemberOfManyTeamActivity.class, 1);
            } else {
                startActivityForResult(intent, CheckMoreDeptOfManyTeamActivity.class, 1);
            }
        }
    }

    /***
     * 根据搜索关键字过滤 部门或成员
     *
     * @param s 搜索字符
     */
    private void getSearchResultOfDeptAndMember(Editable s) {
        // Empty text hides the clear icon, and the empty view set in initView shows.
        if (TextUtils.isEmpty(s)) {
            clearSearch.setVisibility(View.GONE);
            searchOfDeptAndMemberList.clear();
            searchOfDeptAndMemberAdapter.setNewData(searchOfDeptAndMemberList);
            return;
        }
        // Text shorter than two bytes in the default charset is ignored and leaves the previous
        // results on screen. With Android's UTF-8 default, one Latin letter (1 byte) is skipped,
        // while one Chinese character (3 bytes) is searched.
        if (s.toString().getBytes().length < 2) {
            return;
        }
        if (clearSearch.getVisibility() != View.VISIBLE) {
            clearSearch.setVisibility(View.VISIBLE);
        }
        // Rebuilt from scratch. The member group is added first, so it sits above the department
        // group whenever both are present.
        searchOfDeptAndMemberList.clear();
        //按某些条件过滤返回数据,这需要用到java8中的过滤
        searchResultOfMember = allMemberList.stream()
                .filter(oum ->
                        oum.getDepartmentMasterName().contains(s)
                                || oum.getUserName().contains(s)
                                || oum.getUserPhone().contains(s)
                )
                .collect(Collectors.toCollection(ArrayList::new));
        // A member matches when its master department name, user name or phone contains the text.
        // For example, typing 138 finds every member whose phone contains 138. A group with no
        // matches is left out.
        if (CollectionUtils.isNotEmpty(searchResultOfMember)) {
            SearchOfDeptAndMember member = new SearchOfDeptAndMember();
            member.setMemberList(searchResultOfMember);
            member.setType(0);
            searchOfDeptAndMemberList.add(member);
        }
        //按某些条件过滤返回数据,这需要用到java8中的过滤
        searchResultOfDept = allDeptList.stream()
                .filter(ou ->
                        ou.getOrganizationName().contains(s)
                )
                .collect(Collectors.toCollection(ArrayList::new));
        // Departments match on their name only.
        if (CollectionUtils.isNotEmpty(searchResultOfDept)) {
            SearchOfDeptAndMember member = new SearchOfDeptAndMember();
            member.setDeptList(searchResultOfDept);
            member.setType(1);
            searchOfDeptAndMemberList.add(member);
        }
        // When both groups are empty the list stays empty and the empty view shows.
        searchOfDeptAndMemberAdapter.setNewData(searchOfDeptAndMemberList);
    }
}
