/*
 * Lets the user pick people, departments or both across several teams, showing one list row per
 * team, and hands the final choice to OrganizationManage's push methods before closing. The select
 * type from the launching intent drives every branch. Single-select types only drill into a team
 * page and close on its reply. Multi-select types keep running selections in allSelectedMemberList
 * and allSelectedDeptList, mirrored by keyIndex lists that OrganizationManage.getTeamId maps back
 * to a team id. Selections change through team-row toggles, onActivityResult replies and
 * onNewIntent intents; most paths merge per team, replacing only that team's entries, and then
 * refresh the bottom count. Larger data moves through OrganizationSingleTon when source_code is 1,
 * and once data has been taken the singleton field is set to null.
 */
package com.brarerix.common.organization_chart.many_team_organization;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.organization_chart.OrganizationManage;
import com.brarerix.common.organization_chart.many_team_selected.ManyTeamSelectedActivity;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search.OrganizationManyTeamSearchActivity;
import com.brarerix.common.organization_chart.organization_search.organization_many_team_search_dept_and_member.OrganizationManyTeamSearchDeptAndMemberActivity;
import com.brarerix.common.organization_chart.single_team_organization.SingleTeamOrganizationActivity;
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

/**
 * 功能：多团队选择人
 */
public class ManyTeamOrganizationActivity extends BaseMVPActivity<ManyTeamOrganizationContract.View, ManyTeamOrganizationPresenter>
        implements ManyTeamOrganizationContract.View, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private NoDoubleClickTextView search;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initView; getManyTeamMagSuccess later swaps in a new
     * list with setNewData, so the rest of the code reads rows through the adapter's getData
     * instead of this field.
     */
    private ArrayList<SingleTeamOrganization> organizationsResult = new ArrayList<>();
    private ManyTeamOrganizationAdapter manyTeamOrganizationAdapter;

    //选择类型：206单选人员，207多选人员，208单选部门，209多选部门，210部门人员混选
    private int selectType;
    //总量，无限制时为0
    private int totalNum;
    /**
     * Adapter position of the team last opened through joinJunior; a resultCode 2 reply writes the
     * updated team back into this row, so it has to still point at that team when the sub page
     * returns.
     */
    private int index;
    private ConstraintLayout bottomLayout;
    private NoDoubleClickTextView bottomSelectNum;
    private NoDoubleClickTextView bottomSure;
    //已选部门list
    private ArrayList<SingleTeamOrganization> allSelectedDeptList = new ArrayList<>();
    //已选部门keyIndex list
    private ArrayList<String> allSelectedDeptKeyIndexList;
    //已选人员list
    private ArrayList<OrganizationMember> allSelectedMemberList = new ArrayList<>();
    //已选人员keyIndex list
    private ArrayList<String> allSelectedMemberKeyIndexList;
    //所有部门list
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    //所有人员list
    private ArrayList<OrganizationMember> allMemberList = new ArrayList<>();
    /**
     * Preselected member keyIndexes read from the same extra as allSelectedMemberKeyIndexList;
     * unlike that field it is not replaced with an empty list when the extra is missing, and it is
     * only consumed once the team data arrives in getManyTeamMagSuccess.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    private String modelCode;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            selectType = intent.getIntExtra("select_type", -1);
            totalNum = intent.getIntExtra("num", 0);
            allSelectedMemberKeyIndexList = intent.getStringArrayListExtra("selected_member_list");
            allSelectedDeptKeyIndexList = intent.getStringArrayListExtra("selected_dept_list");
            selectedList = intent.getStringArrayListExtra("selected_member_list");
            modelCode = intent.getStringExtra("model_code");
            // Missing key lists become empty lists, so the later removeIf, clear and add calls on
            // them need no null checks.
            if (CollectionUtils.isEmpty(allSelectedMemberKeyIndexList)) {
                allSelectedMemberKeyIndexList = new ArrayList<>();
            }
            if (CollectionUtils.isEmpty(allSelectedDeptKeyIndexList)) {
                allSelectedDeptKeyIndexList = new ArrayList<>();
            }
            // A select_type of -1 means the extra was absent, so the page shows a system error and
            // finishes instead of running with no mode.
            if (selectType == -1) {
                ToastUtils.show(getString(R.string.common_system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_team_organization;
    }

    @Override
    protected String setTopBarTitle() {
        // Both department select types title the page for departments; every other type, including
        // the mixed department and person type, gets the person title.
        return (SelectType.MANY_TEAM_SINGLE_DEPT == this.selectType
                || SelectType.MANY_TEAM_MANY_DEPT == this.selectType) ? "选择部门" : "选择人员";
    }

    /**
     * Converts each team id from CommonUtils.getMyTeamList with Long.parseLong, which throws
     * NumberFormatException for an id that is not a plain number. For an empty team list a toast
     * is shown and finish is called, but finish does not return from this method, so the result is
     * then an empty list.
     */
    private List<Long> getTeamIdList() {
        List<MyTeamListBean> data = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.show("获取团队信息失败，请稍后再试...");
            finish();
        }
        List<Long> teamIdList = new ArrayList<>();
        data.forEach(myTeamListBean -> teamIdList.add(Long.parseLong(myTeamListBean.getId())));
        return teamIdList;
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.activity_many_team_organization_search);
        recyclerView = findViewById(R.id.activity_many_team_organization_recyclerView);
        bottomSelectNum = findViewById(R.id.activity_many_team_organization_bottomSelectNum);
        bottomSure = findViewById(R.id.activity_many_team_organization_bottomSure);
        bottomLayout = findViewById(R.id.activity_many_team_organization_bottomLayout);
        // Single-select types finish as soon as the team page returns a pick, so they get no
        // bottom bar; the others show counts, which are 0 here because the team data has not
        // loaded yet.
        if (SelectType.MANY_TEAM_SINGLE_PERSON == this.selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == this.selectType) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                    allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        }

        BaseUtils.initRecyclerView(this.getContext(), recyclerView);
        manyTeamOrganizationAdapter = new ManyTeamOrganizationAdapter(R.layout.item_many_team_organization,
                organizationsResult, this.selectType);
        recyclerView.setAdapter(manyTeamOrganizationAdapter);
    }

    @Override
    protected void initData() {
        //页面初始化获取管辖团队信息
        mPresenter.getManyTeamOfMember();
    }

    @Override
    public void getManyTeamMagSuccess(List<List<OrganizationBean>> results) {
        // An empty result leaves the list empty and the bottom counts as they are.
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        List<SingleTeamOrganization> organizationList = new ArrayList<>();
        // Each inner list becomes one row. The first bean with type 0 supplies the team root, with
        // its id reused as the team id and its avatar as the logo. If no bean has type 0, a blank
        // SingleTeamOrganization is still added, so the row count always equals the number of
        // inner lists.
        results.forEach(resultList -> {
            SingleTeamOrganization organization = new SingleTeamOrganization();
            for (OrganizationBean organizationBean : resultList) {
                if (organizationBean.getType() == 0) {
                    organization = OrganizationManage
                            .setDepartmentAndPersonData(organizationBean.getId(), organizationBean.getName(), organizationBean.getId(), organizationBean);
                    organization.setTeamName(organizationBean.getName());
                    // An empty id gives a null teamId, while an id that is not numeric makes
                    // Long.parseLong throw.
                    organization.setTeamId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                    organization.setTeamLogo(organizationBean.getAvatar());
                    break;
                }
            }
            organizationList.add(organization);
        });
        if (CollectionUtils.isNotEmpty(organizationList)) {
            manyTeamOrganizationAdapter.setNewData(organizationList);
            // allDeptList and allMemberList collect every department and member of every team;
            // they are appended to, not reset, on each call.
            organizationList.forEach(organization ->
                    OrganizationManage.setAllDeptAndAllMember(organization, allDeptList, allMemberList));
            //根据传入的已选人员设置人员选择状态
            if (CollectionUtils.isNotEmpty(selectedList)) {
                // Members whose keyIndex equals a preselected id get status 1, and other entries
                // of the same user, found by the getUserId value of that id, get status 2. A later
                // id can overwrite an earlier result: if one user appears as keyIndex A and B and
                // the list is [A, B], the pass for B sets A to 2 and B to 1.
                selectedList.forEach(selectedId -> {
                    allMemberList.forEach(organizationMember -> {
                        if (selectedId.equals(organizationMember.getKeyIndex())) {
                            organizationMember.setSelectStatus(1);
                        } else if (OrganizationManage.getUserId(selectedId).equals(organizationMember.getUserId())) {
                            organizationMember.setSelectStatus(2);
                        }
                    });
                });
                // Only status 1 entries count as selected, so the extra copies of a preselected
                // user under other departments are shown but not counted twice.
                allSelectedMemberList = allMemberList.stream().filter(info ->
                        info.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
            }
            // With no limit the cap becomes the total available. For example, three teams holding
            // 40 members give totalNum 40 in the person modes, while MANY_TEAM_MANY_DEPT uses the
            // department count instead.
            if (totalNum == 0) {
                //最多可选（人员/部门）无上限
                if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                    totalNum = allDeptList.size();
                } else {
                    totalNum = allMemberList.size();
                }
            }
            OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                    allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        }
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
        bottomSure.setOnClickListener(this);
        bottomSelectNum.setOnClickListener(this);

        manyTeamOrganizationAdapter.setOnItemChildClickListener(this);
        manyTeamOrganizationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child-view click opens the team page, whatever the select type.
        joinJunior(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (SelectType.MANY_TEAM_SINGLE_PERSON == this.selectType
                || SelectType.MANY_TEAM_SINGLE_DEPT == this.selectType) {
            //单选时进入下级
            joinJunior(position);
            return;
        }
        //多选时点击切换其选择状态
        SingleTeamOrganization item = manyTeamOrganizationAdapter.getData().get(position);
        //0：未选，1：全选，2，部分选择
        int selectStatus = item.getSelectStatus();
        //部分选择时不可点选
        if (2 == selectStatus) {
            return;
        }
        // selectStatus keeps the row's value from before the click, so the helpers flip only
        // children that shared it. Going from 0 to 1, children at 0 become 1, while children at 2
        // stay 2 and are left out of the selected lists. Example: depts D1 and D2 and member M1 at
        // 0 become 1, member M2 at 2 stays 2, and only M1 is merged into allSelectedMemberList.
        List<SingleTeamOrganization> deptList = new ArrayList<>();
        List<OrganizationMember> memberList = new ArrayList<>();
        // This id is what keyIndex entries are matched against when the team's earlier selections
        // are removed or replaced below.
        Long currentSelectTeamId = item.getTeamId();
        if (selectStatus == 0) {
            //0：未选
            item.setSelectStatus(1);
            OrganizationManage.setAllDeptAndAllMember(item, deptList, memberList);
            if (SelectType.MANY_TEAM_MANY_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                //批量设置部门/人员选择状态
                this.setTeamDeptAllSelect(deptList, selectStatus);
                this.setTeamMemberAllSelect(memberList, selectStatus);
                //将当前团队下已选部门与人员加入对应集合
                List<OrganizationMember> currentTeamSelectedMemberList =
                        memberList.stream().filter(member -> member.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                List<SingleTeamOrganization> currentTeamSelectedDeptList =
                        deptList.stream().filter(dept -> dept.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                // The team's earlier entries are dropped and replaced by these; members whose
                // userId is already selected under another team are not added a second time.
                this.combinationDeptData(currentSelectTeamId, (ArrayList<SingleTeamOrganization>) currentTeamSelectedDeptList);
                this.combinationMemberData(currentSelectTeamId, (ArrayList<OrganizationMember>) currentTeamSelectedMemberList);
                // The keyIndex lists are rebuilt from the object lists, so after a toggle the two
                // lists always hold the same entries in the same order.
                allSelectedDeptKeyIndexList = new ArrayList<>();
                allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
                allSelectedMemberKeyIndexList = new ArrayList<>();
                allSelectedMemberList.forEach(member -> allSelectedMemberKeyIndexList.add(member.getKeyIndex()));
            } else if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                //多选部门
                this.setTeamDeptAllSelect(deptList, selectStatus);
                List<SingleTeamOrganization> currentTeamSelectedDeptList =
                        deptList.stream().filter(dept -> dept.getSelectStatus() == 1).collect(Collectors.toCollection(ArrayList::new));
                this.combinationDeptData(currentSelectTeamId, (ArrayList<SingleTeamOrganization>) currentTeamSelectedDeptList);
                allSelectedDeptKeyIndexList = new ArrayList<>();
                allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
            }
        } else if (1 == selectStatus) {
            //1：全选
            item.setSelectStatus(0);
            OrganizationManage.setAllDeptAndAllMember(item, deptList, memberList);
            if (SelectType.MANY_TEAM_MANY_PERSON == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                //批量设置部门/人员选择状态,将当前团队下已选部门与人员清空
                this.setTeamDeptAllSelect(deptList, selectStatus);
                this.setTeamMemberAllSelect(memberList, selectStatus);
                // Deselecting a full team removes every selected entry whose keyIndex maps to this
                // team id through getTeamId, in both the object list and the keyIndex list, so
                // selections from other teams stay.
                if (CollectionUtils.isNotEmpty(allSelectedDeptList)) {
                    allSelectedDeptList.removeIf(deptInfo -> currentSelectTeamId.equals(OrganizationManage.getTeamId(deptInfo.getKeyIndex())));
                    allSelectedDeptKeyIndexList.removeIf(indexStr -> currentSelectTeamId.equals(OrganizationManage.getTeamId(indexStr)));
                }
                if (CollectionUtils.isNotEmpty(allSelectedMemberList)) {
                    allSelectedMemberList.removeIf(memberInfo -> currentSelectTeamId.equals(OrganizationManage.getTeamId(memberInfo.getKeyIndex())));
                    allSelectedMemberKeyIndexList.removeIf(indexStr -> currentSelectTeamId.equals(OrganizationManage.getTeamId(indexStr)));
                }
            } else if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                //多选部门
                this.setTeamDeptAllSelect(deptList, selectStatus);
                if (CollectionUtils.isNotEmpty(allSelectedDeptList)) {
                    allSelectedDeptList.removeIf(deptInfo -> currentSelectTeamId.equals(OrganizationManage.getTeamId(deptInfo.getKeyIndex())));
                    allSelectedDeptKeyIndexList.removeIf(indexStr -> currentSelectTeamId.equals(OrganizationManage.getTeamId(indexStr)));
                }
            }
        }
        // Only this row is redrawn, and the bottom bar is recounted from the global lists after
        // either branch.
        manyTeamOrganizationAdapter.notifyItemChanged(position);
        OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }

    @Override
    public void onClick(View v) {
        // The confirm button sits in the bottom bar, which is hidden for single-select types, so
        // this path runs for the multi-select modes and always finishes the page after pushing.
        if (v.getId() == bottomSure.getId()) {
            //确定
            if (SelectType.MANY_TEAM_MANY_PERSON == selectType) {
                OrganizationManage.pushMemberData(allSelectedMemberList);
            } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
                // compareList drops a dept when dictIndexHasId finds the organizationId of a
                // different selected dept in its dictIndex, and only what remains is pushed.
                // Example: with A (id 5) and B whose dictIndex holds 5 both selected, B is removed
                // and only A is pushed. The inequality check keeps a dept from being removed by
                // its own id.
                ArrayList<SingleTeamOrganization> compareList = new ArrayList<>(allSelectedDeptList.size());
                compareList.addAll(allSelectedDeptList);
                allSelectedDeptList.forEach(allSelectedDept -> {
                    compareList.removeIf(dept -> !dept.getOrganizationId().equals(allSelectedDept.getOrganizationId()) &&
                            OrganizationManage.dictIndexHasId(dept.getDictIndex(), String.valueOf(allSelectedDept.getOrganizationId())));
                });
                OrganizationManage.pushDeptData(compareList);
            } else if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                setSureSelectDeptAndMember();
            }
            finish();
        } else if (v.getId() == bottomSelectNum.getId()) {
            //已选人数
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("select_type", selectType);
            instance.setCommonSelectDeptList(allSelectedDeptList);
            instance.setCommonCurrentSelectMemberList(allSelectedMemberList);
            if (SelectType.MANY_TEAM_MANY_DEPT == selectType
                    || SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                // This is a local list, not the field of the same name, and is built from the rows
                // now in the adapter so the next page receives every department of every team.
                ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
                manyTeamOrganizationAdapter.getData().forEach(dataItem -> {
                    OrganizationManage.setAllDept(dataItem, allDeptList);
                });
                instance.setCommonAllDeptList(allDeptList);
            }
            startActivity(intent, ManyTeamSelectedActivity.class);
        } else if (v.getId() == search.getId()) {
            //搜索
            Intent intent = new Intent();
            // The whole team list goes to the search page through the singleton, and total_count
            // carries the cap. Mixed mode uses the search page for departments and members.
            // Request code 1 sends the reply into onActivityResult.
            ArrayList<SingleTeamOrganization> data = (ArrayList<SingleTeamOrganization>) manyTeamOrganizationAdapter.getData();
            intent.putExtra("source_code", 1);
            OrganizationSingleTon.getInstance().setCommonAllDeptList(data);
            intent.putExtra("select_type", selectType);
            intent.putExtra("total_count", totalNum);
            if (SelectType.MANY_TEAM_DEPT_PERSON == selectType) {
                startActivityForResult(intent, OrganizationManyTeamSearchDeptAndMemberActivity.class, 1);
            } else {
                startActivityForResult(intent, OrganizationManyTeamSearchActivity.class, 1);
            }
        }
    }

    /**
     * Flips only departments whose status equals selectStatus, the row's status before the click:
     * 0 becomes 1 and 1 becomes 0. Departments at 2, or at any status other than selectStatus,
     * keep it, which is how partly selected departments survive a whole-team toggle.
     */
    private void setTeamDeptAllSelect(List<SingleTeamOrganization> deptList, int selectStatus) {
        deptList.forEach(dept -> {
            if (selectStatus == dept.getSelectStatus()) {
                if (selectStatus == 0) {
                    //点击操作未选状态变全选
                    dept.setSelectStatus(1);
                } else if (selectStatus == 1) {
                    //全选状态变未选
                    dept.setSelectStatus(0);
                }
            }
        });
    }

    /**
     * Applies the same rule as setTeamDeptAllSelect to members: only those matching the row's old
     * status flip between 0 and 1.
     */
    private void setTeamMemberAllSelect(List<OrganizationMember> memberList, int selectStatus) {
        memberList.forEach(member -> {
            if (selectStatus == member.getSelectStatus()) {
                if (selectStatus == 0) {
                    //点击操作未选状态变全选
                    member.setSelectStatus(1);
                } else if (selectStatus == 1) {
                    //全选状态变未选
                    member.setSelectStatus(0);
                }
            }
        });
    }

    /**
     * Opens one team's page and stores its position in index so a resultCode 2 reply can replace
     * that row. Before leaving, it clears the status of every dept and member of the team and
     * passes the earlier choices only as keyIndex lists through the singleton, together with the
     * team itself.
     */
    private void joinJunior(int position) {
        index = position;
        SingleTeamOrganization item = manyTeamOrganizationAdapter.getData().get(position);
        ArrayList<SingleTeamOrganization> deptList = new ArrayList<>();
        ArrayList<OrganizationMember> memberList = new ArrayList<>();
        OrganizationManage.setAllDeptAndAllMember(item, deptList, memberList);
        //跳转前将部门人员选择状态全清空
        OrganizationManage.clearTeamStatus(deptList, memberList);
        OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
        Intent intent = new Intent();
        instance.setCommonSingleTeamOrganization(item);
        intent.putExtra("flag", true);
        intent.putExtra("select_type", this.selectType);
        intent.putExtra("teamId", item.getTeamId());
        intent.putExtra("total_count", totalNum);
        // Department-only mode passes the dept keyIndexes, and every other mode passes the member
        // keyIndexes; mixed mode also passes the dept keyIndexes separately below.
        if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
            //团队部门已选keyIndex列表，以便重跳转时重新获取
            instance.setOperationSelect(allSelectedDeptKeyIndexList);
        } else {
            instance.setOperationSelect(allSelectedMemberKeyIndexList);
        }
        if (SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {
            //团队混合部门输出
            instance.setOperationMixtureDeptSelect(allSelectedDeptKeyIndexList);
        }
        intent.putExtra("source_code", 1);
        startActivityForResult(intent, SingleTeamOrganizationActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 is a finished pick. Single modes push the returned bean and close. Multi
        // modes merge that team's list into the global selections, push everything and close. A
        // teamId that reads as -1 because it is missing is reported as a system error.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (requestCode == 1 && data != null) {
                if (SelectType.MANY_TEAM_SINGLE_PERSON == this.selectType) {
                    //单选人员
                    OrganizationManage.pushMemberData((OrganizationMember) data.getSerializableExtra("bean"));
                    finish();
                    return;
                } else if (SelectType.MANY_TEAM_SINGLE_DEPT == this.selectType) {
                    //单选部门
                    OrganizationManage.pushDeptData((SingleTeamOrganization) data.getSerializableExtra("bean"));
                    finish();
                    return;
                }
                long teamId = data.getLongExtra("teamId", -1);
                if (teamId == -1) {
                    ToastUtils.show(this.getString(R.string.common_system_error));
                    finish();
                    return;
                }
                if (SelectType.MANY_TEAM_MANY_PERSON == this.selectType) {
                    //部门员工选择结果
                    ArrayList<OrganizationMember> memberList = data.getParcelableArrayListExtra("selected_member_list");
                    this.combinationMemberData(teamId, memberList);
                    OrganizationManage.pushMemberData(allSelectedMemberList);
                    finish();
                    return;
                }
                if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                    //部门选择结果
                    ArrayList<SingleTeamOrganization> deptList = data.getParcelableArrayListExtra("selected_dept_list");
                    this.combinationDeptData(teamId, deptList);
                    OrganizationManage.pushDeptData(allSelectedDeptList);
                    finish();
                    return;
                }
                if (SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {
                    //部门与人员选择结果
                    ArrayList<SingleTeamOrganization> deptList = data.getParcelableArrayListExtra("selected_dept_list");
                    ArrayList<OrganizationMember> memberList = data.getParcelableArrayListExtra("selected_member_list");
                    this.combinationDeptData(teamId, deptList);
                    this.combinationMemberData(teamId, memberList);
                    OrganizationManage.pushDeptAndMemberData(allSelectedDeptList, allSelectedMemberList);
                    finish();
                    return;
                }
            }
        } else if (resultCode == 2) {
            // resultCode 2 returns the team with updated statuses and keeps this page open. With
            // source_code 1 the team comes from the singleton, whose field is then cleared;
            // otherwise it is the serialized bean extra.
            SingleTeamOrganization result;
            if (data.getIntExtra("source_code", 0) == 1) {
                result = OrganizationSingleTon.getInstance().getCommonSingleTeamOrganization();
                OrganizationSingleTon.getInstance().setCommonSingleTeamOrganization(null);
            } else {
                result = (SingleTeamOrganization) data.getSerializableExtra("bean");
            }
            // flag true marks the whole team row as selected; otherwise the row keeps the status
            // the returned team carries.
            if (data.getBooleanExtra("flag", false)) {
                result.setSelectStatus(1);
            }
            // Replaces the row at index, the position recorded by joinJunior, and then merges that
            // team's selections for the current mode.
            manyTeamOrganizationAdapter.setData(index, result);
            Long teamId = result.getTeamId();
            if (SelectType.MANY_TEAM_MANY_PERSON == this.selectType) {
                //多选人员
                this.saveTeamSelectedMember(data, teamId);
                return;
            } else if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                //多选部门
                this.saveTeamSelectedDept(data, teamId);
                return;
            } else if (SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {
                //混合选
                this.saveTeamSelectedDeptAndMember(data, teamId);
                return;
            }
        } else if (resultCode == -1) {
            //确定数据处理
            if (data != null) {
                // resultCode -1 is Activity.RESULT_OK. Its lists replace the page's own selections
                // before they are pushed and the page closes.
                if (SelectType.MANY_TEAM_MANY_PERSON == this.selectType) {
                    //部门员工选择结果
                    allSelectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
                    OrganizationManage.pushMemberData(allSelectedMemberList);
                } else if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                    //部门选择结果
                    allSelectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
                    // Applies the same nested-department prune as the confirm button before the
                    // departments are pushed.
                    ArrayList<SingleTeamOrganization> compareList = new ArrayList<>(allSelectedDeptList.size());
                    compareList.addAll(allSelectedDeptList);
                    allSelectedDeptList.forEach(allSelectedDept -> {
                        compareList.removeIf(dept -> !dept.getOrganizationId().equals(allSelectedDept.getOrganizationId()) &&
                                OrganizationManage.dictIndexHasId(dept.getDictIndex(), String.valueOf(allSelectedDept.getOrganizationId())));
                    });
                    OrganizationManage.pushDeptData(compareList);
                } else if (SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {
                    allSelectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
                    allSelectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
                    setSureSelectDeptAndMember();
                }
                finish();
            }
        }
    }

    /**
     * Replaces the dept selection with the singleton list when source_code is 1, or with the extra
     * otherwise, then recomputes every row. Each team's depts are reset to 0 and take the status
     * of the selected entry with the same keyIndex. A team becomes 1 only when none of its depts
     * is left at 0, so a dept at 2 does not block it, and a team with no depts keeps its old
     * status.
     */
    private void setSelectedManyDeptData(Intent data) {
        if (data.getIntExtra("source_code", 0) == 1) {
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            allSelectedDeptList.clear();
            if (CollectionUtils.isNotEmpty(instance.getCommonSelectDeptList())) {
                allSelectedDeptList.addAll(instance.getCommonSelectDeptList());
                //切断与单例引用关系
                instance.setCommonSelectDeptList(null);
            }
        } else {
            allSelectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
        }
        // The count depends only on the list sizes, so it is refreshed before the rows are
        // rebuilt.
        OrganizationManage.refreshSelectedNum(this.getContext(), selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        manyTeamOrganizationAdapter.getData().forEach(team -> {
            List<SingleTeamOrganization> deptList = new ArrayList<>();
            OrganizationManage.setAllDept(team, deptList);
            if (CollectionUtils.isEmpty(deptList)) {
                return;
            }
            deptList.forEach(dept -> dept.setSelectStatus(0));
            allSelectedDeptList.forEach(allSelectedDept -> {
                deptList.forEach(dept -> {
                    if (dept.getKeyIndex().equals(allSelectedDept.getKeyIndex())) {
                        dept.setSelectStatus(allSelectedDept.getSelectStatus());
                    }
                });
            });
            if (deptList.stream().anyMatch(dept -> dept.getSelectStatus() == 0)) {
                team.setSelectStatus(0);
            } else {
                team.setSelectStatus(1);
            }
        });
        manyTeamOrganizationAdapter.notifyDataSetChanged();
        // The keyIndex list is rebuilt from the new object list, so the next joinJunior passes the
        // current choice to the team page.
        if (CollectionUtils.isNotEmpty(allSelectedDeptKeyIndexList)) {
            //置空已选部门ID集合
            allSelectedDeptKeyIndexList.clear();
        }
        if (CollectionUtils.isNotEmpty(allSelectedDeptList)) {
            allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
        }
    }

    /**
     * Member counterpart of setSelectedManyDeptData. Members are reset and then copied by
     * keyIndex, and a team becomes 1 only when none of its members is left at 0; deptList is
     * filled only because setAllDeptAndAllMember fills both lists.
     */
    private void setSelectedManyMemberData(Intent data) {
        if (data.getIntExtra("source_code", 0) == 1) {
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            allSelectedMemberList.clear();
            if (CollectionUtils.isNotEmpty(instance.getCommonCurrentSelectMemberList())) {
                allSelectedMemberList.addAll(instance.getCommonCurrentSelectMemberList());
                //切断与单例引用关系
                instance.setCommonCurrentSelectMemberList(null);
            }
        } else {
            allSelectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
        }
        OrganizationManage.refreshSelectedNum(this.getContext(), selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        manyTeamOrganizationAdapter.getData().forEach(team -> {
            ArrayList<SingleTeamOrganization> deptList = new ArrayList<>();
            List<OrganizationMember> memberList = new ArrayList<>();
            OrganizationManage.setAllDeptAndAllMember(team, deptList, memberList);
            if (CollectionUtils.isEmpty(memberList)) {
                return;
            }
            memberList.forEach(member -> member.setSelectStatus(0));
            allSelectedMemberList.forEach(allSelectedMember -> {
                memberList.forEach(member -> {
                    if (member.getKeyIndex().equals(allSelectedMember.getKeyIndex())) {
                        member.setSelectStatus(allSelectedMember.getSelectStatus());
                    }
                });
            });
            if (memberList.stream().anyMatch(member -> member.getSelectStatus() == 0)) {
                team.setSelectStatus(0);
            } else {
                team.setSelectStatus(1);
            }
        });
        manyTeamOrganizationAdapter.notifyDataSetChanged();
        if (CollectionUtils.isNotEmpty(allSelectedMemberKeyIndexList)) {
            //置空已选人员ID集合
            allSelectedMemberKeyIndexList.clear();
        }
        if (CollectionUtils.isNotEmpty(allSelectedMemberList)) {
            allSelectedMemberList.forEach(member -> allSelectedMemberKeyIndexList.add(member.getKeyIndex()));
        }
    }

    /**
     * Applies a mixed-mode search result. The members in the extra become the whole member
     * selection, and the dept selection is rebuilt from the tree. Per team, statuses of 1 reset to
     * 0 while 2 stays, and each returned member is set to 1 by keyIndex, with its
     * departmentIdMaster passed to setMemberUpAllParentDeptStatus. Every dept then left at 1 is
     * selected. Teams without members are skipped, so their depts are not re-added, and team row
     * statuses are not changed here.
     */
    private void searchResultManyPerson(Intent data) {
        allSelectedMemberList = data.getParcelableArrayListExtra("selected_member_list");
        allSelectedDeptList.clear();
        manyTeamOrganizationAdapter.getData().forEach(team -> {
            List<SingleTeamOrganization> deptList = new ArrayList<>();
            List<OrganizationMember> memberList = new ArrayList<>();
            OrganizationManage.setAllDeptAndAllMember(team, deptList, memberList);
            if (CollectionUtils.isEmpty(memberList)) {
                return;
            }
            deptList.forEach(dept -> {
                if (dept.getSelectStatus() == 1) {
                    dept.setSelectStatus(0);
                }
            });
            memberList.forEach(member -> {
                if (member.getSelectStatus() == 1) {
                    member.setSelectStatus(0);
                }
            });
            if (CollectionUtils.isNotEmpty(allSelectedMemberList)) {
                allSelectedMemberList.forEach(allSelectedMember -> {
                    memberList.forEach(member -> {
                        if (allSelectedMember.getKeyIndex().equals(member.getKeyIndex())) {
                            member.setSelectStatus(1);
                            OrganizationManage.setMemberUpAllParentDeptStatus(member.getDepartmentIdMaster(), deptList, memberList);
                        }
                    });
                });
            }
            allSelectedDeptList.addAll(deptList.stream()
                    .filter(dept -> dept.getSelectStatus() == 1).collect(Collectors.toList()));
        });
        manyTeamOrganizationAdapter.notifyDataSetChanged();
        OrganizationManage.refreshSelectedNum(this.getContext(), selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
        allSelectedDeptKeyIndexList.clear();
        allSelectedMemberKeyIndexList.clear();
        if (CollectionUtils.isNotEmpty(allSelectedMemberList)) {
            allSelectedMemberList.forEach(member -> allSelectedMemberKeyIndexList.add(member.getKeyIndex()));
        }
        if (CollectionUtils.isNotEmpty(allSelectedDeptList)) {
            allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
        }
    }

    /**
     * Merges one team's returned members into the global selection, reading them from the
     * singleton when source_code is 1 and clearing it, or from the extra otherwise, then rebuilds
     * the member keyIndex list and the bottom count.
     */
    private void saveTeamSelectedMember(Intent data, Long teamId) {
        int parseInt = data.getIntExtra("source_code", 0);
        ArrayList<OrganizationMember> memberList = new ArrayList<>();
        if (parseInt == 1) {
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            if (CollectionUtils.isNotEmpty(instance.getCommonCurrentSelectMemberList())) {
                memberList.addAll(instance.getCommonCurrentSelectMemberList());
                //切断与单例引用关系
                instance.setCommonCurrentSelectMemberList(null);
            }
        } else {
            memberList = data.getParcelableArrayListExtra("selected_member_list");
        }
        this.combinationMemberData(teamId, memberList);
        allSelectedMemberKeyIndexList = new ArrayList<>();
        allSelectedMemberList.forEach(member -> allSelectedMemberKeyIndexList.add(member.getKeyIndex()));
        OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }

    /**
     * Replaces a team's members in allSelectedMemberList. Entries whose keyIndex maps to teamId
     * are removed first, then incoming members whose userId is already selected elsewhere are
     * removed from memberList itself, which changes the caller's list. Example: the selection
     * holds user 1 from team 3 and team 7 returns users 1 and 2, so only user 2 is added under
     * team 7. teamId must be non-null because it is the receiver of equals.
     */
    private void combinationMemberData(Long teamId, ArrayList<OrganizationMember> memberList) {
        if (CollectionUtils.isNotEmpty(allSelectedMemberList)) {
            allSelectedMemberList.removeIf(memberInfo -> teamId.equals(OrganizationManage.getTeamId(memberInfo.getKeyIndex())));
        }
        allSelectedMemberList.forEach(member -> memberList.removeIf(newMember -> member.getUserId().equals(newMember.getUserId())));
        allSelectedMemberList.addAll(memberList);
    }

    private void saveTeamSelectedDept(Intent data, Long teamId) {
        int parseInt = data.getIntExtra("source_code", 0);
        ArrayList<SingleTeamOrganization> deptList = new ArrayList<>();
        if (parseInt == 1) {
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            if (CollectionUtils.isNotEmpty(instance.getCommonSelectDeptList())) {
                deptList.addAll(instance.getCommonSelectDeptList());
                //切断与单例引用关系
                instance.setCommonSelectDeptList(null);
            }
        } else {
            deptList = data.getParcelableArrayListExtra("selected_dept_list");
        }
        this.combinationDeptData(teamId, deptList);
        allSelectedDeptKeyIndexList = new ArrayList<>();
        allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
        OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }

    /**
     * Swaps this team's depts in allSelectedDeptList for deptList as given; unlike the member
     * version, there is no duplicate check.
     */
    private void combinationDeptData(Long teamId, ArrayList<SingleTeamOrganization> deptList) {
        if (CollectionUtils.isNotEmpty(allSelectedDeptList)) {
            allSelectedDeptList.removeIf(deptInfo -> teamId.equals(OrganizationManage.getTeamId(deptInfo.getKeyIndex())));
        }
        allSelectedDeptList.addAll(deptList);
    }

    /**
     * Mixed-mode merge of one team's result: members first and then depts, each followed by a
     * rebuild of its keyIndex list, with one count refresh at the end.
     */
    private void saveTeamSelectedDeptAndMember(Intent data, Long teamId) {
        int parseInt = data.getIntExtra("source_code", 0);
        ArrayList<OrganizationMember> memberList = new ArrayList<>();
        ArrayList<SingleTeamOrganization> deptList = new ArrayList<>();
        if (parseInt == 1) {
            OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
            if (CollectionUtils.isNotEmpty(instance.getCommonCurrentSelectMemberList())) {
                memberList.addAll(instance.getCommonCurrentSelectMemberList());
                //切断与单例引用关系
                instance.setCommonCurrentSelectMemberList(null);
            }
            if (CollectionUtils.isNotEmpty(instance.getCommonSelectDeptList())) {
                deptList.addAll(instance.getCommonSelectDeptList());
                //切断与单例引用关系
                instance.setCommonSelectDeptList(null);
            }
        } else {
            memberList = data.getParcelableArrayListExtra("selected_member_list");
            deptList = data.getParcelableArrayListExtra("selected_dept_list");
        }
        this.combinationMemberData(teamId, memberList);
        allSelectedMemberKeyIndexList = new ArrayList<>();
        allSelectedMemberList.forEach(member -> allSelectedMemberKeyIndexList.add(member.getKeyIndex()));
        this.combinationDeptData(teamId, deptList);
        allSelectedDeptKeyIndexList = new ArrayList<>();
        allSelectedDeptList.forEach(dept -> allSelectedDeptKeyIndexList.add(dept.getKeyIndex()));
        OrganizationManage.refreshSelectedNum(this.getContext(), this.selectType,
                allSelectedMemberList.size(), allSelectedDeptList.size(), bottomSelectNum, bottomSure, totalNum);
    }

    /**
     * The single-select modes have no branch here. In mixed mode, flag true means a final
     * confirmation that pushes and closes; otherwise the intent is handled as a search result and
     * only updates the page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (SelectType.MANY_TEAM_MANY_DEPT == this.selectType) {
                //多部门选择结果处理
                this.setSelectedManyDeptData(intent);
            } else if (SelectType.MANY_TEAM_MANY_PERSON == this.selectType) {
                //多人员选择结果处理
                this.setSelectedManyMemberData(intent);
            } else if (SelectType.MANY_TEAM_DEPT_PERSON == this.selectType) {
                if (intent.getBooleanExtra("flag", false)) {
                    //来自确认逻辑
                    allSelectedDeptList = intent.getParcelableArrayListExtra("selected_dept_list");
                    allSelectedMemberList = intent.getParcelableArrayListExtra("selected_member_list");
                    setSureSelectDeptAndMember();
                    finish();
                } else {
                    //来自搜索页确认
                    searchResultManyPerson(intent);
                }
            }
        }
    }

    /**
     * Pushes the mixed result after two prunes. A dept is dropped when dictIndexHasId finds
     * another selected dept's id in its dictIndex. Then any member whose dictIndex holds the id of
     * a remaining dept is removed from allSelectedMemberList itself. Example: dept A with id 5 and
     * member M whose dictIndex holds 5 are pushed as A alone.
     */
    private void setSureSelectDeptAndMember() {
        ArrayList<SingleTeamOrganization> compareList = new ArrayList<>(allSelectedDeptList.size());
        compareList.addAll(allSelectedDeptList);
        allSelectedDeptList.forEach(allSelectedDept -> {
            compareList.removeIf(dept -> !dept.getOrganizationId().equals(allSelectedDept.getOrganizationId()) &&
                    OrganizationManage.dictIndexHasId(dept.getDictIndex(), String.valueOf(allSelectedDept.getOrganizationId())));
        });
        compareList.forEach(dept ->
                allSelectedMemberList.removeIf(member -> OrganizationManage.dictIndexHasId(member.getDictIndex(), String.valueOf(dept.getOrganizationId()))));
        OrganizationManage.pushDeptAndMemberData(compareList, allSelectedMemberList);
    }
}
