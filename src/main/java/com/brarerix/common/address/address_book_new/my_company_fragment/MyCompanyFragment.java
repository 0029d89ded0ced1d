/*
 * Shows the user's company section of the address book inside a fragment. requestData reads the
 * stored company id. With no id it shows a join-team button; otherwise the presenter fetches team
 * info, and requestMyTeamInfoSuccess picks a layout. A single team with at most one related team
 * gets a breadcrumb bar and a list of departments and members, filled by two presenter responses
 * that share mTeamTree and mBarList. Other cases get a list of team cards. Tapping a department
 * pushes a crumb and requests its members, tapping a crumb pops back, and each headcount change is
 * posted on EventBus for the page title.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.WaterMarkView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.add_team_member.add_or_invite_member.AddOrInviteTeamMemberActivity;
import com.brarerix.common.address.adapter.AddressBookOrganizationAdapter;
import com.brarerix.common.address.adapter.AddressBookOrganizationBarAdapter;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.address.jointeamapply.JoinTeamApplyActivity;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.common.address.team_manager.TeamManagerActivity;
import com.brarerix.common.join_team.join_team.JoinTeamActivity;
import com.brarerix.common.model.result.CorrelationTeamsBean;
import com.brarerix.common.model.result.OrganizationChartToMoreTeam;
import com.brarerix.common.model.result.OrganizationChartToSingleTeam;
import com.brarerix.common.relevance_team.relevance_team_apply_for.RelevanceTeamApplyForActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract view for MyCompanyPresenter, receiving its results through the
 * request…Success callbacks. It also handles row taps on both adapters, child-view taps on the
 * team cards, and plain clicks on the header buttons.
 */
