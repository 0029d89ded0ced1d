/*
 * Shows a team's organization tree as a horizontal breadcrumb bar over a list of the current
 * level's people and departments, and lets the user browse it, edit people and departments, pick
 * people or departments, or forward a location to a person. setTopBarTitle reads the launching
 * intent into fields, initData sets up the bars by page mode and calls setData, which chooses
 * presenter requests by that same mode. Presenter results come back through the View callbacks,
 * which rebuild the shared lists mBarList (the breadcrumb stack) and mAllList (the rows shown).
 * Opening a department pushes onto the stack; the back key and bar taps pop it and rebuild the
 * rows from the new top entry. Choices leave the screen as EventBus posts carrying the request
 * code and page mode.
 */
package com.brarerix.common.address.organization;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.TranspondLocationPopupWindow;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.OrganizationAdapter;
import com.brarerix.common.address.adapter.OrganizationBarAdapter;
import com.brarerix.common.address.address_book_new.model.result.DepartmentPersonVO;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;
import com.brarerix.common.address.editorialdepartment.EditorialDepartmentActivity;
import com.brarerix.common.address.editorialstaff.EditorialStaffActivity;
import com.brarerix.common.address.multiteamselection.MultiTeamSelectionActivity;
import com.brarerix.common.address.selectorsearch.SelectorSearchActivity;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.common.quit_team.quitteam.QuitTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the listener for its own clicks, pull-to-refresh, the bottom
 * sheet, the adapters' item and select-state events, and text-message send results, so the
 * callbacks below are entry points called from outside.
 */
public class OrganizationActivity extends BaseMVPActivity<OrganizationContract.View, OrganizationPresenter> implements OrganizationContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, BottomDialog.OnListener, OrganizationAdapter.OnAllSelectChangedListener, BaseQuickAdapter.OnItemClickListener, OnSendSuccessListener {

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Horizontal breadcrumb list bound to barAdapter; each entry is one level of the tree the user
     * has opened.
     */
    private RecyclerView mRecyclerScrollbar;
    /**
     * Main list bound to mAdapter, showing the members and child departments of the breadcrumb's
     * last entry.
     */
    private RecyclerView mRecyclerView;

    private OrganizationAdapter mAdapter;

    private CheckBox mCheckbox;

    /**
     * Holds the select-all checkbox and the select button; initData shows it only in page modes 3
     * and 5.
     */
    private RelativeLayout mRlSelectBar;
    /**
     * 返回值标签
     */
    private Integer requestCode = -1;
    /**
     * Holds the add-member and add-department actions; initData makes it visible only in page mode
     * 1.
     */
    private LinearLayout mLlEditBar;

    private Button mBtSelect;
    private NoDoubleClickTextView mTvAdd;
    private NoDoubleClickTextView mTvAddDepartment;
    private NoDoubleClickTextView mTvSearch;
    /**
     * 界面标识
     */
    private int pageMode;
    /**
     * Sent with every presenter request and forwarded to every screen opened from here; when the
     * intent gives none, the current company id is used.
     */
    private String teamId;

    /**
     * 滚动条 Adapter
     */
    private OrganizationBarAdapter barAdapter;

    /**
     * 数据源
     */
    private List<QueryTeamOrgEmpTreeResult> mBarList = new ArrayList<>();
    /**
     * Together with mBarList, this is the list instance handed to its adapter in initData, so
     * later code clears and refills it in place and calls notifyDataSetChanged instead of handing
     * over a new list; mBarList's last entry is the level whose rows mAllList holds.
     */
    private List<QueryTeamOrgEmpTreeResult> mAllList = new ArrayList<>();

    /**
     * 选中的条数
     */
    private int selectSum = 0;
    /**
     * Filled by getSelectSum with checked people; calculationText clears it after counting, while
     * the select button posts it and then swaps in a new list so the posted one is not emptied
     * afterwards.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> selectList = new ArrayList<>();
    /**
     * Collects every department node that getSelectSum visits, whether or not it is checked;
     * posted instead of selectList in page mode 5.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> selectDepartmentList = new ArrayList<>();

    /**
     * From the "flag" extra; when true, chosen rows are posted as MESSAGE_SEND_CHAT instead of
     * SELECT_PERSON, and the value is passed on to the search screen.
     */
    private boolean isFlag = false;
    /**
     * From the "type" extra; when true, picking a person in page mode 2 also closes
     * MultiTeamSelectionActivity.
     */
    private boolean type = false;

    /**
     * Root node of the bar for page modes that load the single team tree; requestSingleTeamTree
     * fills its name, id and flags, and the same object is passed as the position-0 node of the
     * people request, so both responses end up on one bar entry.
     */
    private QueryTeamOrgEmpTreeResult mTeamTree = new QueryTeamOrgEmpTreeResult();


    /**
     * This flag and the fields below it are read only when the intent sets "is_location"; then a
     * person tap in page mode 2 opens a forward popup instead of returning the person. Latitude
     * and longitude default to 0.0 when absent.
     */
    private boolean isLocation = false;
    private String poi;
    private double lat;
    private double lng;
    private String locationAddress;
    /**
     * Stays null unless the "uri" extra is a non-empty string.
     */
    private Uri locationUri;
    /**
     * Created anew for each tapped person and kept as a field so the send callbacks can dismiss
     * it.
     */
    TranspondLocationPopupWindow locationPopupWindow;

