/*
 * Lets the user search members by name, phone or department master name, toggle each hit's
 * selection and see a running selected count. getBundle loads the department list, member list and
 * current selection from either the OrganizationSingleTon hand-off, which is cleared once read, or
 * from intent extras. It then narrows the searchable members to the requested department. Every
 * text change reruns the filter, and each tap on a result flips its status, updates
 * currentSelectList and syncs allMemberList and allDeptList through OrganizationManage. Leaving by
 * cancel or confirm writes the three lists back into the singleton and returns a result whose flag
 * tells which button was used.
 */
package com.velvalor.search.many_member_search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.ManyTeamManyMemberSearchAdapter;
import com.velvalor.selected.many_team_selected_member.ManyTeamSelectedMemberActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 员工搜索
 */

public class ManyMemberSearchActivity extends BaseMVPActivity<ManyMemberSearchContract.View, ManyMemberSearchPresenter>
        implements ManyMemberSearchContract.View, View.OnClickListener, TextWatcher,
        BaseQuickAdapter.OnItemClickListener {
    private EditText search;
    private ImageView delIcon;
    private NoDoubleClickTextView cancel;
    private ManyTeamManyMemberSearchAdapter memberSearchAdapter;//搜索结果適配器
    private NoDoubleClickTextView selectNum;
    private NoDoubleClickTextView sure;
    private OrganizationSingleTon mOrganizationSingleTon;

    /**
     * Results shown by the adapter; searchMember swaps in a new list and passes it to setNewData,
     * so clickMember indexes the same list the adapter displays.
     */
    private List<OrganizationMember> adapterList = new ArrayList<>();//搜索結果

    /**
     * -1 means the id was missing and closes the screen; 0 searches every member; any other value
     * limits the search to that department's members.
     */
    private Long currentDeptId;//要搜索的团队部门id
    /**
     * A -1 from the intent falls back to the size of allMemberList.
     */
    private int totalNum;//总人数
    private List<OrganizationMember> canSearchList = new ArrayList<>();//能搜索的数据

    private boolean isDivisiveTeam;//是否分权分域
    private boolean isRelevance;//是否关联任务

    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Selected members; its size drives the count text, and the list is written back to the
     * singleton on exit.
     */
    private ArrayList<OrganizationMember> currentSelectList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isDivisiveTeam = intent.getBooleanExtra("divisive_team", false);
        isRelevance = intent.getBooleanExtra("is_relevance", false);
        int sourceCode = intent.getIntExtra("source_code", 0);
        currentDeptId = intent.getLongExtra("id", -1L);
        totalNum = intent.getIntExtra("total_count", -1);
        // Source code 1 means the caller parked the lists in OrganizationSingleTon; each list is
        // copied here and its singleton slot is set to null, so the hand-off is read only once.
        if (sourceCode == 1) {
            mOrganizationSingleTon = OrganizationSingleTon.getInstance();
            allDeptList.clear();
            if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllDeptList())) {
                allDeptList.addAll(mOrganizationSingleTon.getCommonAllDeptList());
            }
            mOrganizationSingleTon.setCommonAllDeptList(null);

            allMemberList.clear();
            if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonAllMemberList())) {
                allMemberList.addAll(mOrganizationSingleTon.getCommonAllMemberList());
            }
            mOrganizationSingleTon.setCommonAllMemberList(null);

            currentSelectList.clear();
            if (CollectionUtils.isNotEmpty(mOrganizationSingleTon.getCommonCurrentSelectMemberList())) {
                currentSelectList.addAll(mOrganizationSingleTon.getCommonCurrentSelectMemberList());
            }
            mOrganizationSingleTon.setCommonCurrentSelectMemberList(null);
        } else {
            allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
            allMemberList = intent.getParcelableArrayListExtra("all_member_list");
            currentSelectList = intent.getParcelableArrayListExtra("selected_member_list");
        }
        // Without members or a department id there is nothing to search, so a system error toast
        // is shown and the screen closes.
        if (CollectionUtils.isEmpty(allMemberList) || -1 == currentDeptId) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        if (-1 == totalNum) {
            totalNum = allMemberList.size();
        }
        // When the id is 0, the search list is allMemberList itself, and because the filter keeps
        // the same objects, toggling a hit changes the entry in allMemberList directly.
        if (0 == currentDeptId) {
            canSearchList = allMemberList;
        } else {
            canSearchList = OrganizationManage.getCurrentDeptDownAllMember(currentDeptId, allMemberList);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_many_member_search;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.include_input_searchContent);
        delIcon = findViewById(R.id.include_input_searchDelIcon);
        cancel = findViewById(R.id.include_input_searchCancel);
        RecyclerView recyclerView = findViewById(R.id.activity_relevance_many_member_search_recyclerView);
        selectNum = findViewById(R.id.activity_relevance_many_member_search_bottomSelectNum);
        sure = findViewById(R.id.activity_relevance_many_member_search_bottomSure);
        // Uses only currentSelectList and totalNum, not the adapter, so it can run before the
        // adapter is built.
        refreshSelectNum();
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        memberSearchAdapter = new ManyTeamManyMemberSearchAdapter(R.layout.item_many_team_many_member_search,
                adapterList, this);
        // The empty view shows whenever the result list is empty, including before any text is
        // typed.
        memberSearchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(memberSearchAdapter);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        delIcon.setOnClickListener(this);
        cancel.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        sure.setOnClickListener(this);
        memberSearchAdapter.setOnItemClickListener(this);
    }



    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        searchMember(editable);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only row clicks from the search adapter toggle selection; position indexes adapterList.
        if (adapter.equals(memberSearchAdapter)) {
            clickMember(position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (cancel.getId() == id) {//取消点击事件
            backOrSure(false);
        } else if (delIcon.getId() == id) {
            search.getText().clear();
        } else if (selectNum.getId() == id) {
            jumpToSelected();
        } else if (sure.getId() == id) {
            backOrSure(true);
        }
    }

    /**
     * Both cancel and confirm write the three lists back into the singleton, because clicks have
     * already changed them in place. The flag extra is true for confirm and false for cancel, and
     * the caller receives RESULT_OK in both cases.
     */
    private void backOrSure(boolean sure) {
        if (mOrganizationSingleTon == null) {
            mOrganizationSingleTon = OrganizationSingleTon.getInstance();
        }
        mOrganizationSingleTon.setCommonAllDeptList(allDeptList);
        mOrganizationSingleTon.setCommonAllMemberList(allMemberList);
        mOrganizationSingleTon.setCommonCurrentSelectMemberList(currentSelectList);

        Intent intent = new Intent();
        intent.putExtra("flag", sure);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 搜索人员
     */
    private void searchMember(Editable input) {
        // Clearing the text empties the results and hides the delete icon instead of matching
        // every member.
        if (TextUtils.isEmpty(input)) {
            delIcon.setVisibility(View.GONE);
            adapterList.clear();
            memberSearchAdapter.setNewData(adapterList);
            return;
        }
        // Input shorter than two bytes in UTF-8 is ignored and the previous results stay on
        // screen: one ASCII letter (1 byte) does not search, while two letters or a single Chinese
        // character (3 bytes) do.
        if (input.toString().getBytes().length < 2) {
            return;
        }
        if (delIcon.getVisibility() != View.VISIBLE) {
            delIcon.setVisibility(View.VISIBLE);
        }
        // Matches are case-sensitive substrings of the user name, phone or department master name.
        // Null fields are replaced with empty strings in place, so searching changes the stored
        // members. A null entry is tested as an empty member and never matches non-empty input.
        adapterList = canSearchList.stream().filter(filter -> {
            if (filter == null) {
                filter = new OrganizationMember();
            }
            if (filter.getUserName() == null) {
                filter.setUserName("");
            }
            if (filter.getUserPhone() == null) {
                filter.setUserPhone("");
            }
            if (filter.getDepartmentMasterName() == null) {
                filter.setDepartmentMasterName("");
            }
            return filter.getUserName().contains(input) || filter.getUserPhone().contains(input)
                    || filter.getDepartmentMasterName().contains(input);
        }).collect(Collectors.toList());

        // When a specific department is searched and isRelevance is set, the hits go through
        // memberLeaveRepetition with isDivisiveTeam before display.
        if (0 != currentDeptId && isRelevance) {
            adapterList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, adapterList);
        }

        memberSearchAdapter.setNewData(adapterList);

    }

    /**
     * 点击人员切换状态
     */
    private void clickMember(int position) {

        // FORBID members cannot be toggled. A SELECTED member becomes SELECT and every selection
        // entry with the same keyIndex is removed. Any other status becomes SELECTED and the
        // member is appended to currentSelectList.
        OrganizationMember item = adapterList.get(position);
        int selectStatus = item.getSelectStatus();
        if (SelectStatus.FORBID.getCode() == selectStatus) {
            return;
        }
        int changeSelectStatus;
        if (SelectStatus.SELECTED.getCode() == selectStatus) {
            changeSelectStatus = SelectStatus.SELECT.getCode();

            currentSelectList.removeIf(removeIf -> removeIf.getKeyIndex().equals(item.getKeyIndex()));

            // Unselecting also updates the departments of entries sharing this user id, which
            // selecting does not do.
            upCancelDeptStatus(item);
        } else {
            changeSelectStatus = SelectStatus.SELECTED.getCode();
            currentSelectList.add(item);
        }
        item.setSelectStatus(changeSelectStatus);
        // The new status is pushed to allMemberList through OrganizationManage, after which the
        // whole list is redrawn and the count refreshed.
        OrganizationManage.changeMemberStatusToRelevance(isDivisiveTeam,item, allMemberList);
        memberSearchAdapter.notifyDataSetChanged();
        refreshSelectNum();

    }

    /**
     * Every entry in allMemberList with this userId is checked. If the entry's master department
     * is found and is not in SELECT state, the department state for that entry's dictIndex is
     * passed to upCancel.
     */
    private void upCancelDeptStatus(OrganizationMember member) {
        // Matching on userId rather than keyIndex reaches each entry of the same user in
        // allMemberList, whichever department it sits in.
        allMemberList.forEach(allMember -> {
            if (member.getUserId().equals(allMember.getUserId())) {
                SingleTeamOrganization currentDept = OrganizationManage
                        .getDeptToDeptId(allMember.getDepartmentIdMaster(), allDeptList);
                if (currentDept != null) {
                    if (SelectStatus.SELECT.getCode() != currentDept.getSelectStatus()) {
                        OrganizationManage.upCancel(allMember.getDictIndex(), allDeptList);
                    }
                }
            }
        });
    }

    /**
     * 刷新选择人员数量
     */
    private void refreshSelectNum() {
        // OrganizationManage sets both the count text and the confirm button from the selected
        // size and totalNum.
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectList.size(), totalNum);
    }

    /**
     * 跳转已选人员列表
     */
    private void jumpToSelected() {
        // Unlike backOrSure, this passes the lists as parcelable extras instead of through the
        // singleton.
        Intent intent = new Intent();
        intent.putExtra("divisive_team", isDivisiveTeam);
        intent.putParcelableArrayListExtra("all_member_list", allMemberList);
        intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
        intent.putParcelableArrayListExtra("selected_member_list", currentSelectList);
        intent.putExtra("is_relevance", isRelevance);
        startActivity(intent, ManyTeamSelectedMemberActivity.class);
    }

    /**
     * 获取搜索內容
     */
    public String getSearchContent() {
        // Returns the query with surrounding whitespace trimmed, whereas searchMember filters on
        // the untrimmed text.
        return search.getText().toString().trim();
    }


}
