/*
 * Runs a search-and-pick screen over one team's organization tree. getBundle reads the select mode
 * and the tree from the intent or the singleton, flattens the tree into full department and member
 * lists, and keeps only entries under the current department as searchable. initView and initData
 * rely on those lists and on the mode, so getBundle's work must come first. Each edit of the
 * search box filters the searchable list into a result list that one of the two adapters shows. A
 * tap either returns a single item at once or toggles its selectStatus, spreads the change through
 * OrganizationManage, rebuilds the selected lists and refreshes the bottom counter. Cancel, back
 * and confirm all return both selected lists.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_select;

import android.content.Intent;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.single_team_selected.SelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Serves as its own text watcher, click listener and item-click listener, so every callback reads
 * and writes the same list fields.
 */
public class OrganizationSearchSelectActivity extends BaseMVPActivity<OrganizationSearchSelectContract.View, OrganizationSearchSelectPresenter>
        implements OrganizationSearchSelectContract.View, TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 所有部门列表
     **/
    private List<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * 被选中的部门列表
     **/
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
    /**
     * 可搜索部门列表
     **/
    private List<SingleTeamOrganization> canSearchDeptList = new ArrayList<>();
    /**
     * 搜索结果部门列表
     **/
    private List<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();
    /**
     * 所有人员列表
     **/
    private List<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * 被选中的人员列表
     **/
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    /**
     * 可搜索人员列表
     **/
    private List<OrganizationMember> canSearchMemberList = new ArrayList<>();
    /**
     * 搜索结果人员列表
     **/
    private List<OrganizationMember> searchResultOfMember = new ArrayList<>();

    /**
     * Stays -1 when the intent lacks select_type, which makes getBundle close the screen.
     */
    private int selectType;
    /**
     * Passed through to refreshSelectedNum together with the counts.
     */
    private int totalNum;

    /**
     * 当前操作页之前操作过的数量
     **/
    private int operationSelectNum;
    /**
     * 底部视图
     **/
    private ConstraintLayout bottomLayout;
    private NoDoubleClickTextView cancel, bottomSelectNum, bottomSure;
    private RecyclerView deptRecycler, memberRecycler;
    private ImageView clearSearch;
    private EditText search;
    private OrganizationSearchDeptAdapter searchDeptAdapter;
    private OrganizationSearchMemberAdapter searchMemberAdapter;
    /**
     * When empty, the searchable lists stay empty, so no search ever finds anything.
     */
    private String currentDeptId;

    private SingleTeamOrganization singleTeamOrganization;
    private boolean isManyTeam;

    @Override
    protected String setTopBarTitle() {
        // No title is needed because initView hides the top bar.
        return null;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            selectType = intent.getIntExtra("select_type", -1);
            int sourceCode = intent.getIntExtra("source_code", 0);
            // Source code 1 takes the tree from the singleton and then clears it there, so a later
            // launch cannot pick up a stale tree.
            if (sourceCode == 1) {
                singleTeamOrganization = OrganizationSingleTon.getInstance().getCommonSingleTeamOrganization();
                OrganizationSingleTon.getInstance().setCommonSingleTeamOrganization(null);
            } else {
                singleTeamOrganization = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            }
            currentDeptId = intent.getStringExtra("current_dept_id");

            totalNum = intent.getIntExtra("total_count", 0);
            isManyTeam = intent.getBooleanExtra("flag", false);
            operationSelectNum = intent.getIntExtra("num", 0);
            // finish only schedules the close; the statements after it still run with the mode set
            // to -1.
            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
            if (!TextUtils.isEmpty(currentDeptId)) {
                // Fills allDeptList and allMemberList from the tree; every filter below reads
                // those two lists.
                OrganizationManage.setAllDeptAndAllMember(singleTeamOrganization, allDeptList, allMemberList);
                // Status 1 means selected, so these lists hold the selections carried in with the
                // tree.
                selectedMemberList = allMemberList.stream().filter(organizationMember -> organizationMember.getSelectStatus() == 1)
                        .collect(Collectors.toCollection(ArrayList::new));
                selectedDeptList = allDeptList.stream().filter(singleTeamOrganization -> singleTeamOrganization.getSelectStatus() == 1)
                        .collect(Collectors.toCollection(ArrayList::new));
                /**获取当前部门可选人员列表**/
                canSearchMemberList = allMemberList.stream().filter(organizationMember -> OrganizationManage.dictIndexHasId(organizationMember.getDictIndex(), currentDeptId)).collect(Collectors.toList());
                /**获取当前部门可选部门列表**/
                canSearchDeptList = allDeptList.stream().filter(singleTeamOrganization ->
                        !TextUtils.equals(String.valueOf(singleTeamOrganization.getOrganizationId()), currentDeptId)
                                && OrganizationManage.dictIndexHasId(singleTeamOrganization.getDictIndex(), currentDeptId)).collect(Collectors.toList());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_search_select;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.activity_organization_search_select_search);
        clearSearch = findViewById(R.id.activity_organization_search_select_searchDelIcon);
        cancel = findViewById(R.id.activity_organization_search_select_cancel);
        deptRecycler = findViewById(R.id.activity_organization_search_select_deptRecycler);
        memberRecycler = findViewById(R.id.activity_organization_search_select_personRecycler);
        bottomSelectNum = findViewById(R.id.activity_organization_search_select_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_organization_search_select_bottomSure);
        bottomLayout = findViewById(R.id.activity_organization_search_select_bottomLayout);
        /**初始化多部门多人选择状态下的数量**/
        if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                || SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType
        ) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            // Example: 2 selected members, 1 selected department and operationSelectNum 3 pass 5
            // and 4.
            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum
                    , selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }

    }

    @Override
    protected void initData() {
        /**初始化适配器**/
        if (SelectType.SINGLE_TEAM_MANY_PERSON != selectType
                && SelectType.SINGLE_TEAM_SINGLE_PERSON != selectType
                && SelectType.MANY_TEAM_MANY_PERSON != selectType
                && SelectType.MANY_TEAM_SINGLE_PERSON != selectType) {
            memberRecycler.setVisibility(View.GONE);
            initDeptAdapter();
        } else {
            deptRecycler.setVisibility(View.GONE);
            initMemberAdapter();
        }
    }

    private void initMemberAdapter() {
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        // The result list is handed in first, and the activity is passed so each bind reads the
        // live search text for highlighting.
        searchMemberAdapter = new OrganizationSearchMemberAdapter(R.layout.item_organization_search_member, searchResultOfMember, selectType, this);
        View emptyView = BaseUtils.getEmptyView(getContext(), false, "\u6682\u65e0\u6570\u636e");
        searchMemberAdapter.setEmptyView(emptyView);
        memberRecycler.setAdapter(searchMemberAdapter);
        searchMemberAdapter.setOnItemClickListener(this);
    }

    private void initDeptAdapter() {
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        searchDeptAdapter = new OrganizationSearchDeptAdapter(R.layout.item_organization_search_dept, searchResultOfDept, selectType, this);
        View emptyView = BaseUtils.getEmptyView(getContext(), false, "\u6682\u65e0\u6570\u636e");
        searchDeptAdapter.setEmptyView(emptyView);
        deptRecycler.setAdapter(searchDeptAdapter);
        searchDeptAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        bottomSelectNum.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
    }

    /**
     * 员工或部门item 点击事件
     ***/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapters are told apart by identity, because both report to this one listener.
        if (adapter.equals(searchMemberAdapter)) {
            OrganizationMember item = searchMemberAdapter.getData().get(position);
            int selectStatus = item.getSelectStatus();
            /**禁用状态不能进行任何操作**/
            if (2 == selectStatus) {
                return;
            }
            if (SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                    || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
                Intent intent = new Intent();
                // Single-person modes return the tapped member as the bean extra with result code
                // 1 and close.
                intent.putExtra("bean", (Serializable) item);
                setResult(1, intent);
                finish();
                return;
            }

            // Only 0 and 1 toggle; any other status is left as it is but still triggers the
            // refresh below.
            if (0 == selectStatus) {
                item.setSelectStatus(1);
            } else if (1 == selectStatus) {
                item.setSelectStatus(0);
            }
            searchMemberAdapter.notifyItemChanged(position);
            // The member's master department id lets parent departments update, and the counts are
            // then rebuilt from the full lists.
            setManyDeptAndManyPerson(item.getDepartmentIdMaster());
        } else if (adapter.equals(searchDeptAdapter)) {
            // Reading from searchResultOfDept matches the adapter's rows, because setNewData was
            // given this same list.
            SingleTeamOrganization item = searchResultOfDept.get(position);
            int selectStatus = item.getSelectStatus();
            if (2 == selectStatus) {
                return;
            }
            if (SelectType.SINGLE_TEAM_SINGLE_DEPT == selectType
                    || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) item);
                setResult(1, intent);
                finish();
                return;
            }

            if (0 == selectStatus) {
                item.setSelectStatus(1);
            } else if (1 == selectStatus) {
                item.setSelectStatus(0);
            }
            /**处理下游部门**/
            OrganizationManage.setDeptDownAllChildDeptStatus(item.getOrganizationId(), allDeptList, selectStatus);
            /**设置父部门状态**/
            OrganizationManage.setDeptUpAllParentDeptStatus(item.getOrganizationPid(), allDeptList);
            // A full refresh is used because child and parent departments in the visible results
            // may also have changed status.
            searchDeptAdapter.notifyDataSetChanged();
            // Only the department list is rebuilt here; the member list keeps its last value.
            selectedDeptList = allDeptList.stream().filter(singleTeamOrganization -> singleTeamOrganization.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList::new));

            OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum
                    , selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
        }
    }

    private void setManyDeptAndManyPerson(Long ids) {
        // Rebuilding from the full lists rather than the search results keeps selections made
        // outside the current results in the count.
        OrganizationManage.setMemberUpAllParentDeptStatus(ids, allDeptList, allMemberList);
        selectedDeptList = allDeptList.stream().filter(singleTeamOrganization -> singleTeamOrganization.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));
        selectedMemberList = allMemberList.stream().filter(organizationMember -> organizationMember.getSelectStatus() == 1)
                .collect(Collectors.toCollection(ArrayList::new));

        OrganizationManage.refreshSelectedNum(getContext(), selectType, selectedMemberList.size() + operationSelectNum
                , selectedDeptList.size() + operationSelectNum, bottomSelectNum, bottomSure, totalNum);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType
                || SelectType.SINGLE_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            getSearchResultOfMember(s);
        } else {
            getSearchResultOfDept(s);
        }
    }

    /**
     * The adapters call this on each bind, so highlights follow the current text.
     */
    public String getSearchContent() {
        return this.search.getText().toString();
    }

    /**
     * 搜索员工
     */
    private void getSearchResultOfMember(Editable s) {
        // Matching is a case-sensitive substring test on department name, user name or phone; null
        // fields are skipped. Example: typing 138 matches any member whose phone contains 138.
        if (!TextUtils.isEmpty(s)) {
            if (clearSearch.getVisibility() != View.VISIBLE) {
                clearSearch.setVisibility(View.VISIBLE);
            }
            searchResultOfMember = canSearchMemberList.stream().filter(organizationMember -> (organizationMember.getDepartmentMasterName() != null
                    && organizationMember.getDepartmentMasterName().contains(s)) || (organizationMember.getUserName() != null
                    && organizationMember.getUserName().contains(s)) || (organizationMember.getUserPhone() != null
                    && organizationMember.getUserPhone().contains(s))).collect(Collectors.toList());
        } else {
            clearSearch.setVisibility(View.GONE);
            // Emptying the list the adapter is showing leaves an empty result, not the last
            // matches.
            searchResultOfMember.clear();
        }
        searchMemberAdapter.setNewData(searchResultOfMember);
    }

    /**
     * 搜索部门
     */
    private void getSearchResultOfDept(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            if (clearSearch.getVisibility() != View.VISIBLE) {
                clearSearch.setVisibility(View.VISIBLE);
            }
            // Departments match on name only, and the name is read without a null check.
            searchResultOfDept = canSearchDeptList.stream().filter(singleTeamOrganization -> singleTeamOrganization.getOrganizationName().contains(s)).collect(Collectors.toList());
        } else {
            clearSearch.setVisibility(View.GONE);
            searchResultOfDept.clear();
        }
        searchDeptAdapter.setNewData(searchResultOfDept);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        /**清除搜索搜索记录**/
        if (i == clearSearch.getId()) {
            // Clearing the text fires afterTextChanged with an empty value, which hides this icon
            // and empties the results.
            this.search.getText().clear();
        } else if (cancel.getId() == i) {
            // Cancel returns the current selections under result code -1.
            backOrSure(-1);
        }
        /**查看已选部门或者人员**/
        if (i == this.bottomSelectNum.getId()) {
            Intent intent = new Intent();
            intent.putExtra("type", selectType);
            // Member modes send only the selected members; many-department modes also send the
            // full department list; other modes send only the type.
            if (SelectType.SINGLE_TEAM_MANY_PERSON == selectType || SelectType.MANY_TEAM_MANY_PERSON == selectType) {
                intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
            } else if (SelectType.SINGLE_TEAM_MANY_DEPT == selectType || SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
                intent.putParcelableArrayListExtra("all_dept_list", (ArrayList<? extends Parcelable>) allDeptList);
            }
            startActivity(intent, SelectedActivity.class);
        } else if (i == this.bottomSure.getId()) {
            backOrSure(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like cancel, and returning true keeps the default back handling from
        // also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOrSure(-1);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both lists are always sent whatever the mode; callers tell cancel (-1) from confirm (1) by
     * the result code, while single picks use code 1 with a bean extra.
     */
    private void backOrSure(int resultCode) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
        setResult(resultCode, intent);
        finish();
    }
}
