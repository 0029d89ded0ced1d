/*
 * A multi-select picker for a team's related people. It loads a department tree either by team id
 * or by model code, flattens it into allDeptList and allMemberList, and lets the user move through
 * departments with a breadcrumb bar. The user can tick departments or members, or select
 * everything under the current department. Selection state lives on the member and department
 * objects themselves: refreshAdapter rebuilds the visible slices for currentDeptId, and
 * refreshSelectNum rebuilds the chosen list and the bottom counter. Search and the selected-list
 * screen receive the flat lists through OrganizationSingleTon, and their results are read back in
 * onActivityResult or onNewIntent. Confirming pushes the chosen members and finishes.
 */
package com.velvalor.single_team.select_many_member;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.HttpUtils;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.adapter.SelectManyMemberAdapter;
import com.velvalor.single_team.many_member_search.ManyMemberSearchActivity;
import com.velvalor.single_team.selected_member.SelectedMemberActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Describe: 团队相关人-人员选择-多选
 */
public class SelectManyMemberActivity extends BaseMVPActivity<SelectManyMemberContract.View, SelectManyMemberPresenter> implements SelectManyMemberContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Separator that tells how a preselected entry is matched in getTeamData: with a comma it is
     * compared as a full key index, without one as a bare user id.
     */
    private final String comma = ",";

    /**
     * Team whose people are loaded; -1 is the sentinel for a missing extra, and getBundle closes
     * the screen on it.
     */
    private Long teamId;

    private NoDoubleClickTextView search;

    private DeptBarAdapter deptBarAdapter;

    private RecyclerView deptRecycler;

    private ImageView allSelectIcon;

    /**
     * Shows the direct child departments of currentDeptId; memberAdapter shows the members of that
     * same department.
     */
    private SelectManyMemberToDeptAdapter deptAdapter;
    private SelectManyMemberAdapter memberAdapter;

    /**
     * 底部 选择人数
     */
    private NoDoubleClickTextView selectNum;
    /**
     * 底部 确定
     */
    private NoDoubleClickTextView sure;

    /**
     * Member count of the whole loaded tree, used as the denominator of the bottom counter; it is
     * set once after loading.
     */
    private int totalNum;
    /**
     * True after the select-all icon has ticked everything under currentDeptId. Removing any tick,
     * or changing department through the breadcrumb, clears it through cancelAllSelect.
     */
    private boolean allSelectStatusFlag = false;

    /**
     * Department whose children and members are on screen; getTeamData starts it at the root.
     */
    private Long currentDeptId;

    /**
     * Breadcrumb path from the root to the shown department; joinJunior appends to it and
     * showSelectedDept truncates it.
     */
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    /**
     * Visible slice, reassigned by refreshAdapter on each refresh; adapter positions index into
     * it.
     */
    private List<SingleTeamOrganization> deptAdapterList = new ArrayList<>();
    /**
     * Flat list of every loaded department; the select statuses stored on its items are the
     * department selection state.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();

    private List<OrganizationMember> memberAdapterList = new ArrayList<>();
    /**
     * Flat list of every loaded member; the select statuses on its items are the member selection
     * state that the counter and confirm read.
     */
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Members currently ticked. refreshSelectNum rebuilds it from allMemberList, and the search
     * and selected-list results can replace it.
     */
    private ArrayList<OrganizationMember> currentSelectMemberList = new ArrayList<>();

    /**
     * Root node of the breadcrumb; in the modelCode path it is a node built from the stored
     * company id and name.
     */
    private SingleTeamOrganization singleTeamOrganization;

    /**
     * Key indexes or user ids the caller wants ticked on open; entries that match no loaded member
     * are ignored.
     */
    private ArrayList<String> selectedMemberKeyIndexList = new ArrayList<>();

    /**
     * When non-empty, data is loaded by this code instead of by teamId.
     */
    private String modelCode;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getLongExtra("teamId", -1L);
            modelCode = intent.getStringExtra("model_code");
            selectedMemberKeyIndexList = intent.getStringArrayListExtra("selected_member_list");
            if (-1 == teamId) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_select_many_member;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_member);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        RecyclerView deptBarRecycler = findViewById(R.id.activity_single_select_many_deptBarRecyclerView);

        allSelectIcon = findViewById(R.id.activity_single_select_many_member_allSelectLayoutIcon);
        deptRecycler = findViewById(R.id.activity_single_select_many_deptRecycler);

        RecyclerView memberRecycler = findViewById(R.id.activity_single_select_many_memberRecycler);
        selectNum = findViewById(R.id.activity_single_select_many_member_bottomSelectNum);
        sure = findViewById(R.id.activity_single_select_many_member_bottomSure);

        BaseUtils.initRecyclerView(getContext(), deptBarRecycler, LinearLayoutManager.HORIZONTAL);
        deptBarRecycler.setAdapter(deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar, deptBarList));

        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        deptRecycler.setAdapter(deptAdapter = new SelectManyMemberToDeptAdapter(R.layout.item_single_select_many_member_to_dept, deptAdapterList));
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        memberRecycler.setAdapter(memberAdapter = new SelectManyMemberAdapter(R.layout.item_single_select_many_member, memberAdapterList));
    }

    @Override
    protected void initData() {
        // Chooses the loader: team-based by default, model-code-based when the caller passed a
        // code.
        if (TextUtils.isEmpty(modelCode)) {
            getTeamData();
        } else {
            getTeamDataToModelCode();
        }
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        sure.setOnClickListener(this);
        allSelectIcon.setOnClickListener(this);

        deptBarAdapter.setOnItemClickListener(this);
        deptAdapter.setOnItemClickListener(this);
        deptAdapter.setOnItemChildClickListener(this);
        memberAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search gets the current department through the Intent, but gets the flat lists and
        // selection through the shared singleton. source_code 1 tells it to use that path, and
        // request code 1 is the one onActivityResult handles.
        if (search.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("id", currentDeptId);
            intent.putExtra("source_code", 1);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            singleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
            singleTon.setCommonAllMemberList(allMemberList);
            singleTon.setCommonAllDeptList(allDeptList);

            startActivityForResult(intent, ManyMemberSearchActivity.class, 1);
        } else if (allSelectIcon.getId() == id) {
            clickAllSelect();
        } else if (selectNum.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            singleTon.setCommonAllMemberList(allMemberList);
            singleTon.setCommonAllDeptList(allDeptList);
            singleTon.setCommonCurrentSelectMemberList(currentSelectMemberList);
            startActivity(intent, SelectedMemberActivity.class);
        } else if (sure.getId() == id) {
            sure();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row's "next" child view drills into the department; tapping the row itself
        // toggles its selection in onItemClick.
        if (adapter.equals(deptAdapter)) {
            if (view.getId() == R.id.item_single_select_many_member_to_dept_next) {
                joinJunior(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(deptBarAdapter)) {
            showSelectedDept(position);
        } else if (adapter.equals(deptAdapter)) {
            clickDept(position);
        } else if (adapter.equals(memberAdapter)) {
            clickMember(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the search request (code 1) are handled; cancelled or other results
        // leave the screen unchanged.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            if (data != null) {
                boolean flag = data.getBooleanExtra("flag", false);

                int sourceCode = data.getIntExtra("source_code", 0);

                // flag true means the other screen confirmed. The selection it returned is adopted
                // and this screen finishes at once through sure(). Otherwise only the lists are
                // refreshed from the returned data.
                if (flag) {
                    // source_code 1 means the selection came through the singleton. The
                    // singleton's copy is cleared after copying so a later screen does not pick up
                    // stale data.
                    if (sourceCode == 1) {
                        OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                        currentSelectMemberList.clear();
                        if (CollectionUtils.isNotEmpty(singleTon.getCommonCurrentSelectMemberList())) {
                            currentSelectMemberList.addAll(singleTon.getCommonCurrentSelectMemberList());
                            singleTon.setCommonCurrentSelectMemberList(null);
                        }
                    } else {
                        currentSelectMemberList = data.getParcelableArrayListExtra("selected_member_list");
                    }

                    sure();
                } else {
                    backRefreshList(data);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Same source_code convention as onActivityResult. Here the screen always stays open,
            // and the lists and counters are refreshed.
            int sourceCode = intent.getIntExtra("source_code", 0);
            if (sourceCode == 1) {
                OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                currentSelectMemberList.clear();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonCurrentSelectMemberList())) {
                    currentSelectMemberList.addAll(singleTon.getCommonCurrentSelectMemberList());
                    singleTon.setCommonCurrentSelectMemberList(null);
                }
            } else {
                currentSelectMemberList = intent.getParcelableArrayListExtra("selected_member_list");
            }

            backRefreshList(intent);
        }
    }

    /**
     * 获取单团的 团队相关人-部门、人员
     */
    private void getTeamData() {
        // Runs asynchronously; an empty response leaves the screen and counter as initialised.
        HttpUtils.getSingleTeamMember(getContext(), getNetTag(), teamId, data -> {
            if (CollectionUtils.isEmpty(data)) {
                return;
            }

            singleTeamOrganization = new SingleTeamOrganization();
            for (OrganizationBean bean : data) {
                // Type 0 marks the root organization. Its id string becomes a Long, or null when
                // blank. Only when it has children is the node replaced by the subtree
                // OrganizationManage builds with parent id "0".
                if (bean.getType() == 0) {
                    singleTeamOrganization.setOrganizationName(bean.getName());
                    singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(bean.getId()) ? null : Long.parseLong(bean.getId()));

                    if (CollectionUtils.isEmpty(bean.getChild())) {
                        continue;
                    }

                    singleTeamOrganization = OrganizationManage.setDepartmentAndPersonData(bean.getId(), bean.getName(), "0", bean);
                }
            }

            // The root becomes the shown department and the first breadcrumb entry before the tree
            // is flattened.
            currentDeptId = singleTeamOrganization.getOrganizationId();
            deptBarList.add(singleTeamOrganization);

            OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);
            // Taken after flattening, so it counts every member in the tree, not only the root's
            // direct members.
            totalNum = allMemberList.size();

            // Pre-ticks the requested members. An entry such as "12" has no comma and matches the
            // member whose user id prints as "12". An entry with a comma must equal getKeyIndex.
            // Only the first match is ticked.
            if (CollectionUtils.isNotEmpty(selectedMemberKeyIndexList)) {
                selectedMemberKeyIndexList.forEach(keyIndex -> {
                    Optional<OrganizationMember> findFirst;
                    if (keyIndex.contains(comma)) {
                        findFirst = allMemberList.stream().filter(microOrgMember -> TextUtils.equals(keyIndex, microOrgMember.getKeyIndex())).findFirst();
                    } else {
                        findFirst = allMemberList.stream().filter(microOrgMember -> TextUtils.equals(keyIndex, String.valueOf(microOrgMember.getUserId()))).findFirst();
                    }
                    if (findFirst.isPresent()) {
                        OrganizationMember microOrgMember = findFirst.get();
                        microOrgMember.setSelectStatus(SelectStatus.SELECTED.getCode());
                    }
                });
            }

            // Lists are rebuilt before the counter so both reflect the pre-ticked statuses.
            refreshAdapter();
            refreshSelectNum();
        });
    }

    /**
     * 获取单团的 团队相关人-部门、人员 按照 "modelCode" 获取数据
     */
    private void getTeamDataToModelCode() {
        HttpUtils.getManyDeptToModelCode(getContext(), getNetTag(), modelCode, data -> {
            // With nothing to pick from, the user gets a message and the screen closes instead of
            // showing empty lists.
            if (CollectionUtils.isEmpty(data)) {
                ToastUtils.show("暂无负责数据");
                finish();
                return;
            }

            // Each returned organization is flattened into the same two lists, so several trees
            // share one screen and one counter.
            data.forEach(organization -> OrganizationManage.setAllDeptAndAllMember(organization, allDeptList, allMemberList));

            // There is no single root here, so the breadcrumb root is built from the stored
            // company id and name. Unlike getTeamData, this path does not assign currentDeptId;
            // tapping the first breadcrumb entry later sets it to this node's id.
            singleTeamOrganization = new SingleTeamOrganization();
            singleTeamOrganization.setOrganizationId(Long.parseLong(SharedUtils.getCompanyId()));
            singleTeamOrganization.setOrganizationName(SharedUtils.getCompanyName());
            deptBarList.add(singleTeamOrganization);

            totalNum = allMemberList.size();

            // Unlike getTeamData, every entry here is compared with the key index only, never with
            // the user id.
            if (CollectionUtils.isNotEmpty(selectedMemberKeyIndexList)) {
                selectedMemberKeyIndexList.forEach(keyIndex -> {
                    Optional<OrganizationMember> findFirst = allMemberList.stream().filter(microOrgMember -> TextUtils.equals(keyIndex, microOrgMember.getKeyIndex())).findFirst();
                    if (findFirst.isPresent()) {
                        OrganizationMember microOrgMember = findFirst.get();
                        microOrgMember.setSelectStatus(SelectStatus.SELECTED.getCode());
                    }
                });
            }

            refreshAdapter();
            refreshSelectNum();
        });
    }

    /**
     * 加入次级部门
     *
     * @param position deptAdapter 的 position
     */
    private void joinJunior(int position) {
        // Drilling in appends the department to the breadcrumb and shows its children. Ticks and
        // the select-all flag are left as they are.
        SingleTeamOrganization item = deptAdapterList.get(position);
        deptBarList.add(item);
        currentDeptId = item.getOrganizationId();
        refreshAdapter();
    }

    /**
     * 点击已选部门, 显示点击部门
     *
     * @param position deptBarAdapter 的 position
     */
    private void showSelectedDept(int position) {
        // Truncates the breadcrumb after the tapped entry: with path [root, A, B], tapping index 1
        // leaves [root, A] and shows A's contents.
        deptBarList = deptBarList.subList(0, position + 1);
        // Index 0 reads the id from the root node rather than from the list.
        if (position == 0) {
            currentDeptId = singleTeamOrganization.getOrganizationId();
        } else {
            currentDeptId = deptBarList.get(position).getOrganizationId();
        }
        // Select-all referred to the department that was shown before, so it is reset when moving
        // up the breadcrumb.
        cancelAllSelect();
        refreshAdapter();
    }

    /**
     * 点击部门
     *
     * @param position deptAdapter 的 position
     */
    private void clickDept(int position) {
        SingleTeamOrganization item = deptAdapterList.get(position);
        int selectStatus = item.getSelectStatus();
        // Departments marked FORBID cannot be toggled at all.
        if (SelectStatus.FORBID.getCode() == selectStatus) {
            return;
        }

        int selectCode = SelectStatus.SELECTED.getCode();
        // A ticked department is unticked and select-all is cleared; any other department is
        // ticked. The chosen status is passed to OrganizationManage for the departments and
        // members under organizationId in the flat lists.
        if (SelectStatus.SELECTED.getCode() == selectStatus) {
            selectCode = SelectStatus.SELECT.getCode();
            cancelAllSelect();
        }

        Long organizationId = item.getOrganizationId();
        OrganizationManage.downCancelOrChecked(organizationId, selectCode, allDeptList);
        OrganizationManage.downCancelOrCheckedMember(organizationId, selectCode, allMemberList);
        // Only this row is redrawn, then the counter is recomputed from the updated member
        // statuses.
        deptAdapter.notifyItemChanged(position);
        refreshSelectNum();
    }

    /**
     * 点击成员
     *
     * @param position memberAdapter 的 position
     */
    private void clickMember(int position) {
        OrganizationMember organizationMember = memberAdapterList.get(position);

        int selectCode = SelectStatus.SELECTED.getCode();
        // Toggles like clickDept. The member is changed by key index in allMemberList, so the flat
        // list entry the counter reads is updated.
        if (SelectStatus.SELECTED.getCode() == organizationMember.getSelectStatus()) {
            selectCode = SelectStatus.SELECT.getCode();
            cancelAllSelect();
        }

        OrganizationManage.changeCurrentMemberStatus(organizationMember.getKeyIndex(), selectCode, allMemberList);
        memberAdapter.notifyItemChanged(position);
        refreshSelectNum();
    }

    /**
     * 刷新已选择人数
     */
    private void refreshSelectNum() {
        // Rebuilt from the statuses in allMemberList, replacing whatever list this field held
        // before.
        currentSelectMemberList = OrganizationManage.queryAllSelectedMemberList(allMemberList);

        // Updates the bottom count and confirm button from the selected count against totalNum.
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectMemberList.size(), totalNum);
    }

    /**
     * 刷新列表
     */
    private void refreshAdapter() {
        deptBarAdapter.setNewData(deptBarList);

        // The department list is hidden when the shown department has no children.
        deptAdapterList = OrganizationManage.getCurrentDeptDownDept(currentDeptId, allDeptList);

        if (CollectionUtils.isEmpty(deptAdapterList)) {
            deptRecycler.setVisibility(View.GONE);
        } else {
            deptRecycler.setVisibility(View.VISIBLE);
            deptAdapter.setNewData(deptAdapterList);
        }

        // Members of the shown department are read from the flat list, so their ticks reflect
        // every earlier change.
        memberAdapterList = OrganizationManage.getCurrentDeptDownMember(currentDeptId, allMemberList);

        memberAdapter.setNewData(memberAdapterList);
    }

    /**
     * 点击全选
     */
    private void clickAllSelect() {
        // Select-all toggles. The first tap ticks (SELECTED) every department and member under
        // currentDeptId, and the next tap unticks them (SELECT).
        int selectCode = SelectStatus.SELECTED.getCode();
        if (allSelectStatusFlag) {
            selectCode = SelectStatus.SELECT.getCode();
        }

        OrganizationManage.downCancelOrChecked(currentDeptId, selectCode, allDeptList);
        OrganizationManage.downCancelOrCheckedMember(currentDeptId, selectCode, allMemberList);

        // The status code doubles as the icon's image level, the same convention the department
        // rows use.
        allSelectIcon.setImageLevel(selectCode);

        allSelectStatusFlag = !allSelectStatusFlag;

        // The full lists are rebuilt here, not a single row, since a whole subtree may have
        // changed.
        refreshAdapter();

        refreshSelectNum();
    }

    /**
     * 确定
     */
    private void sure() {
        // Hands the chosen members to OrganizationManage before closing.
        OrganizationManage.pushMemberData(currentSelectMemberList);
        finish();
    }

    /**
     * 取消 全选
     */
    private void cancelAllSelect() {
        // Acts only when select-all is on, so calling it after a tick is removed is harmless
        // otherwise.
        if (allSelectStatusFlag) {
            allSelectIcon.setImageLevel(SelectStatus.SELECT.getCode());
            allSelectStatusFlag = false;
        }
    }

    /**
     * 回退刷新列表
     *
     * @param data 返回数据
     */
    private void backRefreshList(Intent data) {
        // source_code 1 takes both flat lists from the singleton and clears them there. Any other
        // source reads them from the all_member_list and all_dept_list Parcelable extras.
        int sourceCode = data.getIntExtra("source_code", 0);
        if (sourceCode == 1) {
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            allMemberList.clear();
            if (CollectionUtils.isNotEmpty(singleTon.getCommonAllMemberList())) {
                allMemberList.addAll(singleTon.getCommonAllMemberList());
                singleTon.setCommonAllMemberList(null);
            }

            allDeptList.clear();
            if (CollectionUtils.isNotEmpty(singleTon.getCommonAllDeptList())) {
                allDeptList.addAll(singleTon.getCommonAllDeptList());
                singleTon.setCommonAllDeptList(null);
            }

        } else {
            allMemberList = data.getParcelableArrayListExtra("all_member_list");
            allDeptList = data.getParcelableArrayListExtra("all_dept_list");
        }

        refreshAdapter();

        refreshSelectNum();

        // If select-all was on, it is switched off when any member or sub-department under
        // currentDeptId came back unticked (SELECT), so the icon matches the returned data.
        if (allSelectStatusFlag) {
            List<OrganizationMember> currentDeptDownAllMember = OrganizationManage.getCurrentDeptDownAllMember(currentDeptId, allMemberList);
            if (currentDeptDownAllMember.stream().anyMatch(microOrgMember -> SelectStatus.SELECT.getCode() == microOrgMember.getSelectStatus())) {
                cancelAllSelect();
            } else {
                List<SingleTeamOrganization> currentDeptDownAllDept = OrganizationManage.getCurrentDeptDownAllDept(currentDeptId, allDeptList);
                if (currentDeptDownAllDept.stream().anyMatch(microOrganization -> SelectStatus.SELECT.getCode() == microOrganization.getSelectStatus())) {
                    cancelAllSelect();
                }
            }
        }
    }

}
