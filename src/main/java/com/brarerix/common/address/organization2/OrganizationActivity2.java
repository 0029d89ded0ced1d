/*
 * Lets the user pick people, departments or both from an organization tree, browsed one level at a
 * time. setTopBarTitle copies the intent extras into fields, and initView builds a horizontal
 * breadcrumb adapter and a vertical list adapter. setData asks the presenter for the tree, and
 * each of the three presenter callbacks hands the result to setSuccessData, which restores any
 * preselection and fills the breadcrumb root and the list. selectResults holds the running
 * selection: item checks, the select-all checkbox and ORGANIZATION_SELECT_CAR events change it,
 * and the bottom button hands it off through EventBus or the group helpers. pageMode 3, 5 or 9
 * decides which presenter selection helpers are used.
 */
package com.brarerix.common.address.organization2;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.OrganizationSelectActivity;
import com.brarerix.common.address.adapter.OrganizationAdapter2;
import com.brarerix.common.address.adapter.OrganizationBar2Adapter;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.multiteamselection.MultiTeamSelectionActivity;
import com.brarerix.common.address.selectorsearch.SelectorSearchActivity;
import com.brarerix.common.model.request.QueryTeamOrgEmpTreeRequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 选择成员 以部门为纬度 部门页面
 */
public class OrganizationActivity2 extends BaseMVPActivity<OrganizationContract.View, OrganizationPresenter>
        implements OrganizationContract.View, View.OnClickListener, OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, OrganizationAdapter2.OnAllSelectChangedListener {

    /**
     * Handed to every presenter query so the presenter can drive the pull-to-refresh state.
     */
    private SmartRefreshLayout mRefreshLayout;
    private NoDoubleClickTextView mTvSearch;
    private RecyclerView mRecyclerScrollbar;
    private RelativeLayout mRlAllSelect;
    private CheckBox mCheckbox;
    private RecyclerView mRecyclerView;
    private NoDoubleClickTextView mTvSelect;
    private NoDoubleClickTextView mBtSelect;
    /**
     * Top-level tree from the last non-empty load; it stays null until then, and every click
     * handler returns early while it is empty.
     */
    private List<QueryTeamOrgEmpTreeResult> list;

    /**
     * Breadcrumb path; its last item is the node whose child organizations and employees are shown
     * in mAdapter.
     */
    private OrganizationBar2Adapter mBarAdapter;
    private OrganizationAdapter2 mAdapter;

    /**
     * departmentIdMaster comes from the "id" extra; when it is set in modes 3 and 9, the tree is
     * queried by that organization id instead of by team ids.
     */
    private String groupId, teamId, departmentIdMaster;
    /**
     * selectId holds ids to restore as checked: it is applied and cleared in setSuccessData, and
     * rebuilt from the selection when an ORGANIZATION_SELECT_CAR event arrives. selectSS is
     * applied once through recoveryChoiceSelectSS and then cleared.
     */
    private ArrayList<String> selectId, selectSS;
    /**
     * Forwarded to the search screen and stamped on every event posted by tempMethod.
     */
    private Integer requestCode = -1; // 请求码
    /**
     * In the code shown, 3 selects people, 5 selects departments only (the search box is hidden)
     * and 9 mixes both; for any other value setData sends no query.
     */
    private int pageMode = 0;
    /**
     * Running selection; an ORGANIZATION_SELECT_CAR event replaces the whole list rather than
     * merging into it.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> selectResults = new ArrayList<>();
    /**
     * isFlag routes the confirm button to the group and chat paths instead of a SELECT_PERSON
     * event. type marks entry from multi-organization selection: onStop posts the selection back,
     * and tempMethod also closes MultiTeamSelectionActivity. enabled goes to the adapter and picks
     * the create-or-add-group path.
     */
    private boolean isFlag = false, type = false, enabled = false;
    /**
     * When sourceCode equals this, all of the user's teams are queried, the breadcrumb gets a
     * synthetic root, and the confirm button proceeds even with nothing selected.
     */
    private static final int MEETING_CODE = 4532; // 发起会议code

    /**
     * Sum of getSum over the top-level results, recomputed from zero on every successful load.
     */
    private int totalCount = 0;
    private int sourceCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_organization2;
    }

    @Override
    protected String setTopBarTitle() { // flag 标识判断是从哪个页面过来的 来做不同的数据处理
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("group_id"); // 需要聊天的群ID
            isFlag = intent.getBooleanExtra("flag", false);
            pageMode = intent.getIntExtra("page_mode", 0);
            requestCode = intent.getIntExtra("request_code", -1);
            type = intent.getBooleanExtra("type", false);
            selectId = intent.getStringArrayListExtra("select_id");
            teamId = intent.getStringExtra("teamId");
            enabled = intent.getBooleanExtra("enabled", false);
            selectSS = intent.getStringArrayListExtra("selectSS");
            sourceCode = intent.getIntExtra("source_code", 0);

            if (TextUtils.isEmpty(teamId)) {
                teamId = SharedUtils.getCompanyId();
            }
            departmentIdMaster = intent.getStringExtra("id");
            String title = intent.getStringExtra("title");
            return !TextUtils.isEmpty(title) ? title : "组织架构";
        }
        return "组织架构";
    }

    @Override
    protected void initView() {
        // Registers so that getEventBusData receives selection events posted from other screens.
        EventBus.getDefault().register(this);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvSearch = findViewById(R.id.tv_search);
        mRecyclerScrollbar = findViewById(R.id.recycler_scrollbar);
        mRlAllSelect = findViewById(R.id.rl_all_select);
        mCheckbox = findViewById(R.id.checkbox);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvSelect = findViewById(R.id.tv_select);
        mBtSelect = findViewById(R.id.bt_select);
        mTvSearch.setVisibility(pageMode == 5 ? View.GONE : View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The breadcrumb scrolls sideways, and setSubordinateData scrolls it to its newest crumb.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerScrollbar.setLayoutManager(manager);
        mBarAdapter = new OrganizationBar2Adapter();
        mRecyclerScrollbar.setAdapter(mBarAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets pageMode and enabled once, at creation, so later changes to these
        // fields do not reach it.
        mAdapter = new OrganizationAdapter2(pageMode, enabled);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void initListener() {
        mBtSelect.setOnClickListener(this);
        mCheckbox.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mBarAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnAllSelectChangedListener(this);
    }

    @Override
    public void onBackPressedSupport() {
        // The activity closes only when presenter.back returns true; otherwise the back press is
        // handled by the presenter and the screen stays open.
        if (mPresenter.back(mBarAdapter, mAdapter)) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm button: hands off selectResults in one of several ways, chosen by isFlag,
        // enabled and groupId.
        if (v.getId() == mBtSelect.getId()) {
            if (CollectionUtils.isEmpty(list)) return;

            // Normally at least one pick is needed; the meeting source skips that check.
            if (sourceCode == MEETING_CODE || CollectionUtils.isNotEmpty(selectResults)) {
                if (isFlag) { // 新建 群 ， 邀请，转发
                    if (enabled) {
                        // With no groupId a new group is created. The size limit rejects only more
                        // than 3000 picks: 3000 passes, 3001 shows the toast.
                        if (TextUtils.isEmpty(groupId)) {
                            if (selectResults.size() > 3000) { //兼容最大值3000
                                ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                                return;
                            }
                            CommonUtils.jumpToCreateGroup(getContext(), selectResults);
                        } else {
                            // With a groupId the picks are added to that group, and only once the
                            // helper calls back is RESULT_OK set and the screen finished.
                            CommonUtils.addGroupMember(getContext(), getNetTag(), groupId, selectResults, () -> {
                                setResult(RESULT_OK);
                                finish();
                            });
                        }
                    } else {
                        // When enabled is false, exactly one pick posts MESSAGE_SEND_CHAT; any
                        // other count goes to group creation under the same 3000 limit.
                        if (selectResults.size() == 1) {
                            EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> eventBusMode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                            tempMethod(eventBusMode, selectResults);
                        } else {
                            if (selectResults.size() > 3000) { //兼容最大值3000
                                ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                                return;
                            }
                            CommonUtils.jumpToCreateGroup(getContext(), selectResults);
                        }
                    }
                } else {
                    // Plain selection mode: the selection is returned as a SELECT_PERSON event.
                    EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> eventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                    tempMethod(eventBusMode, selectResults);
                }
            } else {
                ToastUtils.show("您未选择人员");
            }
        } else if (v.getId() == mCheckbox.getId()) {
            if (CollectionUtils.isEmpty(list)) return;

            // isChecked is the state after the click, so it tells whether the user turned
            // select-all on or off.
            boolean isChecked = mCheckbox.isChecked();
            mAdapter.setAllChecked(isChecked);
            // Each mode uses its own presenter helper to add or remove every row of the current
            // list in selectResults.
            if (pageMode == 3) {
                if (isChecked) {
                    mPresenter.add(mAdapter.getData(), selectResults);
                } else {
                    mPresenter.remove(mAdapter.getData(), selectResults);
                }
            } else if (pageMode == 5) {
                if (isChecked) {
                    mPresenter.addDept(mAdapter.getData(), selectResults);
                } else {
                    mPresenter.removeDept(mAdapter.getData(), selectResults);
                }
            } else if (pageMode == 9) { // 人员部门 混合选择处理逻辑
                // Mixed mode passes the rows one at a time, so the presenter can treat people and
                // departments differently.
                mAdapter.setAllChecked(isChecked);
                List<QueryTeamOrgEmpTreeResult> orgEmp = mAdapter.getData();
                for (QueryTeamOrgEmpTreeResult r : orgEmp) {
                    mPresenter.setPersonnelDepartmentMixingSelectList(isChecked, r, selectResults);
                }
            }
            // The button labels are refreshed from the new selection and totalCount after every
            // change.
            mPresenter.setButtonTextView(selectResults, pageMode, mTvSelect, mBtSelect, totalCount);
        } else if (v.getId() == mTvSearch.getId()) {
            if (CollectionUtils.isEmpty(list)) return;

            Intent intent = new Intent(OrganizationActivity2.this, SelectorSearchActivity.class);
            intent.putExtra("teamId", String.valueOf(teamId));
            intent.putExtra("request_code", requestCode);

            if (pageMode == 3) {
                intent.putExtra("page_mode", 3);
            } else if (pageMode == 9) { // 人员部门 混合选择处理逻辑
                intent.putExtra("page_mode", 9);
            }

            // In multi-organization or meeting use, the whole top-level list and totalCount are
            // sent; otherwise only the first root node is sent as a single Parcelable.
            if (type || sourceCode == MEETING_CODE) { // 多组织架构
                intent.putExtra("total_count", totalCount);
                intent.putParcelableArrayListExtra("bean", new ArrayList<>(list));
                intent.putExtra("type", true);
            } else {
                intent.putExtra("bean", (Parcelable) list.get(0));
                intent.putExtra("type", false);
            }

            intent.putExtra("flag", isFlag);
            // The current selection goes along so the search screen can show what is already
            // checked.
            intent.putParcelableArrayListExtra("select_map", selectResults);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
        } else if (v.getId() == mTvSelect.getId()) {
            if (CollectionUtils.isEmpty(list)) return;

            // Opens the screen that lists the picks, but only when at least one exists.
            if (CollectionUtils.isNotEmpty(selectResults)) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("bean", selectResults);
                startActivity(intent, OrganizationSelectActivity.class);
            } else {
                ToastUtils.show("您未选择人员");
            }
        }
    }

    /**
     * 临时方法
     */
    private void tempMethod(EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> eventBusMode, ArrayList<QueryTeamOrgEmpTreeResult> selectResults) {
        // Fills the event with the selection, requestCode and pageMode, posts it, and then
        // finishes this screen, closing MultiTeamSelectionActivity as well when entry came from
        // it.
        eventBusMode.setMode(selectResults);
        eventBusMode.setRequestCode(requestCode);
        eventBusMode.setPageMode(pageMode);
        EventBus.getDefault().post(eventBusMode);
        if (type) { // 如果是多组织架构进来的 则关闭多团队选择页面
            ActivityUtils.finishActivity(MultiTeamSelectionActivity.class);
        }
        finish();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // If the user has no teams, the method returns without sending any request.
        List<MyTeamListBean> teamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(teamList)) return;

        List<String> teamIds = new ArrayList<>();
        // 请求 公司ID、部门ID 请求 接口
        QueryTeamOrgEmpTreeRequest request = new QueryTeamOrgEmpTreeRequest();
        request.setUserId(SharedUtils.getUserId());

        // The meeting source asks for every team the user belongs to; otherwise only teamId is
        // requested.
        if (sourceCode == MEETING_CODE) { // 发起会议 多团队
            for (MyTeamListBean team : teamList) {
                teamIds.add(team.getId());
            }
        } else {
            teamIds.add(teamId);
        }

        request.setTeamIds(teamIds);

        // Modes 3 and 9 load organizations together with employees, and mode 5 loads organizations
        // only. Every result reaches setSuccessData.
        if (pageMode == 3 || pageMode == 9) { // 部门 选择 人员内容 && 人员部门 混合选择处理逻辑
            if (TextUtils.isEmpty(departmentIdMaster)) {
                mPresenter.queryTeamOrgEmpTree(request, mRefreshLayout);
            } else {
                mPresenter.queryTeamOrgEmpTreeByOrganizationId(departmentIdMaster, mRefreshLayout); // 查询机构下的所有部门和人员
            }
        } else if (pageMode == 5) { // 只选着部门
            mPresenter.queryTeamOrgTree(request, mRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData();
    }

    /**
     * 顶部导航Bar及列表的点击处理
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking a crumb cuts the path after it. For a path [A, B, C], clicking position 1
        // leaves [A, B] and shows B's children.
        if (adapter.equals(mBarAdapter)) { // 切换操作
            List<QueryTeamOrgEmpTreeResult> results = mBarAdapter.getData().subList(0, position + 1);
            mBarAdapter.setNewData(results);
            // 取顶部选中的值 用来数据展示
            QueryTeamOrgEmpTreeResult result = mBarAdapter.getData().get(mBarAdapter.getData().size() - 1);
            // The list shows child organizations first and employees after them; the containsAll
            // check stops employees that are already shown from being added again.
            mAdapter.setNewData(result.getChildrenOrganizations());

            List<QueryTeamOrgEmpTreeResult> empTreeVOS = result.getEmpTreeVOS();
            if (CollectionUtils.isNotEmpty(empTreeVOS)) {
                if (!mAdapter.getData().containsAll(empTreeVOS)) {
                    mAdapter.addData(empTreeVOS);
                }
            }
            mPresenter.setButtonTextView(selectResults, pageMode, mTvSelect, mBtSelect, totalCount);
        } else if (adapter.equals(mAdapter)) { // 向下一规格组织架构进发的处理
            // A row click drills down only for item type 3; other rows react only through their
            // checkboxes.
            QueryTeamOrgEmpTreeResult result = mAdapter.getData().get(position);
            if (result != null) {
                // 类型 3 为可进入下级的条目
                if (result.getItemType() == 3) {
                    setSubordinateData(result);
                }
            }
        }
    }

    /**
     * 设置 下级数据
     */
    private void setSubordinateData(QueryTeamOrgEmpTreeResult result) {
        // The presenter first updates the checked state of the node's children from selectResults,
        // so the next level opens with the right boxes checked.
        mPresenter.setSubordinateSelectData(selectResults, result);
        mAdapter.setNewData(result.getChildrenOrganizations());
        List<QueryTeamOrgEmpTreeResult> results = result.getEmpTreeVOS();
        if (CollectionUtils.isNotEmpty(results)) {
            if (!mAdapter.getData().containsAll(results)) {
                mAdapter.addData(results);
            }
        }

        // Appends the node as the new last crumb, redraws the crumb that was last before it, and
        // scrolls to the new end.
        mBarAdapter.addData(result);
        int size = mBarAdapter.getItemCount();
        mBarAdapter.notifyItemChanged(size - 2);
        mRecyclerScrollbar.smoothScrollToPosition(size - 1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping tv_xiaji drills down without checking the item type.
        QueryTeamOrgEmpTreeResult result = mAdapter.getData().get(position);
        if (view.getId() == R.id.tv_xiaji) { // 下级版块点击
            if (result != null) {
                setSubordinateData(result);
            }
        }
    }

    @Override
    public void onSelectChanged(boolean isChecked, QueryTeamOrgEmpTreeResult result) {
        // The header checkbox first follows the item. When the item is checked, the whole list is
        // rechecked; when it is unchecked, select-all simply stays off.
        mCheckbox.setChecked(isChecked);
        // 如果选中 则需要判断当前列表数据是否全部选中
        if (isChecked) calculationAllSelectStatus();

        // The mode picks the presenter helper that adds the item to or removes it from
        // selectResults.
        if (pageMode == 3) { // 选着部门内容 人员
            mPresenter.setSelectList(isChecked, result, selectResults);
        } else if (pageMode == 5) { // 只选着部门
            mPresenter.setSelectDeptList(isChecked, result, selectResults);
        } else if (pageMode == 9) { // 人员部门 混合选择处理逻辑
            mPresenter.setPersonnelDepartmentMixingSelectList(isChecked, result, selectResults);
        }

        mPresenter.setButtonTextView(selectResults, pageMode, mTvSelect, mBtSelect, totalCount);
    }

    @Override
    public void onNotifyChanged() {
        // Called after the adapter changes check states itself, so the select-all box stays in
        // step with the list.
        calculationAllSelectStatus();
    }

    /**
     * 计算当前列表数据是否全部被选中
     */
    private void calculationAllSelectStatus() {
        // An empty level hides the select-all row; otherwise the presenter decides whether every
        // row is checked.
        int size = mAdapter.getData().size();
        if (size == 0) {
            mRlAllSelect.setVisibility(View.GONE);
        } else {
            mRlAllSelect.setVisibility(View.VISIBLE);
            boolean isAllCheck = mPresenter.getCurrentListCheck(mAdapter.getData());
            mCheckbox.setChecked(isAllCheck);
        }
    }

    /**
     * 监听 物理返回
     *
     * @param keyCode 键事件ID
     * @param event   事件
     * @return 是否 消耗事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same presenter.back rule as onBackPressedSupport;
        // returning true consumes the key and keeps the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter.back(mBarAdapter, mAdapter)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) return;

        if (eventBusMode.getEventBusType() == EventBusType.ORGANIZATION_SELECT_CAR) {
            // The incoming list replaces the selection before the breadcrumb check, so the new
            // selection is kept even if no tree has loaded yet.
            this.selectResults = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (CollectionUtils.isEmpty(mBarAdapter.getData())) return;

            // selectId is rebuilt from the user ids of the new selection and re-applied to the
            // breadcrumb nodes using the current mode's recovery helper.
            selectId.clear();
            for (QueryTeamOrgEmpTreeResult result : selectResults) {
                selectId.add(String.valueOf(result.getUserId()));
            }

            List<QueryTeamOrgEmpTreeResult> resultList = mBarAdapter.getData();
            if (pageMode == 3) {
                mPresenter.recoveryChoice(selectId, resultList, selectResults);
            } else if (pageMode == 9) { // 人员部门 混合选择处理逻辑
                mPresenter.recoveryPersonnelDepartmentMixingChoice(resultList, selectResults, selectId);
            }

            mPresenter.checkTreeMapSelectNull(resultList);

            // 取顶部选中的值 用来数据展示
            QueryTeamOrgEmpTreeResult result = resultList.get(resultList.size() - 1);
            List<QueryTeamOrgEmpTreeResult> children = result.getChildrenOrganizations();
            mAdapter.setNewData(children);
            List<QueryTeamOrgEmpTreeResult> empTreeVOR = result.getEmpTreeVOS();
            if (CollectionUtils.isNotEmpty(empTreeVOR)) {
                if (!mAdapter.getData().containsAll(empTreeVOR)) {
                    mAdapter.addData(empTreeVOR);
                }
            }

            mPresenter.setButtonTextView(selectResults, pageMode, mTvSelect, mBtSelect, totalCount);
            // Cleared afterwards so the ids are not applied again by a later load.
            selectId.clear();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After every stop in multi-organization use, the current selection is broadcast as
        // ORGANIZATION_SELECT_CAR so other subscribers can pick it up.
        if (type) {
            EventBusMode<ArrayList<QueryTeamOrgEmpTreeResult>> mode = new EventBusMode<>(EventBusType.ORGANIZATION_SELECT_CAR);
            mode.setMode(selectResults);
            EventBus.getDefault().post(mode);
        }
    }

    @Override
    public void queryTeamOrgEmpTree(List<QueryTeamOrgEmpTreeResult> treeResultList) {
        // All three query callbacks share one handler, so every load path restores the selection
        // and fills the lists the same way.
        setSuccessData(treeResultList);
    }

    @Override
    public void queryTeamOrgTree(List<QueryTeamOrgEmpTreeResult> treeResultList) {
        setSuccessData(treeResultList);
    }

    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(List<QueryTeamOrgEmpTreeResult> treeResultList) {
        setSuccessData(treeResultList);
    }

    private void setSuccessData(List<QueryTeamOrgEmpTreeResult> treeResultList) {
        // An empty result changes nothing, so the previously shown tree stays on screen.
        if (CollectionUtils.isEmpty(treeResultList)) return;

        // Reset before summing so a refresh does not pile onto the old total; for example, two
        // teams with sums 12 and 30 give 42.
        totalCount = 0;
        list = treeResultList;
        if (selectId == null) {
            selectId = new ArrayList<>();
        }

        // 统计总人数
        for (QueryTeamOrgEmpTreeResult bean : treeResultList) {
            this.totalCount += bean.getSum();
        }

        // Preselected ids are applied once, using the current mode's recovery helper, then cleared
        // so a refresh does not apply them again.
        if (CollectionUtils.isNotEmpty(selectId)) {
            if (pageMode == 3) {
                mPresenter.recoveryChoice(selectId, treeResultList, selectResults);
            } else if (pageMode == 9) { // 人员部门 混合选择处理逻辑
                mPresenter.recoveryPersonnelDepartmentMixingChoice(treeResultList, selectResults, selectId);
            }
            selectId.clear();
        }

        // 恢复 selectSS 对应人员的选中状态
        if (CollectionUtils.isNotEmpty(selectSS)) {
            mPresenter.recoveryChoiceSelectSS(selectSS, treeResultList);
            selectSS.clear();
        }

        // The breadcrumb is emptied so that each load starts again from its root.
        mBarAdapter.getData().clear();
        // For the meeting source, each result whose team id matches one of the user's teams is
        // marked multi-team and given that team's avatar. A synthetic root holding all results
        // then becomes the only crumb, and the list shows the top-level results.
        if (sourceCode == MEETING_CODE) {
            List<QueryTeamOrgEmpTreeResult> barList = new ArrayList<>();
            QueryTeamOrgEmpTreeResult result = new QueryTeamOrgEmpTreeResult();

            for (QueryTeamOrgEmpTreeResult treeResult : treeResultList) {
                for (MyTeamListBean bean : CommonUtils.getMyTeamList()) {
                    if (TextUtils.equals(String.valueOf(treeResult.getTeamId()), bean.getId())) {
                        treeResult.setMultiTeam(true);
                        treeResult.setTeamHeadUrl(bean.getAvatar());
                    }
                }
            }

            result.setChildrenOrganizations(treeResultList);
            result.setOrganizationName("组织架构");
            barList.add(result);
            mBarAdapter.setNewData(barList);
            mAdapter.setNewData(this.list);
        } else {
            // Otherwise the first result becomes the root crumb, and the list shows its child
            // organizations followed by its employees.
            mBarAdapter.addData(treeResultList.get(0));
            mAdapter.setNewData(treeResultList.get(0).getChildrenOrganizations());
            List<QueryTeamOrgEmpTreeResult> results = treeResultList.get(0).getEmpTreeVOS();
            if (CollectionUtils.isNotEmpty(results)) {
                if (!mAdapter.getData().containsAll(results)) {
                    mAdapter.addData(results);
                }
            }
        }
        mPresenter.setButtonTextView(selectResults, pageMode, mTvSelect, mBtSelect, totalCount);
    }
}