public class MyCompanyFragment extends BaseMVPFragment<MyCompanyContract.View, MyCompanyPresenter> implements MyCompanyContract.View,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private NoDoubleClickTextView joinTeamContent;
    private ConstraintLayout relevanceTeamApplyLayout;
    private RecyclerView moreRecyclerView;
    private ConstraintLayout singleTeamLayout;
    private SimpleDraweeView singleTeamLogo;
    private TextView singleTeamName;
    private NoDoubleClickTextView singTeamAdmin;
    private NoDoubleClickTextView mTvInviteMember;
    private WaterMarkView mWaterView;
    private RecyclerView singleTeamSelectDepartmentRecyclerView;
    private RecyclerView singleTeamDepartmentRecyclerView;
    private AddressBookOrganizationBarAdapter barAdapter;
    private AddressBookOrganizationAdapter organizationAdapter;
    /**
     * Breadcrumb stack for the single-team tree. Index 0 is the team root, and the last entry is
     * the department whose children and members are listed in organizationAdapter.
     */
    private List<QueryTeamOrgEmpTreeResult> mBarList = new ArrayList<>();
    private MyCompanyAdapter companyAdapter;

    //组织架构
    private OrganizationChartToSingleTeam singleTeam;
    /**
     * Root node of the single-team tree. The member response (position 0) and
     * requestSingleTeamTree both write into this same object, so it ends up holding the team's
     * name, logo, id, departments and members whichever response arrives first.
     */
    private QueryTeamOrgEmpTreeResult mTeamTree = new QueryTeamOrgEmpTreeResult();

    /**
     * Cached from SharedUtils in requestData and passed as the team id to every presenter request
     * and to the manage and invite screens.
     */
    private String companyId;

    /**
     * Headcount broadcast to the title through REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT and
     * exposed through getCompanyTotalPeople.
     */
    private int companyTotalPeople = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_company;
    }

    @Override
    protected void initView(View v) {
        // Registers here so that getEventBusData receives the team-change events that trigger a
        // reload.
        EventBus.getDefault().register(this);
        joinTeamContent = (NoDoubleClickTextView) v.findViewById(R.id.fragment_my_company_joinTeamContent);
        relevanceTeamApplyLayout = (ConstraintLayout) v.findViewById(R.id.fragment_my_company_relevanceTeamApplyLayout);
        moreRecyclerView = (RecyclerView) v.findViewById(R.id.fragment_my_company_moreRecyclerView);


        singleTeamLayout = (ConstraintLayout) v.findViewById(R.id.fragment_my_company_singleTeamLayout);
        singleTeamLogo = (SimpleDraweeView) v.findViewById(R.id.fragment_my_company_singleTeamLogo);
        singleTeamName = (TextView) v.findViewById(R.id.fragment_my_company_singleTeamName);
        singTeamAdmin = (NoDoubleClickTextView) v.findViewById(R.id.fragment_my_company_singleTeamAdmin);
        mTvInviteMember = (NoDoubleClickTextView) v.findViewById(R.id.fragment_my_company_singleTeamInvite);
        singleTeamSelectDepartmentRecyclerView = (RecyclerView) v.findViewById(R.id.fragment_my_company_singleTeamSelectDepartmentRecyclerView);
        singleTeamDepartmentRecyclerView = (RecyclerView) v.findViewById(R.id.fragment_my_company_singleTeamDepartmentRecyclerView);
        mWaterView = (WaterMarkView) v.findViewById(R.id.water_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Adapters are built before the request is made, so the presenter callbacks and
        // initListener find them already created.
        initAdapter();
        //我的通讯录页面请求数据
        requestData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        //面包屑
        BaseUtils.initRecyclerView(getContext(), singleTeamSelectDepartmentRecyclerView, LinearLayoutManager.HORIZONTAL);
        barAdapter = new AddressBookOrganizationBarAdapter();
        singleTeamSelectDepartmentRecyclerView.setAdapter(barAdapter);
        // The code mutates this list and then calls only barAdapter.notifyDataSetChanged, and it
        // reads barAdapter.getData() as the crumb stack. It therefore relies on the bar adapter
        // holding this same list.
        mBarList = new ArrayList<>();
        barAdapter.setNewData(mBarList);

        //组织架构
        BaseUtils.initRecyclerView(getContext(), singleTeamDepartmentRecyclerView);
        organizationAdapter = new AddressBookOrganizationAdapter();
        singleTeamDepartmentRecyclerView.setAdapter(organizationAdapter);

    }

    /**
     * 加入多个团队转换UI
     */
    private void setMoreTeamParams() {
        // Switches to card mode: hides the single-team tree and shows moreRecyclerView.
        // companyAdapter only exists after this runs, so every path that fills cards calls it
        // first.
        singleTeamLayout.setVisibility(View.GONE);
        mWaterView.setVisibility(View.VISIBLE);
        moreRecyclerView.setVisibility(View.VISIBLE);
        BaseUtils.initRecyclerView(getContext(), moreRecyclerView);
        // A new adapter with no data is built on each call, so cards from an earlier load are
        // dropped before setNewData fills the list again.
        companyAdapter = new MyCompanyAdapter(R.layout.item_my_company, null);
        moreRecyclerView.setAdapter(companyAdapter);
        companyAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Read again on every call, so a refresh event after joining or quitting a team picks up
        // the changed company id.
        companyId = SharedUtils.getCompanyId();
        if (TextUtils.isEmpty(companyId)) {
            //没有加入团队
            joinTeamContent.setVisibility(View.VISIBLE);
            joinTeamContent.setText(getString(R.string.common_joinTeam));
            joinTeamContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_blue_add), null, null, null);
            singleTeamLayout.setVisibility(View.GONE);
            mWaterView.setVisibility(View.VISIBLE);
        } else {
            //加入了团队,请求所属团队信息
            mPresenter.requestMyTeamInfo();
        }
    }

    @Override
    protected void initListener() {
        singTeamAdmin.setOnClickListener(this);
        mTvInviteMember.setOnClickListener(this);
        joinTeamContent.setOnClickListener(this);
        relevanceTeamApplyLayout.setOnClickListener(this);
        organizationAdapter.setOnItemClickListener(this);
        barAdapter.setOnItemClickListener(this);
    }

    /**
     * 通讯录信息返回,对应加入多个团队
     *
     * @param companyList
     */
    public void addressBookSuccess(List<OrganizationChartToMoreTeam> companyList) {
        // An empty or null list leaves the view and the headcount untouched.
        if (CollectionUtils.isEmpty(companyList)) {
            return;
        }
        for (OrganizationChartToMoreTeam team : companyList) {
            // Adds each team's member count onto companyTotalPeople. For example, teams of 12 and
            // 30 members add 42. This method expects companyAdapter to exist already.
            companyTotalPeople += team.getTeamMemberNum();
        }

        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT);
        //刷新通讯录总人数
        eventBusMode.setTempInt(companyTotalPeople);
        EventBus.getDefault().post(eventBusMode);

        companyAdapter.setNewData(companyList);
    }

    /**
     * 通讯录信息返回,对应加入单个团队或者没有加入团队
     *
     * @param singleTeam
     */
    public void addressBookToSingleTeamSuccess(OrganizationChartToSingleTeam singleTeam) {
        if (singleTeam == null) {
            return;
        }
        this.singleTeam = singleTeam;
        // A single team's count replaces the total instead of adding to it.
        companyTotalPeople = singleTeam.getTeamMemberNum();
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT);
        //刷新通讯录总人数
        eventBusMode.setTempInt(companyTotalPeople);
        EventBus.getDefault().post(eventBusMode);
        // isViewOrgTree decides the layout. True shows the team's tree with a breadcrumb; false
        // shows the team as one card, with the same fields as the multi-team case.
        if (singleTeam.isViewOrgTree()) {
            //权限通过,加载组织架构
            singleTeamLayout.setVisibility(View.VISIBLE);
            mWaterView.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(singleTeamLogo, singleTeam.getTeamLogo());
            singleTeamName.setText(singleTeam.getTeamName());
            // The manage button and the invite button are shown as alternatives, so exactly one of
            // them is visible.
            if (singleTeam.isManagementBtn()) {
                singTeamAdmin.setVisibility(View.VISIBLE);
                mTvInviteMember.setVisibility(View.GONE);
            } else {
                singTeamAdmin.setVisibility(View.GONE);
                mTvInviteMember.setVisibility(View.VISIBLE);
            }
            OrganizationChartToSingleTeam.TreeBean tree = singleTeam.getTree();
            // Builds the root crumb from the team itself. Its children and members are also kept
            // on the crumb, so a later breadcrumb tap can list them again.
            QueryTeamOrgEmpTreeResult barSetData = new QueryTeamOrgEmpTreeResult();
            barSetData.setOrganizationName(singleTeam.getTeamName());
            barSetData.setOrganizationId(singleTeam.getTeamId());
            barSetData.setMembers(tree.getMembers());
            barSetData.setChildrenOrganizations(tree.getChildrenOrganizations());
            barAdapter.addData(barSetData);
            // Departments fill the list first, and members, when present, are appended after them.
            organizationAdapter.setNewData(tree.getChildrenOrganizations());
            //是否包含成员
            List<QueryTeamOrgEmpTreeResult> members = tree.getMembers();
            if (CollectionUtils.isNotEmpty(members)) {
                organizationAdapter.addData(members);
            }
        } else {
            //权限没有过,加载标签
            setMoreTeamParams();
            // Copies the single team's fields into a one-element card list so that the card
            // adapter can render it.
            List<OrganizationChartToMoreTeam> teamData = new ArrayList<>();
            OrganizationChartToMoreTeam teamSetData = new OrganizationChartToMoreTeam();
            teamSetData.setDepartmentIdMaster(singleTeam.getDepartmentIdMaster());
            teamSetData.setDepartmentNameMaster(singleTeam.getDepartmentNameMaster());
            teamSetData.setManagementBtn(singleTeam.isManagementBtn());
            teamSetData.setTeamAuthenticationStatus(singleTeam.getTeamAuthenticationStatus());
            teamSetData.setTeamId(singleTeam.getTeamId());
            teamSetData.setTeamLogo(singleTeam.getTeamLogo());
            teamSetData.setTeamMemberNum(singleTeam.getTeamMemberNum());
            teamSetData.setTeamName(singleTeam.getTeamName());
            teamSetData.setCorrelationTeams(singleTeam.getCorrelationTeams());
            teamData.add(teamSetData);
            companyAdapter.setNewData(teamData);
        }
    }

    @Override
    public void requestMyTeamInfoSuccess(List<MyTeamInfoVO> list) {
        //没有团队
        if (CollectionUtils.isEmpty(list)) {
            // The server returned no teams even though a company id is stored, so the same
            // join-team prompt as in requestData is shown.
            joinTeamContent.setVisibility(View.VISIBLE);
            joinTeamContent.setText(getString(R.string.common_joinTeam));
            joinTeamContent.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_blue_add), null, null, null);
            singleTeamLayout.setVisibility(View.GONE);
            return;
        }
        // Only one team whose relate list has zero or one entry uses the tree view. One team with
        // several related teams, or more than one team, falls through to cards.
        if (list.size() == 1) {
            //一个团队
            if (CollectionUtils.isEmpty(list.get(0).getRelateTeamList())
                || (list.get(0).getRelateTeamList().size() == 1)) {
                singleTeamLayout.setVisibility(View.VISIBLE);
                joinTeamContent.setVisibility(View.GONE);
                moreRecyclerView.setVisibility(View.GONE);
                mWaterView.setVisibility(View.VISIBLE);
                // Clears the list before two requests whose results can arrive in either order.
                // Members are inserted at index 0 and departments are appended, so members end up
                // above departments in both cases.
                organizationAdapter.setNewData(null);
                //组织架构员工接口数据
                mPresenter.requestDepartmentPersonData(0, mTeamTree, companyId, "0");
                //组织架构树形接口数据
                mPresenter.requestSingleTeamTree(companyId);
                // Uses the server's current user count as the total and broadcasts it right away.
                // The tree responses later do not change the total.
                companyTotalPeople = list.get(0).getCurrentTeamUserCount();
                refreshTeamNumber();
                // A missing team user info counts as non-admin, which shows the invite button
                // instead of manage.
                if (list.get(0).getTeamUserInfo()!=null && list.get(0).getTeamUserInfo().isMasterAdmin()) {
                    singTeamAdmin.setVisibility(View.VISIBLE);
                    mTvInviteMember.setVisibility(View.GONE);
                } else {
                    singTeamAdmin.setVisibility(View.GONE);
                    mTvInviteMember.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                setMoreTeamParams();
                setMoreTeamData(list);
            }
        } else {
            //多个团队
            setMoreTeamParams();
            setMoreTeamData(list);
        }
    }

    /**
     * 设置多个团队数据
     *
     * @param list
     */
    private void setMoreTeamData(List<MyTeamInfoVO> list) {
        //一个主要表头,一个副标签
        List<OrganizationChartToMoreTeam> teamList = new ArrayList<>();
        // Reset before summing, so the total covers exactly the teams in this list. For example,
        // teams with 5 and 8 users give 13.
        companyTotalPeople = 0;
        for (MyTeamInfoVO myTeamInfoVO : list) {
            companyTotalPeople += myTeamInfoVO.getCurrentTeamUserCount();
            OrganizationChartToMoreTeam company = new OrganizationChartToMoreTeam();
            List<CorrelationTeamsBean> correlationTeams = new ArrayList<>();
            company.setTeamMemberNum(myTeamInfoVO.getCurrentTeamUserCount());
            // When team user info is missing, the card keeps its default admin flag and master
            // department fields.
            if (myTeamInfoVO.getTeamUserInfo()!=null) {
                company.setManagementBtn(myTeamInfoVO.getTeamUserInfo().isMasterAdmin());
                company.setDepartmentIdMaster( myTeamInfoVO.getTeamUserInfo().getMasterDeptId());
                company.setDepartmentNameMaster(myTeamInfoVO.getTeamUserInfo().getMasterDeptName());
            }
            for (OrganizationInfoBean organizationInfoBean : myTeamInfoVO.getRelateTeamList()) {
                // The entry with a null relate type is the user's own team and supplies the card's
                // id, logo and name. Every other entry becomes a related-team tag.
                if (organizationInfoBean.getRelateType() == null) {
                    company.setTeamId(organizationInfoBean.getId());
                    company.setTeamLogo(organizationInfoBean.getAvatar());
                    company.setTeamName(organizationInfoBean.getName());
                } else {
                    CorrelationTeamsBean team = new CorrelationTeamsBean();
                    team.setTeamId(organizationInfoBean.getId());
                    team.setTeamName(organizationInfoBean.getName());
                    // Relate type 0 is tagged "下级", 1 is tagged "协作", and any other non-null value
                    // is tagged "上级".
                    if (organizationInfoBean.getRelateType() == 0) {
                        team.setJoinTypeTag("下级");
                    } else if (organizationInfoBean.getRelateType() == 1) {
                        team.setJoinTypeTag("协作");
                    } else {
                        team.setJoinTypeTag("上级");
                    }
                    correlationTeams.add(team);
                }
            }
            company.setCorrelationTeams(correlationTeams);
            teamList.add(company);
        }
        companyAdapter.setNewData(teamList);
        refreshTeamNumber();
    }

    @Override
    public void requestSingleTeamTree(List<OrganizationBean> list) {
        // An empty tree leaves the view as it is, including any members already listed.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        singleTeamLayout.setVisibility(View.VISIBLE);
        List<QueryTeamOrgEmpTreeResult> resultList = new ArrayList<>();
        for (OrganizationBean organizationBean : list) {
            // Only top-level nodes of type 0 are read as the team root. Other top-level types are
            // skipped.
            if (organizationBean.getType() == 0) {
                FrescoUtil.loadImage(singleTeamLogo, organizationBean.getAvatar());
                singleTeamName.setText(organizationBean.getName());
                mTeamTree.setTeamHeadUrl(organizationBean.getAvatar());
                mTeamTree.setOrganizationName(organizationBean.getName());
                // An empty id becomes null; any other id must parse as a long, so "1024" gives
                // 1024L.
                mTeamTree.setOrganizationId(TextUtils.isEmpty(organizationBean.getId()) ? null : Long.valueOf(Long.parseLong(organizationBean.getId())));
                if (CollectionUtils.isEmpty(organizationBean.getChild())) {
                    continue;
                }
                for (OrganizationBean childOrganizationBean : organizationBean.getChild()) {
                    // Only type 4 children (departments) of the root are listed here. Each one is
                    // converted recursively by setDepartmentData.
                    if (childOrganizationBean.getType() == 4) {
                        resultList.add(setDepartmentData(childOrganizationBean));
                    }
                }
            }
        }
        mTeamTree.setChildrenOrganizations(resultList);
        // Resets the breadcrumb to the root alone. The member response at position 0 does the same
        // with this same object, so the bar ends with one crumb in either order.
        mBarList.clear();
        mBarList.add(mTeamTree);
        barAdapter.notifyDataSetChanged();
        // Appends the departments after any members already inserted at index 0 by the member
        // response.
        organizationAdapter.addData(resultList);
    }

    @Override
    public void requestDepartmentPersonDataSuccess(int position,QueryTeamOrgEmpTreeResult clickTreeResult,List<DepartmentPersonVO> list) {
        // A null or empty response becomes an empty member list, so the crumb still gets a
        // non-null members list.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        List<QueryTeamOrgEmpTreeResult> personList = new ArrayList<>();
        for (DepartmentPersonVO departmentPersonVO : list) {
            QueryTeamOrgEmpTreeResult person = new QueryTeamOrgEmpTreeResult();
            // A person without base user info keeps null id, name and avatar, but still carries
            // the job and is still listed.
            if (departmentPersonVO.getUserBaseInfo()!=null) {
                // The id string is parsed to a long, so a non-numeric id throws here, while an
                // empty id gives null.
                person.setUserId(TextUtils.isEmpty(departmentPersonVO.getUserBaseInfo().getId()) ? null : Long.valueOf(Long.parseLong(departmentPersonVO.getUserBaseInfo().getId())));
                person.setUserName(departmentPersonVO.getUserBaseInfo().getUserName());
                person.setUserHeadUrl(departmentPersonVO.getUserBaseInfo().getUserHeadUrl());
            }
            person.setEmployeeJob(departmentPersonVO.getEmployeeJob());
            personList.add(person);
        }
        // Position is the crumb index passed when the request was made. 0 replaces the whole bar
        // with the clicked root. Any other index writes members into the clicked crumb, and they
        // are listed only while that crumb is still the last one in mBarList.
        if (position == 0) {
            clickTreeResult.setMembers(personList);
            //最外层组织架构
            mBarList.clear();
            mBarList.add(clickTreeResult);
        } else {
            clickTreeResult.setMembers(personList);
            if (mBarList.get(mBarList.size() - 1) != clickTreeResult) {
                // The members stay stored on the crumb, so the breadcrumb branch of onItemClick
                // can show them if the user returns to that crumb.
                return;
            }
        }
        barAdapter.notifyDataSetChanged();
        // Inserted at index 0 so the members sit above the department rows already in the list.
        organizationAdapter.addData(0, personList);
        if (CollectionUtils.isNotEmpty(organizationAdapter.getData())) {
            //滚动至最顶部
            singleTeamDepartmentRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 设置employee
     */
    private QueryTeamOrgEmpTreeResult setUserData(OrganizationBean bean) {
        QueryTeamOrgEmpTreeResult employee = new QueryTeamOrgEmpTreeResult();
        // The same empty-to-null, otherwise parse-as-long rule as for departments, applied to the
        // user id.
        employee.setUserId(TextUtils.isEmpty(bean.getId()) ? null : Long.valueOf(Long.parseLong(bean.getId())));
        employee.setUserName(bean.getName());
        employee.setUserHeadUrl(bean.getAvatar());
        return employee;
    }

    /**
     * 设置org,递归赋值,给人的数量
     */
    private QueryTeamOrgEmpTreeResult setDepartmentData(OrganizationBean bean) {
        // Any type other than 5 or 4 returns this empty result with no ids or names set.
        QueryTeamOrgEmpTreeResult barOrganization = new QueryTeamOrgEmpTreeResult();
        if (bean.getType() == 5) {
            //员工
            barOrganization = setUserData(bean);
        } else if (bean.getType() == 4) {
            //部门
            barOrganization.setOrganizationId(TextUtils.isEmpty(bean.getId())?null:Long.valueOf(Long.parseLong(bean.getId())));
            barOrganization.setOrganizationName(bean.getName());
            // The sum is taken from the server's userCount and is not counted from the children
            // built below.
            barOrganization.setSum(bean.getUserCount());
            List<QueryTeamOrgEmpTreeResult> childResult = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(bean.getChild())) {
                for (OrganizationBean childBean : bean.getChild()) {
                    // Recurses into every child, so employees (type 5) and sub-departments (type
                    // 4) both end up in the list. For example, a department with two employees and
                    // one sub-department gets three children.
                    childResult.add(setDepartmentData(childBean));
                }
            }
            barOrganization.setChildrenOrganizations(childResult);
        }
        return barOrganization;
    }

    /**
     * 刷新通讯录总人数
     */
    private void refreshTeamNumber() {
        // Posts the current companyTotalPeople; callers must update the field before calling this.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_ADDRESS_BOOK_TITLE_TEAM_PEOPLE_COUNT);
        //刷新通讯录总人数
        eventBusMode.setTempInt(companyTotalPeople);
        EventBus.getDefault().post(eventBusMode);
    }

    public int getCompanyTotalPeople() {
        return companyTotalPeople;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(organizationAdapter)) {
            // Reads the row from the adapter's data list, which holds the children of the last
            // crumb plus any inserted members.
            QueryTeamOrgEmpTreeResult barSeleteData = organizationAdapter.getData().get(position);
            if (barSeleteData == null) {
                return;
            }
            //itemType    成员  2, 组织架构  1
            int itemType = barSeleteData.getItemType();
            // itemType 2 opens the chat user-info page for that member. itemType 1 drills into the
            // department.
            if (2 == itemType) {
                    /*跳转至单聊用户信息页面*/
                Intent mIntent = new Intent();
                mIntent.putExtra("user_id", String.valueOf(barSeleteData.getUserId()));
                mIntent.putExtra("teamId", String.valueOf(barSeleteData.getTeamId()));
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(barSeleteData.getUserId()));
            } else if (1 == itemType) {
                //点击了组织架构,添加导航条
                mBarList.add(barSeleteData);
                barAdapter.notifyDataSetChanged();
                organizationAdapter.setNewData(barSeleteData.getChildrenOrganizations());
                // mBarList.size() - 1 is the index of the crumb just pushed. For example, root
                // plus one department gives 1. The response compares this crumb with the last one
                // before listing members.
                mPresenter.requestDepartmentPersonData(mBarList.size() - 1, barSeleteData, companyId, String.valueOf(barSeleteData.getOrganizationId()));
            }
        } else if (adapter.equals(barAdapter)) {
            // Pops every crumb after the tapped one. For example, with 4 crumbs and a tap on
            // position 1, two are removed, leaving 2.
            int needRemoveNum = mBarList.size() - 1 - position;
            for (int i = 0; i < needRemoveNum; i++) {
                mBarList.remove(mBarList.size() - 1);
            }
            barAdapter.notifyDataSetChanged();
            organizationAdapter.setNewData(mBarList.get(position).getChildrenOrganizations());
            //已存在的不加载
            List<QueryTeamOrgEmpTreeResult> members = barAdapter.getData().get(barAdapter.getData().size() - 1).getMembers();
            // Members are inserted at the top only if they are not already in the list, so rows
            // are not duplicated.
            if (CollectionUtils.isNotEmpty(members) && !organizationAdapter.getData().containsAll(members)) {
                organizationAdapter.addData(0, members);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Each button on a team card maps to the card at this position in companyAdapter.
        OrganizationChartToMoreTeam teamData = companyAdapter.getData().get(position);
        if (teamData == null) {
            return;
        }
        if (id == R.id.item_my_company_admin) {
            //团队管理
            Intent intent = new Intent();
            intent.putExtra("title", teamData.getTeamName());
            intent.putExtra("uri", teamData.getTeamLogo());
            // The team's authentication status is passed to the management screen under "type".
            intent.putExtra("type", teamData.getTeamAuthenticationStatus());
            intent.putExtra("teamId", String.valueOf(teamData.getTeamId()));
            startActivity(intent, TeamManagerActivity.class);
        } else if (id == R.id.item_my_company_invite) {
            //邀请成员
            //跳转到邀请成员页面
            jumpToAddTeamMemberActivity(String.valueOf(teamData.getTeamId()), teamData.getTeamName(), teamData.getTeamLogo(), false);
        } else if (id == R.id.item_my_company_organizationContent) {
            //组织架构
            //跳转到员工选择页面
            BaseUtils.selectPersons(_mActivity, "组织架构", String.valueOf(teamData.getTeamId()), 0, new ArrayList<String>(), 1);
        } else if (id == R.id.item_my_company_departmentContent) {
            //部门
            //跳转到部门管理页面
            Intent detailIntent = new Intent();
            detailIntent.putExtra("title", "组织架构");
            detailIntent.putExtra("teamId", String.valueOf(teamData.getTeamId()));
            detailIntent.putExtra("page_mode", 0);
            detailIntent.putStringArrayListExtra("select_id", new ArrayList<String>());
            detailIntent.putExtra("request_code", 1);
            // Opens the organization page at the user's master department in that team.
            detailIntent.putExtra("id", String.valueOf(teamData.getDepartmentIdMaster()));
            startActivity(detailIntent, OrganizationActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == joinTeamContent.getId()) {
            // With no company id or an empty cached team list, the button leads to joining a team;
            // otherwise it leads to the join-apply page.
            if (TextUtils.isEmpty(companyId) || CollectionUtils.isEmpty(CommonUtils.getMyTeamList())) {
                startActivity(JoinTeamActivity.class);
            } else {
                startActivity(JoinTeamApplyActivity.class);
            }
        } else if (id == relevanceTeamApplyLayout.getId()) {
            startActivity(RelevanceTeamApplyForActivity.class);
        } else if (id == singTeamAdmin.getId()) {
            //管理
            Intent intent = new Intent();
            // Only the team id is passed here, unlike the card's manage button, which also sends
            // the title, logo and status.
            intent.putExtra("teamId", companyId);
            startActivity(intent, TeamManagerActivity.class);
        } else if (id == mTvInviteMember.getId()) {
            if (mTeamTree == null) {
                return;
            }
            //邀请成员
            jumpToAddTeamMemberActivity(companyId, mTeamTree.getOrganizationName(), mTeamTree.getTeamHeadUrl(), false);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        // Creating, refreshing or quitting a team reruns requestData, which rereads the company id
        // and rebuilds the matching layout. Other event types are ignored.
        switch (eventBusMode.getEventBusType()) {
            case CREATE_TEAM:
            case REFRESH_ADDRESS_BOOK://刷新联系人
            case QUIT_COMPANY://退出团队
                requestData();
                break;
        }
    }

    /**
     * Packs the team id, title and logo for the add-or-invite page; isAdmin travels under "flag".
     * Every call in this class passes false.
     */
    private void jumpToAddTeamMemberActivity(String teamId, String title, String logo, boolean isAdmin) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.putExtra("title", title);
        intent.putExtra("uri", logo);
        intent.putExtra("flag", isAdmin);
        startActivity(intent, AddOrInviteTeamMemberActivity.class);
    }
}