    /**
     * From "is_search_department", default true; when true the title starts from the "title" extra
     * and is later replaced by the loaded team or department name, and when false the title stays
     * fixed.
     */
    private boolean isSearchDepartment = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 3 comes from the quit-team screen started in onSelected: after leaving the team the
        // address book is told to refresh and this screen closes. Code 0 comes from the staff
        // editor opened in onItemChildClick and reloads the tree.
        if (requestCode == 3) {
            EventBus.getDefault().post(new EventBusMode<>(EventBusType.REFRESH_ADDRESS_BOOK));
            finish();
        } else if (requestCode == 0) {
            setData();
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // A null event is ignored after the base class has seen it.
        if (mode == null) {
            return;
        }
        // Both lists are emptied first because the loaders below append to mAllList rather than
        // replace it; without this, rows from the previous load would remain.
        if (mode.getEventBusType() == EventBusType.ADDRESS_BOOK_REFRESH_LIST) {
            mBarList.clear();
            mAllList.clear();
            setData();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_organization;
    }

    @Override
    protected String setTopBarTitle() {

        // Reads every launch extra into fields; initData, setData and the click handlers rely on
        // these values, including groupId.
        Intent intent = getIntent();
        isLocation = intent.getBooleanExtra("is_location", false);
        if (isLocation) {
            poi = intent.getStringExtra("poi");
            locationAddress = intent.getStringExtra("address");
            lat = intent.getDoubleExtra("Lat", 0.0);
            lng = intent.getDoubleExtra("Lng", 0.0);
            String mapPng = intent.getStringExtra("uri");
            if (mapPng != null && !TextUtils.isEmpty(mapPng)) {
                locationUri = Uri.parse(mapPng);
            }
        }

        isFlag = intent.getBooleanExtra("flag", false);
        pageMode = intent.getIntExtra("page_mode", 0);
        requestCode = intent.getIntExtra("request_code", -1);
        type = intent.getBooleanExtra("type", false);
        boolean status = intent.getBooleanExtra("status", false);

        isSearchDepartment = intent.getBooleanExtra("is_search_department", true);

        // The "更多" action appears only in page mode 0, when "status" is false and
        // isSearchDepartment is true; it is wired to this activity, so its tap arrives in onClick
        // under tv_top_right.
        if (pageMode == 0 && !status && isSearchDepartment) {
            getTopbarView().rightText("更多", this);
        }

        teamId = intent.getStringExtra("teamId");
        if (TextUtils.isEmpty(teamId)){
            teamId = SharedUtils.getCompanyId();
        }

        // groupId names the department to open; empty, "0" or equal to teamId all mean the team
        // root in requestSingleTeamTree.
        groupId = intent.getStringExtra("id");
        return isSearchDepartment ? intent.getStringExtra("title") : "组织架构";

    }

    @Override
    protected void initView() {
        // Registers for EventBus so getEventBusData receives ADDRESS_BOOK_REFRESH_LIST.
        EventBus.getDefault().register(this);
        mRefreshLayout = this.findViewById(R.id.refreshLayout);
        mTvSearch = this.findViewById(R.id.tv_search);
        mRecyclerScrollbar = this.findViewById(R.id.recycler_scrollbar);
        mRecyclerView = this.findViewById(R.id.recycler_view);

        // 一级布局
        mRlSelectBar = this.findViewById(R.id.rl_select_bar);
        mCheckbox = this.findViewById(R.id.checkbox);
        mBtSelect = this.findViewById(R.id.bt_select);

        // 二级布局
        mLlEditBar = this.findViewById(R.id.ll_edit_bar);
        mTvAdd = this.findViewById(R.id.tv_add);
        mTvAddDepartment = this.findViewById(R.id.tv_add_department);
    }

    @Override
    protected void initData() {

        // Mode 1 shows the edit bar, modes 3 and 5 show the select bar (mode 5 with a fixed "确定"
        // label and no count), mode 4 hides the select bar and leaves the edit bar as the layout
        // has it, and every other mode hides both.
        if (pageMode == 1) {
            mRlSelectBar.setVisibility(View.GONE);
            mLlEditBar.setVisibility(View.VISIBLE);
        } else if (pageMode == 4) {
            mRlSelectBar.setVisibility(View.GONE);
        } else if (pageMode == 3) {
            mRlSelectBar.setVisibility(View.VISIBLE);
            mLlEditBar.setVisibility(View.GONE);
        } else if (pageMode == 5) {
            mRlSelectBar.setVisibility(View.VISIBLE);
            mLlEditBar.setVisibility(View.GONE);
            mBtSelect.setText("确定");
        } else {
            mRlSelectBar.setVisibility(View.GONE);
            mLlEditBar.setVisibility(View.GONE);
        }

        // Search is offered in every mode except 4.
        mTvSearch.setVisibility(pageMode == 4 ? View.GONE : View.VISIBLE);
        //  设置横向布局
        mRecyclerScrollbar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        barAdapter = new OrganizationBarAdapter();
        mRecyclerScrollbar.setAdapter(barAdapter);

        // Fresh lists are created and given to the adapters so that each adapter holds exactly the
        // instance this class later mutates in place.
        mBarList = new ArrayList<>();
        barAdapter.setNewData(mBarList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrganizationAdapter(pageMode, this);
        mRecyclerView.setAdapter(mAdapter);

        mAllList = new ArrayList<>();
        mAdapter.setNewData(mAllList);

        // setData starts the tree load, and the team-info request fills mTeamType, which the
        // department editor intents carry.
        setData();
        mPresenter.requestTeamInfoByTeamId(teamId);
    }

    /**
     * *设置数据
     */
    private void setData() {

        // The request holds the current user and a one-item team list. Modes 0 and 1 load the
        // single team tree plus the root's people (mode 0 scoped to groupId or "0", mode 1 paged
        // from "0"); modes 4 and 5 load the single team tree plus the team's organization tree;
        // other modes load the member tree for the whole team or for groupId alone.
        QueryTeamOrgEmpTreeRequest parameters = new QueryTeamOrgEmpTreeRequest();
        parameters.setUserId(SharedUtils.getUserId());

        List<String> teamIds = new ArrayList<>();
        teamIds.add(teamId);
        parameters.setTeamIds(teamIds);


        if (pageMode == 0 || pageMode == 1) {
            mPresenter.requestSingleTeamTree(teamId);
            if (pageMode == 0) {
                mPresenter.requestDepartmentPersonData(0, mTeamTree, teamId, TextUtils.isEmpty(groupId) ? "0" : groupId);
            } else {
                mPresenter.requestDepartmentPersonDataPage(0, mTeamTree, teamId, "0", true);
            }
        } else if (pageMode == 4 || pageMode == 5) {
            mPresenter.requestSingleTeamTree(teamId);
            mPresenter.queryTeamOrgTree(parameters, mRefreshLayout);
        } else {
            if (TextUtils.isEmpty(groupId)) {
                mPresenter.queryTeamOrgEmpTree(parameters, mRefreshLayout);
            } else {
                mPresenter.queryTeamOrgEmpTreeByOrganizationId(groupId, mRefreshLayout);
            }
        }
    }

    @Override
    protected void initListener() {
        barAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvAddDepartment.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mCheckbox.setOnClickListener(this);
        mBtSelect.setOnClickListener(this);
        mAdapter.setOnAllSelectChangedListener(this);
    }

    @Override
    public void onBackPressedSupport() {
        // When the bar holds more than one entry, the last entry is popped and the rows are
        // rebuilt from the new top entry, members first, then child departments. Example: bar
        // [Team, Sales, East] becomes [Team, Sales] and the list shows Sales' people, then Sales'
        // departments.
        super.onBackPressed();
        //滚动条下有值
        if (!CollectionUtils.isEmpty(mBarList) && mBarList.size() != 1) {
            //删除当前下的值
            mBarList.remove(mBarList.size() - 1);
            //刷新滚动条
            barAdapter.notifyDataSetChanged();

            mAllList.clear();

            List<QueryTeamOrgEmpTreeResult> members = mBarList.get(mBarList.size() - 1).getMembers();
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = mBarList.get(mBarList.size() - 1).getChildrenOrganizations();

            if (CollectionUtils.isNotEmpty(members)) {
                mAllList.addAll(members);
            }
            if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                mAllList.addAll(childrenOrganizations);
            }
            mAdapter.notifyDataSetChanged();

        } else {
            super.onBackPressedSupport();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here before the default back action, so stepping up one
        // breadcrumb level does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //滚动条下有值
            if (!CollectionUtils.isEmpty(mBarList) && mBarList.size() != 1) {
                // Requests still in flight are cancelled so a late answer for the level being left
                // does not write into mBarList or mAllList.
                RetrofitManager.getInstance().cancel(getNetTag());
                //删除当前下的值
                mBarList.remove(mBarList.size() - 1);
                //刷新滚动条
                barAdapter.notifyDataSetChanged();

                mAllList.clear();

                List<QueryTeamOrgEmpTreeResult> members = mBarList.get(mBarList.size() - 1).getMembers();
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = mBarList.get(mBarList.size() - 1).getChildrenOrganizations();

                if (CollectionUtils.isNotEmpty(members)) {
                    mAllList.addAll(members);
                }
                if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                    mAllList.addAll(childrenOrganizations);
                }
                mAdapter.notifyDataSetChanged();
                // Consuming the key keeps the activity open; at the root level (one entry) the key
                // falls through to the default handling.
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击部门加入滚动条中
     */
    private void addBeanRecyclerView(QueryTeamOrgEmpTreeResult bean) {
        // Drills into a department: the node is pushed on the bar and its child departments are
        // shown at once; its people are fetched only if the manager flag or the visible flag is
        // true, with a null flag counting as false.
        boolean needLoad = false;
        if (bean.getManagerFlag() != null && bean.getManagerFlag()) {
            needLoad = true;
        }

        if (bean.getVisibleFlag() != null && bean.getVisibleFlag()) {
            needLoad = true;
        }

        mBarList.add(bean);
        barAdapter.notifyDataSetChanged();

        mAdapter.position = 1;
        mAllList.clear();
        if (CollectionUtils.isNotEmpty(bean.getChildrenOrganizations())) {
            mAllList.addAll(bean.getChildrenOrganizations());
        }
        mAdapter.notifyDataSetChanged();

        // 管理员或可见的部门才加载其下的成员
        if (needLoad) {
            // The index passed is the new entry's place in mBarList, so setUserData stores the
            // people on that entry and puts them above the departments already shown; because the
            // index is above 0, the bar is not reset.
            mPresenter.requestDepartmentPersonData(mBarList.size() - 1, bean, teamId, String.valueOf(bean.getOrganizationId()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mTvAdd.getId()) {     // 添加成员
            // Each action below needs a loaded bar, because it reads the current level from it.
            if (CollectionUtils.isEmpty(barAdapter.getData())) {
                return;
            }
            QueryTeamOrgEmpTreeResult result = barAdapter.getData().get(barAdapter.getData().size() - 1);
            Intent intent = new Intent();
            // The new member takes the team type of the current bar level.
            intent.putExtra("type", result.getTeamType());
            intent.putExtra("teamId", teamId);
            startActivity(intent, AddressAddUserActivity.class);


        } else if (v.getId() == mTvAddDepartment.getId()) {     // 添加部门
            if (CollectionUtils.isEmpty(mBarList)) {
                return;
            }
            QueryTeamOrgEmpTreeResult result = mBarList.get(mBarList.size() - 1);
            Intent intent = new Intent();
            // Opens the department editor in create mode; mTeamType is still 0 if the team-info
            // request has not answered yet.
            intent.putExtra("page_mode", 6);
            intent.putExtra("teamId", teamId);
            intent.putExtra("team_type", mTeamType);
            intent.putExtra("title", "创建部门");
            startActivity(intent, EditorialDepartmentActivity.class);


        } else if (v.getId() == mTvSearch.getId()) {     // 搜索
            if (CollectionUtils.isEmpty(barAdapter.getData())) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("teamId", teamId);
            intent.putExtra("type", type);
            intent.putExtra("flag", isFlag);

            // The page mode passed to search maps 2 to 4 (with the request code so the result can
            // be routed back), keeps 0 and 1, and sends none for other modes.
            if (pageMode == 2) {
                intent.putExtra("request_code", requestCode);
                intent.putExtra("page_mode", 4);
            } else if (pageMode == 0) {
                intent.putExtra("page_mode", 0);
            } else if (pageMode == 1) {
                intent.putExtra("page_mode", 1);
            }

            QueryTeamOrgEmpTreeResult result = barAdapter.getData().get(barAdapter.getData().size() - 1);
            intent.putExtra("source_code", 1);
            // The current bar level is handed over through OrganizationSingleTon rather than the
            // intent, and source_code 1 goes with it.
            OrganizationSingleTon.getInstance().setCommonQueryTeamOrgEmpTreeResult(result);
            startActivity(intent, SelectorSearchActivity.class);

            overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
        } else if (v.getId() == mCheckbox.getId()) {     // 全选
            if (CollectionUtils.isEmpty(barAdapter.getData())) {
                return;
            }

            // Applies the checkbox state to all rows, then recounts so the button label matches.
            mAdapter.setAllChecked(mCheckbox.isChecked());
            calculationText();

        } else if (v.getId() == mBtSelect.getId()) {     // 选择
            if (CollectionUtils.isEmpty(barAdapter.getData())) {
                return;
            }
            // Walks from the first bar entry's child departments, recursively, to gather the
            // chosen people and the visited departments.
            List<QueryTeamOrgEmpTreeResult> collection = barAdapter.getData().get(0).getChildrenOrganizations();
            getSelectSum(collection);

            EventBusMode mode;
            if (isFlag) {
                mode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
            } else {
                mode = new EventBusMode<>(EventBusType.SELECT_PERSON);
            }
            // Mode 5 returns departments; all other modes return people.
            mode.setMode(pageMode == 5 ? selectDepartmentList : selectList);
            mode.setRequestCode(requestCode);
            mode.setPageMode(pageMode);
            EventBus.getDefault().post(mode);
            // Counters are reset and both lists replaced with new ones so the list just posted is
            // not altered by later counts.
            selectSum = 0;
            selectList = new ArrayList<>();
            selectDepartmentList = new ArrayList<>();

        } else if (v.getId() == R.id.tv_top_right) {
            // Bottom sheet with the single "退出该团队" entry; choosing it reaches onSelected.
            new BottomDialog.Builder(this, true)
                    .setCancel("取消")
                    .setList(new String[]{"退出该团队"})
                    .setCancelColor(getResources().getColor(R.color.colorFF6565))
                    .setListener(this)
                    .show();
        }
    }

    /**
     * 获取选择总条数
     *
     * @param list 要统计的数据
     */
    private void getSelectSum(List<QueryTeamOrgEmpTreeResult> list) {
        // Depth-first walk that adds into fields, so callers must reset selectSum and the lists
        // afterwards. Type 2 rows count only when checked, type 1 rows are recursed into and then
        // added to selectDepartmentList whatever their state, and other types are skipped.
        // Example: [dept A{x checked, y}, z checked] gives selectSum 2, selectList [x, z] and
        // selectDepartmentList [A].
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (QueryTeamOrgEmpTreeResult bean : list) {
            if (bean.getType() == 2) {   // 过滤人
                if (bean.isChecked()) {
                    selectSum += 1;
                    selectList.add(bean);
                }
            } else if (bean.getType() == 1) {     // 过滤部门
                // 递归
                List<QueryTeamOrgEmpTreeResult> collection = bean.getChildrenOrganizations();
                getSelectSum(collection);
                selectDepartmentList.add(bean);
            }
        }
    }

    /**
     * 选择事件
     */
    private void calculationText() {
        // Needs at least one bar entry, since get(0) is read without a check. The label becomes
        // "确定(n/total)" with total from the presenter, or plain "确定" in mode 5, and the counters
        // are then cleared so the next count starts from zero.
        List<QueryTeamOrgEmpTreeResult> collection = barAdapter.getData().get(0).getChildrenOrganizations();
        getSelectSum(collection);

        String sum = String.valueOf(selectSum);
        mBtSelect.setText(pageMode == 5 ? "确定" : "确定" + "(" + sum + "/" + mPresenter.getSumTotal(barAdapter) + ")");

        selectSum = 0;
        selectList.clear();
        selectDepartmentList.clear();
    }

    /**
     * 成功 View 显示数据
     */
    @Override
    public void queryTeamOrgEmpTree(List<QueryTeamOrgEmpTreeResult> treeDataList) {

        // The team-wide, organization-id and organization-tree queries all display through
        // setSuccessData.
        setSuccessData(treeDataList);
    }

    /**
     * 设置成功数据
     */
    private void setSuccessData(List<QueryTeamOrgEmpTreeResult> treeDataList) {
        // An empty or null response leaves the current display as it is.
        if (CollectionUtils.isEmpty(treeDataList)) {
            return;
        }

        QueryTeamOrgEmpTreeResult bean = treeDataList.get(0);
        // In mode 4 the whole response is wrapped under one synthetic root named "组织架构", so the
        // bar shows a single entry and the list shows the returned top-level nodes. The adapter
        // then holds that root's list, not mAllList.
        if (pageMode == 4) {
            List<QueryTeamOrgEmpTreeResult> list = new ArrayList<>();
            QueryTeamOrgEmpTreeResult result = new QueryTeamOrgEmpTreeResult();
            result.setChildrenOrganizations(treeDataList);
            result.setOrganizationName("组织架构");
            list.add(result);

            barAdapter.getData().clear();
            barAdapter.setNewData(list);

            int end = barAdapter.getData().size() - 1;
            mAdapter.position = 1;
            mAdapter.setNewData(barAdapter.getData().get(end).getChildrenOrganizations());
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = barAdapter.getData().get(end).getEmpTreeVOS();
            // Employee rows go to the top unless every one is already present, which keeps a
            // repeated result from listing them twice.
            if (CollectionUtils.isNotEmpty(empTreeVOS) && !mAdapter.getData().containsAll(empTreeVOS)) {
                mAdapter.addData(0, empTreeVOS);
            }

            mAdapter.setTreeDataList(list);

        } else {
            // The title follows the first returned node, and each returned node becomes one bar
            // entry; the rows come from the last node's child departments with its employees
            // placed above them.
            if (isSearchDepartment) {
                getTopbarView().title(bean.getOrganizationName());
            }
            // The bar and the list show mBarList and mAllList, which opening a department and going back work on.
            mBarList.clear();
            mBarList.addAll(treeDataList);
            barAdapter.setNewData(mBarList);

            mAdapter.position = 1;
            mAllList.clear();
            mAllList.addAll(barAdapter.getData().get(barAdapter.getData().size() - 1).getChildrenOrganizations());
            mAdapter.setNewData(mAllList);
            List<QueryTeamOrgEmpTreeResult> empTreeVOS = barAdapter.getData().get(barAdapter.getData().size() - 1).getEmpTreeVOS();
            if (CollectionUtils.isNotEmpty(empTreeVOS) && !mAdapter.getData().containsAll(empTreeVOS)) {
                mAdapter.addData(0, empTreeVOS);
            }

            mAdapter.setTreeDataList(treeDataList);
        }

    }

    @Override
    public void queryTeamOrgTree(List<QueryTeamOrgEmpTreeResult> teamOrgTreeVOS) {
        setSuccessData(teamOrgTreeVOS);

    }

    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(List<QueryTeamOrgEmpTreeResult> teamOrgTreeVOS) {
        setSuccessData(teamOrgTreeVOS);
    }

    /**
     * Stays 0 until requestTeamInfoByTeamIdSuccess answers.
     */
    private int mTeamType;

    @Override
    public void requestTeamInfoByTeamIdSuccess(int teamType) {
        this.mTeamType = teamType;
    }

    @Override
    public void requestSingleTeamTree(List<OrganizationBean> beans) {
        // Converts the OrganizationBean tree into bar and list rows, going by the existing
        // comments: type 0 marks the team or company and type 4 a department; other types are
        // skipped.
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }

        List<QueryTeamOrgEmpTreeResult> treeDataList = new ArrayList<>();
        for (OrganizationBean bean : beans) {
            if (bean.getType() == 0) {  // 过滤团队/公司
                if (isSearchDepartment) {
                    getTopbarView().title(bean.getName());
                }
                // 没有指定部门id时显示团队下的部门，否则显示指定部门下的部门
                if (TextUtils.isEmpty(groupId)
                        || TextUtils.equals("0", groupId)
                        || TextUtils.equals(groupId, teamId)) {

                    mTeamTree.setOrganizationName(bean.getName());
                    // An empty id becomes a null organization id.
                    mTeamTree.setOrganizationId(TextUtils.isEmpty(bean.getId()) ? null : Long.parseLong(bean.getId()));
                    mTeamTree.setManagerFlag(bean.isManagerFlag());
                    mTeamTree.setVisibleFlag(bean.isVisibleFlag());

                    if (CollectionUtils.isEmpty(bean.getChild())) {
                        continue;
                    }
                    for (OrganizationBean child : bean.getChild()) {
                        if (child.getType() == 4) {  // 过滤部门
                            treeDataList.add(setDepartmentData(child));
                        }
                    }
                } else {
                    // For a chosen department only the team's direct children are searched for a
                    // matching id; the match renames mTeamTree and its direct department children
                    // become the rows.
                    if (CollectionUtils.isEmpty(bean.getChild())) {
                        continue;
                    }
                    for (OrganizationBean child : bean.getChild()) {
                        // 获取当前部门id所对应的部门信息
                        if (child.getType() == 4) {  // 过滤部门
                            if (TextUtils.equals(child.getId(), groupId)) {
                                // 赋值为当前部门名称
                                mTeamTree.setOrganizationName(child.getName());
                                mTeamTree.setOrganizationId(TextUtils.isEmpty(child.getId()) ? null : Long.parseLong(child.getId()));

                                if (CollectionUtils.isEmpty(child.getChild())) {    // 该部门下没有子项
                                    break;
                                }
                                for (OrganizationBean beanChild : child.getChild()) {
                                    if (beanChild.getType() == 4) {  // 过滤部门
                                        treeDataList.add(setDepartmentData(beanChild));
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Mode 4 always shows the fixed root name, whatever the team is called.
        if (pageMode == 4) {
            mTeamTree.setOrganizationName("组织架构");
        }

        // The bar is reset to just mTeamTree, and departments are appended to mAllList instead of
        // replacing it, so people already placed at the front by setUserData stay. Example: people
        // [p1] arriving first and departments [d1] second still give [p1, d1].
        mTeamTree.setChildrenOrganizations(treeDataList);
        mBarList.clear();
        mBarList.add(mTeamTree);
        barAdapter.notifyDataSetChanged();

        mAdapter.position = 1;
        mAllList.addAll(treeDataList);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void requestDepartmentPersonDataSuccess(int position, QueryTeamOrgEmpTreeResult orgTreeVO, List<DepartmentPersonVO> departmentPersonVOS) {
        setUserData(position, orgTreeVO, departmentPersonVOS);
    }

    @Override
    public void requestDepartmentPersonDataPageSuccess(int position, QueryTeamOrgEmpTreeResult orgTreeVO, PageVO<DepartmentPersonVO> pageVOPageVO) {
        // A null page is treated as an empty page, so the level still resolves with no people.
        if (pageVOPageVO == null) {
            pageVOPageVO = new PageVO<>();
        }
        List<DepartmentPersonVO> departmentPersonVOS = pageVOPageVO.getRecords();
        setUserData(position, orgTreeVO, departmentPersonVOS);
    }

    private void setUserData(int position, QueryTeamOrgEmpTreeResult orgTreeVO, List<DepartmentPersonVO> departmentPersonVOS) {
        // Each person becomes a row; when userBaseInfo is missing, id, name and avatar stay null,
        // and every row takes the manager flag of its department.
        if (CollectionUtils.isEmpty(departmentPersonVOS)) {
            departmentPersonVOS = new ArrayList<>();
        }

        List<QueryTeamOrgEmpTreeResult> list = new ArrayList<>();

        for (DepartmentPersonVO departmentPersonVO : departmentPersonVOS) {
            QueryTeamOrgEmpTreeResult teamOrgTreeVO = new QueryTeamOrgEmpTreeResult();

            if (departmentPersonVO.getUserBaseInfo() != null){
                teamOrgTreeVO.setUserId(TextUtils.isEmpty(departmentPersonVO.getUserBaseInfo().getId()) ? null : Long.parseLong(departmentPersonVO.getUserBaseInfo().getId()));
                teamOrgTreeVO.setUserName(departmentPersonVO.getUserBaseInfo().getUserName());
                teamOrgTreeVO.setUserHeadUrl(departmentPersonVO.getUserBaseInfo().getUserHeadUrl());
            }
            teamOrgTreeVO.setEmployeeJob(departmentPersonVO.getEmployeeJob());
            teamOrgTreeVO.setTeamType(departmentPersonVO.getTeamType());
            teamOrgTreeVO.setManagerFlag(orgTreeVO.getManagerFlag());
            list.add(teamOrgTreeVO);
        }

        // Position 0 makes orgTreeVO the only bar entry, which in modes 0 and 1 is mTeamTree; any
        // other position stores the people on the bar entry already at that index.
        if (position == 0) {
            orgTreeVO.setMembers(list);
            mBarList.clear();
            mBarList.add(orgTreeVO);
        } else {
            mBarList.get(position).setMembers(list);
        }

        barAdapter.notifyDataSetChanged();
        // People go to the front, so the list reads people first, then departments, whichever
        // response arrives first.
        mAllList.addAll(0, list);
        mAdapter.notifyDataSetChanged();
    }

    private QueryTeamOrgEmpTreeResult setDepartmentData(OrganizationBean orgTreeVO) {
        // Recursive conversion; a node that is not type 4 comes back as an empty row with no
        // fields set. Each child of a department is converted the same way, so non-department
        // children also become empty rows.
        QueryTeamOrgEmpTreeResult teamOrgTreeVO = new QueryTeamOrgEmpTreeResult();

        if (orgTreeVO.getType() == 4) { // 过滤部门
            teamOrgTreeVO.setOrganizationId(TextUtils.isEmpty(orgTreeVO.getId()) ? null : Long.parseLong(orgTreeVO.getId()));
            teamOrgTreeVO.setOrganizationName(orgTreeVO.getName());
            teamOrgTreeVO.setSum(orgTreeVO.getUserCount());
            teamOrgTreeVO.setManagerFlag(orgTreeVO.isManagerFlag());
            teamOrgTreeVO.setVisibleFlag(orgTreeVO.isVisibleFlag());

            List<QueryTeamOrgEmpTreeResult> list = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(orgTreeVO.getChild())) {
                for (OrganizationBean bean : orgTreeVO.getChild()) {
                    list.add(setDepartmentData(bean));
                }
            }

            teamOrgTreeVO.setChildrenOrganizations(list);
        }

        return teamOrgTreeVO;
    }

    private QueryTeamOrgEmpTreeResult setUserData(OrganizationBean orgTreeVO) {
        QueryTeamOrgEmpTreeResult teamOrgTreeVO = new QueryTeamOrgEmpTreeResult();

        // Maps a bean's id, name and avatar onto a person row; an empty id gives a null user id.
        teamOrgTreeVO.setUserId(TextUtils.isEmpty(orgTreeVO.getId()) ? null : Long.parseLong(orgTreeVO.getId()));
        teamOrgTreeVO.setUserName(orgTreeVO.getName());
        teamOrgTreeVO.setUserHeadUrl(orgTreeVO.getAvatar());

        return teamOrgTreeVO;
    }

    /**
     * Set in setTopBarTitle from the "id" extra; used by setData and requestSingleTeamTree to
     * choose the root.
     */
    private String groupId;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mAdapter's current data, which is mAllList in most modes.
        QueryTeamOrgEmpTreeResult result = mAdapter.getData().get(position);
        if (result == null) {
            return;
        }

        // Started for result with code 0, so a saved edit reloads the tree in onActivityResult.
        if (view.getId() == R.id.tv_edit_file) { // 编辑人员
            Intent intent = new Intent();
            intent.putExtra("user_id", String.valueOf(result.getUserId()));
            intent.putExtra("teamId", teamId);
            intent.putExtra("team_type", result.getTeamType());
            startActivityForResult(intent, EditorialStaffActivity.class, 0);
        } else if (view.getId() == R.id.tv_edit_folder) { // 编辑部门
            Intent intent = new Intent();
            intent.putExtra("page_mode", 1);
            intent.putExtra("departmentId", String.valueOf(result.getOrganizationId()));
            intent.putExtra("title", "编辑部门");
            intent.putExtra("bean", GsonUtils.toString(result));
            intent.putExtra("teamId", teamId);
            intent.putExtra("team_type", mTeamType);
            startActivity(intent, EditorialDepartmentActivity.class);
        } else if (view.getId() == R.id.tv_edit_folder_subordinate) {   // 查看下级
            addBeanRecyclerView(result);
        } else if (view.getId() == R.id.rl_item) {
            if (pageMode == 4) {
                ArrayList<QueryTeamOrgEmpTreeResult> result_list = new ArrayList<>();
                result_list.add(result);

                EventBusMode mode;
                if (isFlag) {
                    mode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                } else {
                    mode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                }
                mode.setMode(result_list);
                mode.setRequestCode(requestCode);
                mode.setPageMode(pageMode);
                EventBus.getDefault().post(mode);
                finish();
            } else {
                addBeanRecyclerView(result);
            }
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both lists are emptied before reloading because the loaders append to them.
        mBarList.clear();
        mAllList.clear();
        setData();
    }

    @Override
    public void onCancel(Dialog dialog) {

    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        //退出该团队
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        startActivityForResult(intent, QuitTeamActivity.class, 3);
    }

    @Override
    public void onAllSelectChanged(boolean isAllSelect) {
        // Keeps the select-all checkbox in step with the rows after a single row changes.
        try {
            mCheckbox.setChecked(isAllSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectChanged() {
        // Recounts after any row toggles so the select button shows the current total.
        calculationText();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 重置
        if (adapter.equals(barAdapter)) {
            // Requests in flight are cancelled first so a late answer cannot write to a level
            // being removed.
            RetrofitManager.getInstance().cancel(getNetTag());
            // Truncates the bar to the tapped entry. Example: four entries and a tap on position 1
            // give removeCount 2, leaving entries 0 and 1; tapping the last entry removes nothing
            // and only rebuilds the rows.
            int removeCount = mBarList.size() - 1 - position;
            for (int i = 0; i < removeCount; i++) {
                mBarList.remove(mBarList.size() - 1);
            }

            barAdapter.notifyDataSetChanged();

            mAllList.clear();

            List<QueryTeamOrgEmpTreeResult> members = barAdapter.getData().get(barAdapter.getData().size() - 1).getMembers();
            List<QueryTeamOrgEmpTreeResult> childrenOrganizations = barAdapter.getData().get(barAdapter.getData().size() - 1).getChildrenOrganizations();

            if (CollectionUtils.isNotEmpty(members)) {
                mAllList.addAll(members);
            }
            if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                mAllList.addAll(childrenOrganizations);
            }

            mAdapter.notifyDataSetChanged();

        } else if (adapter.equals(mAdapter)) {
            QueryTeamOrgEmpTreeResult result = mAdapter.getData().get(position);
            if (result == null) {
                return;
            }
            // Only type 2 rows (people) react to a tap; department rows open through the
            // child-click handler instead.
            if (result.getItemType() == 2) {
                String userId = String.valueOf(result.getUserId());

                Intent intent = new Intent();
                intent.putExtra("user_id", userId);
                intent.putExtra("teamId", String.valueOf(result.getTeamId()));

                // Modes 0, 1 and 3 open the person's chat profile; mode 2 either forwards the
                // location or returns the person as a selection.
                if (pageMode == 0) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
                }else if (pageMode == 3){
                    BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
                 } else if (pageMode == 2) {
                    if (isLocation) {
                        locationPopupWindow = new TranspondLocationPopupWindow(getContext(), mRefreshLayout);
                        locationPopupWindow.setUserName(result.getUserName())
                                .setUserLogo(result.getUserHeadUrl())
                                .setLocationMsg(poi)
                                .setSendClick((v, inputContent) -> {
                                    // The content carries both users and the "[位置]" notice text.
                                    // On success the message is broadcast, the popup closed and a
                                    // toast shown, and any typed text is then sent as a second
                                    // private text message whose result comes back to onSuccess
                                    // here.
                                    CustomContent customContent = getCustomContent(result);
                                    customContent.setNoticeContent("[位置]");
                                    customContent.setLocationAddress(locationAddress);
                                    String targetId = String.valueOf(result.getUserId());
                                    BaseUtils.sendLocation(customContent, targetId, Conversation.ConversationType.PRIVATE, lat, lng
                                            , poi, locationUri, new OnSendLocationListener() {
                                                @Override
                                                public void onSuccess(Message message) {

                                                    sendMsg(message);
                                                    locationPopupWindow.dismiss();
                                                    ToastUtils.show(OrganizationActivity.this.getString(R.string.base_send_succeed));
                                                    if (!TextUtils.isEmpty(inputContent)) {
                                                        customContent.setNoticeContent(inputContent);
                                                        SendMsgUtils.sendTextMsg(targetId,
                                                                Conversation.ConversationType.PRIVATE,
                                                                customContent,
                                                                OrganizationActivity.this);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Message message, String errorMsg) {
                                                    ToastUtils.show(OrganizationActivity.this.getString(R.string.send_error));
                                                    locationPopupWindow.dismiss();
                                                }
                                            });
                                });

                        // Returning keeps this screen open while the popup is shown; the selection
                        // below is not posted.
                        return;
                    }
                    ArrayList<QueryTeamOrgEmpTreeResult> result_list = new ArrayList<>();
                    result_list.add(result);

                    EventBusMode mode;
                    if (isFlag) {
                        mode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                    } else {
                        mode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                    }
                    mode.setRequestCode(requestCode);
                    mode.setPageMode(pageMode);
                    mode.setMode(result_list);
                    EventBus.getDefault().post(mode);

                    // The selection is posted before closing so the receiver gets it; when type is
                    // set, the team-picker screen behind is closed too.
                    finish();
                    if (type) {
                        ActivityUtils.finishActivity(MultiTeamSelectionActivity.class);
                    }

                } else if (pageMode == 1) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this, userId);
                }
            }
        }

    }

    private CustomContent getCustomContent(QueryTeamOrgEmpTreeResult result) {
        // The "Two" fields hold the current user's logo, name and id from SharedUtils, while the
        // plain fields hold the recipient's; the notice type is fixed at 11.
        CustomContent content = new CustomContent();
        content.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        content.setNoticeTitleTwo(SharedUtils.getUserName());
        content.setSenderIdTwo(SharedUtils.getUserId());
        content.setCompanyLogoUrl(result.getUserHeadUrl());
        content.setNoticeTitle(result.getUserName());
        content.setSenderId(String.valueOf(result.getUserId()));
        content.setRightMouseEvent("false");
        content.setNoticeType(11);
        return content;
    }

    final void sendMsg(Message message) {
        // Broadcasts a sent message with the flag set so other screens can show it.
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.SEND_MESSAGE);
        eventBusMode.setFlag(true);
        eventBusMode.setMode(message);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void onSuccess(Message message) {
        // Called when a text message sent with this activity as listener succeeds, and broadcast
        // the same way as the location message.
        sendMsg(message);
    }
}
