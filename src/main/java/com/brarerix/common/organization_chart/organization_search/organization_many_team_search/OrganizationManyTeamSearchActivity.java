/*
 * Runs a search-and-select screen over departments and members from several teams. getBundle
 * builds flat department and member lists from the intent or from OrganizationSingleTon and
 * derives the current selection; initView and initData then use selectType to show the bottom bar
 * and build either the member list or the department list. Each keystroke filters the flat lists
 * into a result list that the adapter displays. A tap toggles an item's select status, updates
 * related items, recomputes the selection from the full lists and refreshes the bottom counter.
 * The selection leaves through the activity result, a jump back to ManyTeamOrganizationActivity,
 * or the singleton.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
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
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class OrganizationManyTeamSearchActivity extends BaseMVPActivity<OrganizationManyTeamSearchContract.View, OrganizationManyTeamSearchPresenter>
        implements OrganizationManyTeamSearchContract.View, BaseQuickAdapter.OnItemClickListener,
        TextWatcher, View.OnClickListener {

    private EditText search;
    private ImageView clearSearch;
    private NoDoubleClickTextView cancel;
    private RecyclerView deptRecycler;
    private RecyclerView memberRecycler;
    private NoDoubleClickTextView bottomSelectNum;
    private NoDoubleClickTextView bottomSure;
    private ConstraintLayout bottomLayout;

    /**
     * Flat lists filled in getBundle; every search result and every selection list is built from
     * these, so they share the same objects.
     */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private List<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();
    private List<OrganizationMember> allMemberList = new ArrayList<>();
    private List<OrganizationMember> searchResultOfMember = new ArrayList<>();

    /**
     * Always rebuilt by filtering the flat lists for status 1, never edited in place.
     */
    private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
    private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();

    private ManySearchDeptAdapter searchDeptAdapter;
    private ManySearchMemberAdapter searchMemberAdapter;

    /**
     * Defaults to -1 when the intent has no select type, which matches none of the branches below.
     */
    private int selectType;
    /**
     * Passed through unchanged to OrganizationManage.refreshSelectedNum with the selected counts.
     */
    private int totalNum;


    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            totalNum = intent.getIntExtra("total_count",
                    0);
            selectType = intent.getIntExtra("select_type",
                    -1);
            int sourceCode = intent.getIntExtra("source_code",
                    0);

            // Local list of top-level entries that shadows the field; the field of the same name
            // receives the flattened result below.
            ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
            if (sourceCode == 1) {
                OrganizationSingleTon ost = OrganizationSingleTon.getInstance();
                if (CollectionUtils.isNotEmpty(ost.getCommonAllDeptList())) {
                    allDeptList.addAll(ost.getCommonAllDeptList());
                }
                // The singleton list is cleared right after the copy, so it only serves one
                // hand-off.
                ost.setCommonAllDeptList(null);//清空

            } else {
                allDeptList = intent.getParcelableArrayListExtra("all_list");
            }
            // Each top-level entry is handed with the two field lists to setAllDeptAndAllMember,
            // and every later step reads from those fields.
            allDeptList.forEach(organization -> {
                OrganizationManage.setAllDeptAndAllMember(organization, this.allDeptList, allMemberList);
            });


            selectedMemberList = allMemberList.stream()
                    .filter(member -> member.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList<OrganizationMember>::new));
            if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {

                // Departments count as selected only in the two modes that can select departments;
                // otherwise selectedDeptList stays empty.
                selectedDeptList = this.allDeptList.stream()
                        .filter(organization -> organization.getSelectStatus() == 1)
                        .collect(Collectors.toCollection(ArrayList<SingleTeamOrganization>::new));

            }

            // the same user appearing in another department is marked with status 2
            if (CollectionUtils.isNotEmpty(selectedMemberList)) {
                // Example: user U selected under department A (keyIndex kA) and also listed under
                // B (kB): B's entry gets status 2, and onItemClick ignores taps on status 2.
                selectedMemberList.forEach(selectedMember -> allMemberList.forEach(currentMember -> {
                    if (selectedMember.getUserId().equals(currentMember.getUserId())) {
                        if (!selectedMember.getKeyIndex().equals(currentMember.getKeyIndex())) {
                            currentMember.setSelectStatus(2);
                        }
                    }
                }));
            }

        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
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


        // initView reads selectType and the selected lists, so it relies on getBundle having
        // filled them.
        if (SelectType.MANY_TEAM_SINGLE_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            OrganizationManage.refreshSelectedNum(getContext(),
                    selectType,
                    selectedMemberList.size(),
                    selectedDeptList.size(),
                    bottomSelectNum, bottomSure,
                    totalNum);
        }


    }

    @Override
    protected void initData() {
        // Only the four many-team person and department modes build an adapter; in any other mode
        // both adapters stay null, which afterTextChanged has to allow for.
        if (SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            deptRecycler.setVisibility(View.GONE);
            initMemberAdapter();

        } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            memberRecycler.setVisibility(View.GONE);
            initDeptAdapter();
        }
    }

    private void initMemberAdapter() {
        BaseUtils.initRecyclerView(getContext(), memberRecycler);
        // The adapter holds the current result list object; searches swap in a new list through
        // setNewData.
        searchMemberAdapter = new ManySearchMemberAdapter(R.layout.item_organization_search_member,
                searchResultOfMember,
                selectType,
                this);
        searchMemberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        memberRecycler.setAdapter(searchMemberAdapter);

        searchMemberAdapter.setOnItemClickListener(this);
    }

    private void initDeptAdapter() {
        BaseUtils.initRecyclerView(getContext(), deptRecycler);
        searchDeptAdapter = new ManySearchDeptAdapter(R.layout.item_organization_search_dept,
                searchResultOfDept,
                selectType, this);
        searchDeptAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        deptRecycler.setAdapter(searchDeptAdapter);

        searchDeptAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        bottomSelectNum.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the current result list, which is the same list object handed to
        // the tapped adapter.
        if (adapter.equals(searchMemberAdapter)) {
            OrganizationMember currentMember = searchResultOfMember.get(position);
            int selectStatus = currentMember.getSelectStatus();
            if (2 == selectStatus) {
                return;
            }

            // In single-person mode a tap returns the member at once with result code 1 under
            // "bean" and closes the screen.
            if (SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) currentMember);
                setResult(1, intent);
                finish();
                return;
            }

            // Toggles only between 0 and 1; selectStatus keeps the value from before the toggle
            // for the steps below.
            if (1 == selectStatus) {
                currentMember.setSelectStatus(0);
            } else if (selectStatus == 0) {
                currentMember.setSelectStatus(1);
            }

            // Example: U shown under A and B, both 0; tapping A sets A to 1 and B to 2. Tapping A
            // again sets A to 0 and B back to 0. Only entries in the current results are changed.
            searchResultOfMember.forEach(member -> {
                if (member.getUserId().equals(currentMember.getUserId())) {
                    //不改变当前位置的
                    if (!member.getKeyIndex().equals(currentMember.getKeyIndex())) {
                        //全选，对相同改成半选
                        if (selectStatus == 0) {
                            member.setSelectStatus(2);
                        } else
                            //全选 -> 没选，对相同改成 无选
                            if (selectStatus == 1) {
                                member.setSelectStatus(0);
                            }
                    }
                }
            });
            searchMemberAdapter.notifyDataSetChanged();

            // Recomputed from allMemberList, which holds the same objects as the results, so the
            // toggles above are counted.
            selectedMemberList = allMemberList.stream()
                    .filter(member -> member.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList<OrganizationMember>::new));
            OrganizationManage.refreshSelectedNum(getContext(),
                    selectType,
                    selectedMemberList.size(),
                    selectedDeptList.size(),
                    bottomSelectNum, bottomSure, totalNum);
        } else if (adapter.equals(searchDeptAdapter)) {
            SingleTeamOrganization currentOrganization = searchResultOfDept.get(position);
            int selectStatus = currentOrganization.getSelectStatus();
            if (2 == selectStatus) {
                return;
            }
            if (SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) currentOrganization);
                setResult(1, intent);
                finish();
                return;
            }

            if (1 == selectStatus) {
                currentOrganization.setSelectStatus(0);
            } else if (selectStatus == 0) {
                currentOrganization.setSelectStatus(1);
            }

            // Children receive the status from before the toggle, then parents are updated from
            // their children, so this order matters.
            OrganizationManage.setDeptDownAllChildDeptStatus(currentOrganization.getOrganizationId(), allDeptList, selectStatus);
            OrganizationManage.setDeptUpAllParentDeptStatus(currentOrganization.getOrganizationPid(), allDeptList);
            searchDeptAdapter.notifyDataSetChanged();

            // Rebuilt from the whole department list because the child and parent updates can
            // change departments that are not shown.
            selectedDeptList = allDeptList.stream()
                    .filter(organization -> organization.getSelectStatus() == 1)
                    .collect(Collectors.toCollection(ArrayList<SingleTeamOrganization>::new));
            OrganizationManage.refreshSelectedNum(getContext(),
                    selectType,
                    selectedMemberList.size(),
                    selectedDeptList.size(),
                    bottomSelectNum, bottomSure, totalNum);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Person modes always have a member adapter here; the null check keeps modes without a
        // department adapter from filtering.
        if (SelectType.MANY_TEAM_MANY_PERSON == selectType
                || SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            getSearchResultOfMember(s);
        } else if (searchDeptAdapter != null) {
            getSearchResultOfDept(s);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cancel.getId()) {
            Intent intent = new Intent();
            // In many-person and many-department modes, cancel still carries the current selection
            // back to the organization screen; in other modes it only closes.
            if (SelectType.MANY_TEAM_MANY_PERSON == selectType) {
                manyPerson(intent, false);

            } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                manyDept(intent, false);
            }
            finish();
        } else if (id == clearSearch.getId()) {
            //清除恢复原状
            search.getText().clear();

        } else if (id == bottomSelectNum.getId()) {

            //查看选中
            Intent intent = new Intent();
            // source_code 1 is the flag that getBundle uses to read the department list from the
            // singleton instead of the intent.
            intent.putExtra("source_code", 1);
            intent.putExtra("select_type", selectType);

            OrganizationSingleTon ost = OrganizationSingleTon.getInstance();
            // The lists go through the singleton as references instead of being placed in the
            // intent.
            ost.setCommonSelectDeptList(selectedDeptList);
            ost.setCommonCurrentSelectMemberList(selectedMemberList);


            if (SelectType.MANY_TEAM_MANY_DEPT == selectType ||
                    SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                ost.setCommonAllDeptList(allDeptList);
            }


            startActivity(intent, ManyTeamSelectedActivity.class);


        } else if (id == bottomSure.getId()) {
            //点击了确定按钮
            Intent intent = new Intent();
            // Only the two multi-select modes put a result; in other modes confirming just closes
            // without setting one.
            if (SelectType.MANY_TEAM_MANY_PERSON == selectType) {
                manyPerson(intent, true);
            } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                manyDept(intent, true);
            }

            finish();
        }
    }

    private void manyPerson(Intent intent, boolean isSure) {
        // selectedMemberList is an ArrayList because it is always collected with toCollection,
        // which this call requires.
        intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);

        if (isSure) {
            // -1 is Activity.RESULT_OK, set before finish so the caller receives it.
            setResult(-1, intent);
        } else {
            jumpToManyTeam(intent);
        }
    }

    private void manyDept(Intent intent, boolean isSure) {
        intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);

        if (isSure) {
            setResult(-1, intent);
        } else {
            jumpToManyTeam(intent);
        }
    }

    private void jumpToManyTeam(Intent intent1) {
        // CLEAR_TOP with SINGLE_TOP returns to an existing ManyTeamOrganizationActivity in the
        // back stack with this intent instead of stacking a new copy.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1, ManyTeamOrganizationActivity.class);
    }

    public String getSearchContent() {
        // Trimmed for the adapters' highlight, while filtering matches the untrimmed text.
        return search.getText().toString().trim();
    }


    /**
     * Called only in person modes, where initMemberAdapter has already built searchMemberAdapter.
     */
    private void getSearchResultOfMember(Editable editable) {
        if (TextUtils.isEmpty(editable)) {//若为空
            //改变为原样
            clearSearch.setVisibility(View.GONE);
            // Clears the list the adapter currently holds, so an empty box shows the empty view
            // instead of all members.
            searchResultOfMember.clear();
            searchMemberAdapter.setNewData(searchResultOfMember);
        } else {
            //中文等其它字符在拼音中，输入一个就是两个字符
            if (editable.toString().getBytes().length < 2) {
                return;
            }
            if (clearSearch.getVisibility() != View.VISIBLE) {
                clearSearch.setVisibility(View.VISIBLE);
            }

            // A member matches when the typed text appears in its department master name, user
            // name or phone; null or empty fields are skipped.
            searchResultOfMember = allMemberList.stream()
                    .filter(member -> (!TextUtils.isEmpty(member.getDepartmentMasterName())
                            && member.getDepartmentMasterName().contains(editable))
                            || (!TextUtils.isEmpty(member.getUserName()) && member.getUserName().contains(editable))
                            || (!TextUtils.isEmpty(member.getUserPhone()) && member.getUserPhone().contains(editable)))
                    .collect(Collectors.toList());
            searchMemberAdapter.setNewData(searchResultOfMember);
        }
    }



    private void getSearchResultOfDept(Editable editable) {
        if (TextUtils.isEmpty(editable)) {//若为空，设置默认样式
            //改变为原样
            clearSearch.setVisibility(View.GONE);
            searchResultOfDept.clear();
            searchDeptAdapter.setNewData(searchResultOfDept);
        } else {
            if (editable.toString().getBytes().length < 2) {
                return;
            }

            if (clearSearch.getVisibility() != View.VISIBLE) {
                clearSearch.setVisibility(View.VISIBLE);
            }

            // Unlike the member search, this reads getOrganizationName without an empty check.
            searchResultOfDept = allDeptList.stream()
                    .filter(organization -> organization.getOrganizationName().contains(editable))
                    .collect(Collectors.toList());
            searchDeptAdapter.setNewData(searchResultOfDept);

        }
    }

}
