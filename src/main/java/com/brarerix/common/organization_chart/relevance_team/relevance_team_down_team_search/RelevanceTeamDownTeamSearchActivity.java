/*
 * Search page for picking related or subordinate members and departments. The caller passes the
 * full member and department lists plus a select type, and getBundle narrows them to the pool
 * searched under the current department. Typing filters that pool into the displayed result list.
 * Clicks flip select status on objects shared with the full lists, and the bottom bar counts what
 * is selected. Every exit, whether confirm, cancel or the back key, restarts
 * ManyTeamRelevanceTeamActivity with the full lists, so changes made here travel back inside those
 * lists. Single-select modes skip the bottom bar and return the clicked item at once.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search;

import android.content.Intent;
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
import com.brarerix.common.organization_chart.JoinType;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team.ManyTeamRelevanceTeamActivity;
import com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected.RelevanceTeamDownTeamSelectedActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * 关联人/部门，下级人/部门，搜索页面
 *
 */
public class RelevanceTeamDownTeamSearchActivity extends BaseMVPActivity<RelevanceTeamDownTeamSearchContract.View,
        RelevanceTeamDownTeamSearchPresenter> implements RelevanceTeamDownTeamSearchContract.View, TextWatcher, View.OnClickListener
        , BaseQuickAdapter.OnItemClickListener {
  
  private EditText search;
  private ImageView searchDelIcon;
  private NoDoubleClickTextView searchCancel;
  private RecyclerView recyclerView;
  private NoDoubleClickTextView bottomSelectNum;
  private NoDoubleClickTextView bottomSure;
  private ConstraintLayout bottomLayout;
  
  private RelevanceSearchMemberAdapter searchMemberAdapter;
  private RelevanceSearchDeptAdapter searchDeptAdapter;
  /**
   * selectType picks which SelectType mode drives getBundle, the adapters and click handling;
   * totalNum is only passed on to the selected-count display.
   */
  private int selectType, totalNum;
  /**
   * Zero, which is also the default when the extra is absent, means no department scope, so the
   * whole lists are searched.
   */
  private Long currentDeptId;
  /**
   * Defaults to true when the extra is absent; it is forwarded to the OrganizationManage helpers
   * that deduplicate members and spread their status.
   */
  private boolean isDivisiveTeam;
  
  /**
   * Full lists from the caller; the search pools and results hold the same objects, so status
   * changes made on a clicked item also show here, and back() sends these lists home.
   */
  private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
  /**
   * Currently displayed results; each search replaces the list and hands it to the adapter, so
   * click positions index into the same list the adapter shows.
   */
  private List<SingleTeamOrganization> searchResultOfDept = new ArrayList<>();
  private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
  private List<OrganizationMember> searchResultOfMember = new ArrayList<>();
  /**
   * Rebuilt or patched on every change so their sizes drive the bottom count and the
   * selected-items page.
   */
  private ArrayList<OrganizationMember> selectedMemberList = new ArrayList<>();
  private ArrayList<SingleTeamOrganization> selectedDeptList = new ArrayList<>();
  
  /**
   * The pool searched by text; when currentDeptId is 0 these are the full lists themselves, not
   * copies.
   */
  private List<OrganizationMember> searchMemberList = new ArrayList<>();
  private List<SingleTeamOrganization> searchDeptList = new ArrayList<>();
  
  @Override
  public void getBundle() {
    Intent intent = getIntent();
    if (intent != null) {
      // A missing select type reads as 0, which is treated as a system error and closes the page.
      selectType = intent.getIntExtra("select_type", 0);
      allDeptList = intent.getParcelableArrayListExtra("all_dept_list");
      allMemberList = intent.getParcelableArrayListExtra("all_member_list");
      currentDeptId = intent.getLongExtra("id", 0L);
      totalNum = intent.getIntExtra("total_count", 0);
      isDivisiveTeam = intent.getBooleanExtra("divisive_team", true);
      if (selectType == 0) {
        ToastUtils.show(getString(R.string.common_system_error));
        finish();
      }
      if (currentDeptId == 0) {
        // No department scope: search the whole lists as received.
        searchMemberList = allMemberList;
        searchDeptList = allDeptList;
      } else {
        // Member modes, including the mixed one, search members whose dict index holds the current
        // department id, then append members of subordinate departments below it.
        if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType || SelectType.RELEVANCE_TEAM_MANY_PERSON == selectType || SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
          // 当前搜索的成员
          searchMemberList = allMemberList.stream().filter(i -> OrganizationManage.dictIndexHasId(i.getDictIndex(), String.valueOf(currentDeptId)))
                  .collect(Collectors.toList());
          // CollectionUtils.isNotEmpty also covers a null department list, so the stream below
          // only runs on a non-empty list.
          if (CollectionUtils.isNotEmpty(allDeptList)) {
            // 当前部门的下级部门中的所有成员
            allDeptList.stream().filter(j -> OrganizationManage.dictIndexHasId(j.getDictIndex(), String.valueOf(currentDeptId))
                    && j.getJoinType().equals(JoinType.SUBORDINATE)).collect(Collectors.toList())
                    .forEach(x -> {
                      // For each department under the current one whose join type is SUBORDINATE,
                      // members whose dict index holds that department's id are appended to the
                      // pool.
                      List<OrganizationMember> memberList = allMemberList.stream().filter(z -> OrganizationManage.dictIndexHasId(z.getDictIndex(), String.valueOf(x.getOrganizationId())))
                              .collect(Collectors.toList());
                      searchMemberList.addAll(memberList);
                    });
          }
        }
        // Department modes restrict departments to those under the current department; in
        // person-only modes searchDeptList stays the empty list it was created as.
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
          this.searchDeptList = allDeptList.stream().filter(i -> OrganizationManage.dictIndexHasId(i.getDictIndex(), String.valueOf(currentDeptId)))
                  .collect(Collectors.toList());
        }
      }
    }
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_relevance_team_down_team_search;
  }
  
  @Override
  protected void initView() {
    getTopbarView().hideTopBar();
    search = findViewById(R.id.activity_relevance_team_down_team_search_search);
    searchDelIcon = findViewById(R.id.activity_relevance_team_down_team_search_searchDelIcon);
    searchCancel = findViewById(R.id.activity_relevance_team_down_team_search_cancel);
    recyclerView = findViewById(R.id.activity_relevance_team_down_team_search_recyclerView);
    bottomSelectNum = findViewById(R.id.activity_relevance_team_down_team_search_bottomSelectNum);
    bottomSure = findViewById(R.id.activity_relevance_team_down_team_search_bottomSure);
    bottomLayout = findViewById(R.id.activity_relevance_team_down_team_search_bottomLayout);
    // Single-select modes finish on the first click, so the count and confirm bar are hidden.
    if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
      bottomLayout.setVisibility(View.GONE);
    } else {
      // Selected lists start from items already at status 1 and are deduplicated through
      // OrganizationManage before the first count is shown.
      selectedMemberList = allMemberList.stream().filter(i -> 1 == i.getSelectStatus()).collect(Collectors.toCollection(ArrayList::new));
      selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
      selectedDeptList = allDeptList.stream().filter(i -> 1 == i.getSelectStatus()).collect(Collectors.toCollection(ArrayList::new));
      selectedDeptList = OrganizationManage.deptLeaveRepetition(selectedDeptList);
      OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(),
              selectType, selectedMemberList.size(),
              selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }
    // In the mixed mode both adapters are built, and the department adapter, set last, is the one
    // attached to the RecyclerView.
    if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType || SelectType.RELEVANCE_TEAM_MANY_PERSON == selectType) {
      initMemberAdapter();
    } else if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType) {
      initDeptAdapter();
    } else if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
      initMemberAdapter();
      initDeptAdapter();
    }
  }
  
  /**
   *  初始化成员adapter
   */
  private void initMemberAdapter() {
    // Binds searchResultOfMember as adapter data and routes clicks to onItemClick, which tells the
    // two adapters apart by comparing with these fields.
    BaseUtils.initRecyclerView(getContext(), recyclerView);
    searchMemberAdapter = new RelevanceSearchMemberAdapter(R.layout.item_organization_search_member,
            searchResultOfMember, selectType, this);
    searchMemberAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据..."));
    recyclerView.setAdapter(searchMemberAdapter);
    searchMemberAdapter.setOnItemClickListener(this);
  }
  
  /**
   * 初始化部门adapter
   */
  private void initDeptAdapter() {
    BaseUtils.initRecyclerView(getContext(), recyclerView);
    searchDeptAdapter = new RelevanceSearchDeptAdapter(R.layout.item_organization_search_dept, searchResultOfDept,
            selectType, this);
    searchDeptAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据..."));
    recyclerView.setAdapter(searchDeptAdapter);
    searchDeptAdapter.setOnItemClickListener(this);
  }
  
  @Override
  protected void initListener() {
    search.addTextChangedListener(this);
    bottomSelectNum.setOnClickListener(this);
    bottomSure.setOnClickListener(this);
    searchCancel.setOnClickListener(this);
    searchDelIcon.setOnClickListener(this);
  }
  
  public String getSearchContent() {
    return search.getText().toString().trim();
  }
  
  @Override
  public void afterTextChanged(Editable editable) {
    // Only the two person modes search members; every other mode, the mixed one included, runs the
    // department search, which matches the adapter attached there.
    if (SelectType.RELEVANCE_TEAM_MANY_PERSON != selectType && SelectType.RELEVANCE_TEAM_SINGLE_PERSON != selectType) {
      // 部门搜索
      getSearchResultOfDept(editable);
    } else {
      // 人员搜索
      getSearchResultOfMember(editable);
    }
  }
  
  /**
   * 获取搜索的成员列表
   * @param editable 搜索关键字
   */
  private void getSearchResultOfMember(Editable editable) {
    // With Android's default UTF-8 charset a lone "A" is 1 byte and is skipped, while one Chinese
    // character is 3 bytes and is searched.
    if(TextUtils.isEmpty(editable)){
      // 清空显示空数据视图
      searchDelIcon.setVisibility(View.GONE);
      searchResultOfMember.clear();
      searchMemberAdapter.setNewData(searchResultOfMember);
      return;
    }else if(editable.toString().getBytes().length < 2){
      // 输入非空且字节数不小于2时才搜索(如A、B这种单字节字符不搜索)
      return;
    }
    if(searchDelIcon.getVisibility() != View.VISIBLE){
      searchDelIcon.setVisibility(View.VISIBLE);
    }
    
    // A member matches when the typed text is a substring of its department master name, user name
    // or phone.
    List<OrganizationMember> collect = this.searchMemberList.stream().filter(i -> i.getDepartmentMasterName().contains(editable)
            || i.getUserName().contains(editable) || i.getUserPhone().contains(editable))
            .collect(Collectors.toList());
    // The field is replaced rather than refilled, so it and the adapter hold the same new list
    // that onItemClick indexes.
    this.searchResultOfMember = collect;
    searchMemberAdapter.setNewData(searchResultOfMember);
  }
  
  /**
   * 获取搜索的部门列表
   * @param editable 搜索关键字
   */
  private void getSearchResultOfDept(Editable editable) {
    if(TextUtils.isEmpty(editable)){
      // 清空显示空数据视图
      searchDelIcon.setVisibility(View.GONE);
      searchResultOfDept.clear();
      searchDeptAdapter.setNewData(searchResultOfDept);
      return;
    }else if(editable.toString().getBytes().length < 2){
      // 输入非空且字节数不小于2时才搜索(如A、B这种单字节字符不搜索)
      return;
    }
    if(searchDelIcon.getVisibility() != View.VISIBLE){
      searchDelIcon.setVisibility(View.VISIBLE);
    }
    
    // Departments match on an organization name substring only.
    List<SingleTeamOrganization> collect = this.searchDeptList.stream().filter(i -> i.getOrganizationName().contains(editable))
            .collect(Collectors.toList());
    // Same replace-then-setNewData step as the member search, keeping click positions aligned with
    // searchResultOfDept.
    this.searchResultOfDept = collect;
    searchDeptAdapter.setNewData(searchResultOfDept);
  }
  
  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }
  
  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }
  
  @Override
  protected void initData() {
  
  }
  
  @Override
  protected String setTopBarTitle() {
    return null;
  }
  
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == bottomSure.getId()) {
      // 已选（确定）
      back(true);
    } else if (id == bottomSelectNum.getId()) {
      // Opens the selected-items page with the select type, both selected lists, both full lists
      // and the isDivisiveTeam flag.
      Intent intent = new Intent();
      intent.putExtra("select_type", selectType);
      intent.putParcelableArrayListExtra("selected_dept_list", selectedDeptList);
      intent.putParcelableArrayListExtra("all_dept_list", allDeptList);
      intent.putParcelableArrayListExtra("selected_member_list", selectedMemberList);
      intent.putParcelableArrayListExtra("all_member_list", allMemberList);
      intent.putExtra("divisive_team", isDivisiveTeam);
      startActivity(intent, RelevanceTeamDownTeamSelectedActivity.class);
    } else if (id == searchCancel.getId()) {
      // 取消搜索
      back(false);
    } else if (id == searchDelIcon.getId()) {
      // 删除搜索内容
      search.getText().clear();
    }
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter.equals(searchMemberAdapter)) {
      OrganizationMember member = searchResultOfMember.get(position);
      // Single-person mode sends the clicked member back as "bean" with flag true, skipping any
      // status change.
      if (SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) member);
        intent.putExtra("flag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ManyTeamRelevanceTeamActivity.class);
        return;
      }
      int selectStatus = member.getSelectStatus();
      // Status 2 items cannot be toggled; status 1 becomes 0 and any other value becomes 1.
      if (2 == selectStatus) {
        return;
      }
      if (1 == selectStatus) {
        member.setSelectStatus(0);
        // Removal matches on key index, so every selected entry sharing the member's key index is
        // dropped, not just this object.
        selectedMemberList.removeIf(i -> i.getKeyIndex().equals(member.getKeyIndex()));
      } else {
        member.setSelectStatus(1);
        selectedMemberList.add(member);
      }
      // Spreads the new status across allMemberList through OrganizationManage, honouring
      // isDivisiveTeam, before the list is redrawn and recounted.
      OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, member, allMemberList);
      searchMemberAdapter.notifyDataSetChanged();
  
      OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(),
              selectType, selectedMemberList.size(),
              selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    } else if (adapter.equals(searchDeptAdapter)) {
      SingleTeamOrganization dept = searchResultOfDept.get(position);
      if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) dept);
        intent.putExtra("flag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ManyTeamRelevanceTeamActivity.class);
        return;
      }
      int selectStatus = dept.getSelectStatus();
      if (2 == selectStatus) {
        return;
      }
      // checkStatus 0 means the department is being unselected and 1 selected; only unselecting
      // touches departments above it, and both cases then apply the status below it.
      Long organizationId = dept.getOrganizationId();
      int checkStatus = 0;
      if (1 == selectStatus) {
        // 取消关联上级部门
        OrganizationManage.upCancel(dept.getDictIndex(), allDeptList);
      } else {
        checkStatus = 1;
      }
      // 关联/取消下级部门
      OrganizationManage.downCancelOrChecked(organizationId, checkStatus, allDeptList);
      // Members below the department are gathered into a fresh list, set to checkStatus,
      // deduplicated, then each one's status is spread to matching entries in allMemberList.
      ArrayList<OrganizationMember> changedMemberList = new ArrayList<>();
      // 根据部门找对应下级人员
      OrganizationManage.setAllDeptDownAllMember(dept, changedMemberList);
      // 改变人员状态
      OrganizationManage.setAllMemberStatus(changedMemberList , checkStatus);
      // 处理人员关联关系
      ArrayList<OrganizationMember> members = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, changedMemberList);
  
      members.forEach(i -> OrganizationManage.changeAllEqualMemberStatus(isDivisiveTeam, i, allMemberList));
      searchDeptAdapter.notifyDataSetChanged();
  
      // Rather than patching the selected lists, they are rebuilt from status 1 in the full lists,
      // since one department click can change many members and departments at once.
      selectedMemberList = allMemberList.stream().filter(i -> 1 == i.getSelectStatus()).collect(Collectors.toCollection(ArrayList::new));
      selectedMemberList = OrganizationManage.memberLeaveRepetition(isDivisiveTeam, selectedMemberList);
      if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_DEPT_PERSON == selectType) {
        selectedDeptList = allDeptList.stream().filter(i -> 1 == i.getSelectStatus()).collect(Collectors.toCollection(ArrayList::new));
        selectedDeptList = OrganizationManage.deptLeaveRepetition(selectedDeptList);
      }
  
      OrganizationManage.refreshRelevanceTeamSelectedNum(getContext(),
              selectType, selectedMemberList.size(),
              selectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }
  }
  
  /**
   * 返回数据
   * @param isSelected true-已选
   */
  private void back(boolean isSelected){
    // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings an existing ManyTeamRelevanceTeamActivity in
    // the task forward and delivers this intent to it, closing the pages above it, this one
    // included.
    Intent intent = new Intent();
    intent.putExtra("all_member_list", allMemberList);
    intent.putExtra("all_dept_list", allDeptList);
    // flag carries isSelected: true from the confirm button, false from cancel and the back key.
    intent.putExtra("flag", isSelected);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent, ManyTeamRelevanceTeamActivity.class);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes through back(false) so the full lists still reach the main page, and
    // returning true stops the default finish.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      back(false);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
