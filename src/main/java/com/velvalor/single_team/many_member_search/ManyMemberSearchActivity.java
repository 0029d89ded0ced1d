/*
 * Lets the user search members under one starting department by name, phone or department name and
 * tick or untick them. getBundle loads the member, department and already-selected lists from
 * OrganizationSingleTon (source_code 1) or from parcelable extras, plus a total for the counter.
 * Typing filters the searchable members into the adapter, and each click adds or removes the
 * member in currentSelectList and writes its status into allMemberList. Cancel and confirm put the
 * three lists back in the singleton and return RESULT_OK with a flag; the counter button opens
 * SelectedMemberActivity through the same singleton handoff.
 */
package com.velvalor.single_team.many_member_search;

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
import com.velvalor.single_team.selected_member.SelectedMemberActivity;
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
 * description: many 人员搜索
 */
public class ManyMemberSearchActivity extends BaseMVPActivity<ManyMemberSearchContract.View, ManyMemberSearchPresenter>
        implements ManyMemberSearchContract.View, View.OnClickListener, TextWatcher {

    private EditText search;
    private ImageView delIcon;
    private NoDoubleClickTextView cancel;
    private NoDoubleClickTextView selectNum;
    private NoDoubleClickTextView sure;
    /**
     * Rows shown now; replaced on each search and given to the adapter, and clickMember indexes it
     * by adapter position.
     */
    private List<OrganizationMember> searchAdapterList = new ArrayList<>();
    private ManyMemberSearchAdapter searchAdapter;
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /**
     * Every member, whose select statuses clicks change and which is handed back to the caller.
     */
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Members found under the starting department; the only pool searchMember filters.
     */
    private List<OrganizationMember> canSearchList = new ArrayList<>();
    /**
     * Members chosen so far, kept by hand: clicks append to it or remove by keyIndex.
     */
    private ArrayList<OrganizationMember> currentSelectList = new ArrayList<>();
    /**
     * Denominator for the counter text, from the total_count extra or, when absent, the member
     * count.
     */
    private int totalNum;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            int source = intent.getIntExtra("source_code", 0);
            if (source == 1) {
                //使用单例传递数据 部分的
                OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
                //各种赋值
                currentSelectList.clear();
                if (CollectionUtils.isNotEmpty(singleTon.getCommonCurrentSelectMemberList())) {
                    currentSelectList.addAll(singleTon.getCommonCurrentSelectMemberList());
                    // Each singleton list is copied and then cleared, so the handoff is taken
                    // once; an empty or null list leaves the field empty.
                    singleTon.setCommonCurrentSelectMemberList(null);
                }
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
                allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
                allMemberList = intent.getParcelableArrayListExtra("all_member_list");
                // These replace the fields outright; a missing extra leaves that field null.
                currentSelectList = intent.getParcelableArrayListExtra("selected_member_list");
            }
            long id = intent.getLongExtra("id", -1L);
            totalNum = intent.getIntExtra("total_count", -1);
            // With no members or no starting id there is nothing to search, so a system error is
            // shown and the screen closes before the searchable list is computed.
            if (CollectionUtils.isEmpty(allMemberList) || -1 == id) {
                ToastUtils.show(getString(R.string.system_error));
                finish();
                return;
            }
            // For example, 40 members and no total_count give a counter out of 40.
            if (-1 == totalNum) {
                //未传入时取全部人员的个数
                totalNum = allMemberList.size();
            }
            // There is no fallback here: if no members are found under the id, every search shows
            // the empty view.
            canSearchList = OrganizationManage.getCurrentDeptDownAllMember(id, allMemberList);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_member_search;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = findViewById(R.id.include_input_searchContent);
        delIcon = findViewById(R.id.include_input_searchDelIcon);
        cancel = findViewById(R.id.include_input_searchCancel);
        RecyclerView recyclerView = findViewById(R.id.activity_many_member_search_recyclerView);
        selectNum = findViewById(R.id.activity_many_member_search_bottomSelectNum);
        sure = findViewById(R.id.activity_many_member_search_bottomSure);

        // Sets the counter from the preselected count and the total before any click, for example
        // 3 selected out of 40.
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectList.size(), totalNum);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter holds this activity to read the search text while binding rows.
        searchAdapter = new ManyMemberSearchAdapter(R.layout.item_single_many_member_search, searchAdapterList, this);
        searchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        delIcon.setOnClickListener(this);
        cancel.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        sure.setOnClickListener(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> clickMember(position));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including the delete icon's clear, triggers a search.
        searchMember(s);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Exactly one branch runs per click, matched by view id.
        if (cancel.getId() == id) {
            backOrSure(false);
        } else if (delIcon.getId() == id) {
            search.getText().clear();
        } else if (selectNum.getId() == id) {
            // Opening the selected-members screen uses the same source_code 1 singleton handoff
            // that getBundle reads, without waiting for a result.
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
            //回传递部分数据
            singleTon.setCommonAllMemberList(allMemberList);
            singleTon.setCommonAllDeptList(allDeptList);
            singleTon.setCommonCurrentSelectMemberList(currentSelectList);
            startActivity(intent, SelectedMemberActivity.class);
        } else if (sure.getId() == id) {
            backOrSure(true);
        }
    }


    /**
     * 搜索
     *
     * @param editable 文本
     */
    private void searchMember(Editable editable) {
        // Empty text hides the delete icon and clears the results rather than showing every
        // member.
        if (TextUtils.isEmpty(editable)) {
            delIcon.setVisibility(View.GONE);
            searchAdapterList.clear();
            searchAdapter.setNewData(searchAdapterList);
            return;
        }
        // Text under two bytes leaves the previous results as they are: "a" (1 byte) stops here,
        // while "ab" or one Chinese character (3 bytes in UTF-8) goes on.
        if (editable.toString().getBytes().length < 2) {
            return;
        }
        if (delIcon.getVisibility() != View.VISIBLE) {
            delIcon.setVisibility(View.VISIBLE);
        }
        // Null fields are replaced with "" on the member objects themselves, so the contains calls
        // never meet null and the change stays in the shared lists; a null entry is swapped for a
        // blank member only inside the predicate and, since the text is not empty here, never
        // matches and is dropped.
        searchAdapterList = canSearchList.stream().filter(item -> {
            if (item == null) {
                item = new OrganizationMember();
            }
            if (item.getUserName() == null) {
                item.setUserName("");
            }
            if (item.getUserPhone() == null) {
                item.setUserPhone("");
            }
            if (item.getDepartmentMasterName() == null) {
                item.setDepartmentMasterName("");
            }
            // A member matches when the typed text appears in its name, phone or department master
            // name, case-sensitively; typing "138" finds every member whose phone contains 138.
            return item.getUserName().contains(editable) || item.getUserPhone().contains(editable)
                    || item.getDepartmentMasterName().contains(editable);
        }).collect(Collectors.toList());
        searchAdapter.setNewData(searchAdapterList);
    }


    /**
     * 搜索页面点击成员
     *
     * @param position 点击的位置
     */
    private void clickMember(int position) {
        // position indexes searchAdapterList, the list the adapter was last given.
        OrganizationMember member = searchAdapterList.get(position);
        String keyIndex = member.getKeyIndex();
        int selectStatus = member.getSelectStatus();
        int newSelectStatus = SelectStatus.SELECTED.getCode();
        //已选中的移出已选择列表，否则增加到已选择列表中
        if (SelectStatus.SELECTED.getCode() == selectStatus) {
            newSelectStatus = SelectStatus.SELECT.getCode();
            // Removal matches by keyIndex, not by object identity, so an entry that came from
            // another list but has the same key is removed too.
            currentSelectList.removeIf(item -> TextUtils.equals(item.getKeyIndex(), keyIndex));
            //查询到当前部门的dict_index 并且将父部门全部取消
            OrganizationManage.upCancel(member.getDictIndex(), allDeptList);
        } else {
            // Any status other than SELECTED counts as a new pick and appends the clicked member
            // object.
            currentSelectList.add(member);
        }
        // Writes the new status into allMemberList by keyIndex, and that list is what gets handed
        // back to the caller.
        OrganizationManage.changeCurrentMemberStatus(keyIndex, newSelectStatus, allMemberList);
        // Only the clicked row is redrawn.
        searchAdapter.notifyItemChanged(position);
        // The counter follows the size of currentSelectList against totalNum.
        refreshSelectNum();
    }

    /**
     * 点击返回或者确定
     *
     * @param flag true 表示点击确定
     */
    private void backOrSure(boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("source_code", 1);
        OrganizationSingleTon singleTon = OrganizationSingleTon.getInstance();
        //回传递部分数据
        singleTon.setCommonCurrentSelectMemberList(currentSelectList);
        singleTon.setCommonAllMemberList(allMemberList);
        singleTon.setCommonAllDeptList(allDeptList);
        // flag is true for confirm and false for cancel; both return RESULT_OK after the lists are
        // placed in the singleton.
        intent.putExtra("flag", flag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取搜索内容
     *
     * @return 搜索内容
     */
    public String getSearchContent() {
        // Untrimmed text, so highlighting uses exactly what searchMember matched.
        return search.getText().toString();
    }


    /**
     * 刷新选择人员的个数
     */
    private void refreshSelectNum() {
        OrganizationManage.changeSelectedMemberData(getContext(), selectNum, sure, currentSelectList.size(), totalNum);
    }
}
