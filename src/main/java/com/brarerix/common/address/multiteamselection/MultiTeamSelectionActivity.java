/*
 * Lists the teams from CommonUtils.getMyTeamList and lets the user pick people from those teams'
 * organization trees, either to browse a contacts directory (page mode 2) or to multi-select
 * people (page mode 3). setTopBarTitle reads the launch extras into fields. initView builds the
 * list and the select bar from pageMode. initData fills the team rows and asks the presenter for
 * the trees, whose answer arrives in queryTeamOrgEmpTree. The current picks live in selectResults;
 * adapter callbacks, the ORGANIZATION_SELECT_CAR event and navigation all read or replace it. The
 * confirm button then adds to a group, opens group creation, or posts the picks through EventBus.
 */
package com.brarerix.common.address.multiteamselection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.OrganizationSelectActivity;
import com.brarerix.common.address.adapter.MultiTeamSelectionAdapter;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.organization.OrganizationActivity;
import com.brarerix.common.address.organization2.OrganizationActivity2;
import com.brarerix.common.address.selectorsearch.SelectorSearchActivity;
import com.brarerix.common.model.result.InitialContactsResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @类描述: 多团队选择类, 支持多团队人员添加
 */
public class MultiTeamSelectionActivity extends BaseMVPActivity<MultiTeamSelectionContract.View, MultiTeamSelectionPresenter>
        implements MultiTeamSelectionContract.View, MultiTeamSelectionAdapter.OnAllSelectChangedListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Holds the team rows as its data and the fetched trees as its result list; it is built with
     * pageMode, so pageMode must already be read from the intent when initView runs.
     */
    private MultiTeamSelectionAdapter multiTeamSelectionAdapter;
    private NoDoubleClickTextView mTvSearch;
    private NoDoubleClickTextView mTvSelect;
    private NoDoubleClickTextView mBtSelect;
    private RelativeLayout mRlSelectBar;
    /**
     * 标记，区分页面标识：
     * <p>  2 组织架构 通讯录
     * <p>  3 组织架构 多选人员
     */
    private int pageMode = 2;
    /**
     * Picked people in pick order. Duplicates are dropped through a LinkedHashSet in onClick and
     * updateTextSelect, which keeps the first occurrence. The ORGANIZATION_SELECT_CAR event
     * replaces the whole list.
     */
    private ArrayList<QueryTeamOrgEmpTreeResult> selectResults = new ArrayList<>();
    /**
     * Sum of getSum over the top-level tree nodes; used as the denominator in the confirm button
     * text.
     */
    private int totalCount;
    /**
     * String user ids rebuilt from selectResults before another page is opened, where they are
     * sent as "select_id".
     */
    private ArrayList<String> selectId = new ArrayList<>();
    /**
     * 为空时创建群, 否则向该群添加成员
     */
    private String groupId;
    private String title;
    /**
     * When true, the confirm button takes the chat/group route; when false it posts SELECT_PERSON
     * with the picks.
     */
    private boolean isFlag = false;
    /**
     * With flag set, this chooses between adding to or creating a group and the one-person chat
     * path; in page mode 3 it also makes gotoNext wait for a result.
     */
    private boolean enabled = false;
    /**
     * Read from the extras with a default of 3 and passed along in posted events; onActivityResult
     * checks the literal 3 that gotoNext uses, not this field.
     */
    private int requestCode;
    /**
     * Stays null unless the intent carried a non-empty "select_id" list; read by recoveryChoice
     * and forwarded unchanged as "selectSS".
     */
    private ArrayList<String> preselectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_multi_team_selection;
    }

    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        // These fields are only assigned here, so initView, initListener and the click handlers
        // depend on this method having run first.
        groupId = intent.getStringExtra("group_id");
        pageMode = intent.getIntExtra("page_mode", 2);
        requestCode = intent.getIntExtra("request_code", 3);
        isFlag = intent.getBooleanExtra("flag", false);
        title = intent.getStringExtra("title");
        enabled = intent.getBooleanExtra("enabled", false);
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("select_id");

        // An empty or absent list leaves preselectedIds null, so recoveryChoice returns at once.
        if (CollectionUtils.isNotEmpty(stringArrayListExtra)) {
            this.preselectedIds = stringArrayListExtra;
        }

        // A missing or empty title falls back to a fixed default, and that default is also
        // forwarded to the next page.
        if (TextUtils.isEmpty(title)) {
            title = "发起聊天";
        }
        return title;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiTeamSelectionAdapter = new MultiTeamSelectionAdapter(pageMode);
        recyclerView.setAdapter(multiTeamSelectionAdapter);
        mTvSearch = findViewById(R.id.tv_search);
        mTvSelect = findViewById(R.id.tv_select);
        mBtSelect = findViewById(R.id.bt_select);
        mRlSelectBar = findViewById(R.id.rl_select_bar);
        // Directory mode hides the select bar; any mode other than 2 or 3 leaves the layout's own
        // visibility.
        if (pageMode == 2) {
            mRlSelectBar.setVisibility(View.GONE);
        } else if (pageMode == 3) {
            mRlSelectBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // With no teams the list stays empty and no tree request is sent, so queryTeamOrgEmpTree
        // never runs and totalCount stays 0.
        List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(myTeamList)) {
            return;
        }
        multiTeamSelectionAdapter.setNewData(myTeamList);
        // The trees arrive later through queryTeamOrgEmpTree.
        mPresenter.queryTeamOrgEmpTree();
    }

    @Override
    protected void initListener() {
        multiTeamSelectionAdapter.setOnItemClickListener(this);
        mTvSearch.setOnClickListener(this);
        mBtSelect.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        // Checkbox and "next level" child clicks are wired only in selection mode; a plain row
        // click works in every mode.
        if (pageMode == 3) {
            multiTeamSelectionAdapter.setOnAllSelectChangedListener(this);
            multiTeamSelectionAdapter.setOnItemChildClickListener(this);
        }
    }

    @Override
    public void getOrganization(InitialContactsResult data) {

    }

    @Override
    public void queryTeamOrgEmpTree(ArrayList<QueryTeamOrgEmpTreeResult> data) {
        // A null or empty response leaves the button text and counts as they were.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Preselected people are marked checked and put in selectResults before the tree is handed
        // to the adapter.
        recoveryChoice(data);
        multiTeamSelectionAdapter.setResultList(data);
        // Reset before summing so a second response does not add onto the first. For example,
        // top-level sums 12 and 30 give totalCount 42.
        totalCount = 0;
        for (QueryTeamOrgEmpTreeResult datum : data) {
            totalCount += datum.getSum();
        }
        // The button first shows 0 of the total, for example "(0/42)"; in page mode 3
        // updateTextSelect right after replaces 0 with the real count, for example "(2/42)" when
        // two ids were preselected.
        String selectDesc = "确定" + "(" + 0 + "/" + totalCount + ")";
        mBtSelect.setText(selectDesc);
        updateTextSelect();
    }

    /**
     * Walks the tree and marks person nodes (type 2) whose userId is in preselectedIds as checked and
     * enabled. Each is added to selectResults once per userId. For organization nodes (type 1) it
     * searches the children organizations, their children and employee lists, and the node's own
     * employee list. Other types are skipped.
     */
    private void recoveryChoice(List<QueryTeamOrgEmpTreeResult> resultList) {
        if (CollectionUtils.isEmpty(preselectedIds)) {
            return;
        }
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult result : resultList) {
            Long userId = result.getUserId();
            if (result.getType() == 2) {
                for (String id : preselectedIds) {
                    // Ids are compared as strings, so a person matches only when the decimal form
                    // of userId equals the preselected id exactly.
                    if (TextUtils.equals(String.valueOf(userId), id)) {
                        result.setChecked(true);
                        result.setEnabled(true);
                        // The duplicate check is by userId, not by object, so the same person
                        // found under two organizations is added once.
                        boolean isAdd = false;
                        for (QueryTeamOrgEmpTreeResult result1 : selectResults) {
                            if (result1.getUserId().equals(userId)) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            selectResults.add(result);
                        }
                    }
                }
            } else if (result.getType() == 1) {
                List<QueryTeamOrgEmpTreeResult> childrenOrganizations = result.getChildrenOrganizations();
                if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
                    for (QueryTeamOrgEmpTreeResult childrenOrganization : childrenOrganizations) {
                        recoveryChoice(childrenOrganization.getChildrenOrganizations());
                        recoveryChoice(childrenOrganization.getEmpTreeVOS());
                    }
                }
                recoveryChoice(result.getEmpTreeVOS());
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any row click opens that team's tree page.
        gotoNext(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Drops repeated entries while keeping order, before any branch below reads selectResults.
        selectResults = new ArrayList<>(new LinkedHashSet<>(selectResults));
        if (id == R.id.tv_search) {
            Intent intent = new Intent(this, SelectorSearchActivity.class);
            // Search always gets request code 3 here, whatever the requestCode field holds.
            intent.putExtra("request_code", 3);
            intent.putExtra("flag", isFlag);
            intent.putExtra("type", true);
            intent.putParcelableArrayListExtra("bean", multiTeamSelectionAdapter.getResultList());
            intent.putExtra("total_count", totalCount);
            // Directory mode opens search in mode 4; selection mode passes mode 3 with the current
            // picks so search can show them.
            if (pageMode == 2) {
                intent.putExtra("page_mode", 4);
            } else if (pageMode == 3) {
                intent.putExtra("page_mode", 3);
                intent.putExtra("enabled", enabled);
                intent.putParcelableArrayListExtra("select_map", selectResults);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (id == R.id.bt_select) {
            int size = selectResults.size();
            KLog.d(size + "");
            // An empty selection blocks confirming with a toast.
            if (size == 0) {
                ToastUtils.show("您未选择人员");
                return;
            }
            // Outcomes: flag, enabled and a group id add members to that group; flag and enabled
            // without a group id create a group; flag without enabled opens a chat for exactly one
            // person and creates a group for more; no flag posts SELECT_PERSON. For example, flag
            // true, enabled false and one pick post MESSAGE_SEND_CHAT and finish.
            if (isFlag) {
                if (enabled) {
                    if (!TextUtils.isEmpty(groupId)) {
                        // The page sets RESULT_OK and finishes only inside this callback; the add
                        // path has no 3000 check.
                        CommonUtils.addGroupMember(getContext(), getNetTag(), groupId, selectResults, () -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                    } else {
                        // The limit is inclusive: 3000 picks go through and 3001 show the toast.
                        if (size > 3000) {
                            ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                            return;
                        }
                        // This page stays open after the jump to group creation.
                        CommonUtils.jumpToCreateGroup(getContext(), selectResults);
                    }
                } else {
                    if (size == 1) {
                        EventBusMode<ArrayList> eventBusMode = new EventBusMode<>(EventBusType.MESSAGE_SEND_CHAT);
                        eventBusMode.setMode(selectResults);
                        eventBusMode.setRequestCode(requestCode);
                        eventBusMode.setPageMode(pageMode);
                        EventBus.getDefault().post(eventBusMode);
                        finish();
                    } else {
                        if (size > 3000) {
                            ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
                            return;
                        }
                        CommonUtils.jumpToCreateGroup(getContext(), selectResults);
                    }
                }
            } else {
                EventBusMode<ArrayList> eventBusMode = new EventBusMode<>(EventBusType.SELECT_PERSON);
                eventBusMode.setMode(selectResults);
                eventBusMode.setRequestCode(requestCode);
                eventBusMode.setPageMode(pageMode);
                EventBus.getDefault().post(eventBusMode);
                finish();
            }
        } else if (id == R.id.tv_select) {
            // Opens the page that lists the current picks; edits made there come back as an
            // ORGANIZATION_SELECT_CAR event.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("bean", selectResults);
            intent.putExtra("enabled", enabled);
            startActivity(intent, OrganizationSelectActivity.class);
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        // Only this event type is handled; its list replaces selectResults entirely rather than
        // merging with it.
        if (mode.getEventBusType() == EventBusType.ORGANIZATION_SELECT_CAR) {
            selectResults = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
            multiTeamSelectionAdapter.notifyDataSetChanged();
            updateTextSelect();
            // Unlike gotoNext, this rebuild keeps null or zero user ids, which appear as "null" or
            // "0".
            selectId.clear();
            for (QueryTeamOrgEmpTreeResult bean : selectResults) {
                selectId.add(String.valueOf(bean.getUserId()));
            }
        }
    }

    /**
     * 更新结果集
     */
    private void updateTextSelect() {
        // Only selection mode shows counts, so the other modes return here.
        if (pageMode != 3) {
            return;
        }
        selectResults = new ArrayList<>(new LinkedHashSet<>(selectResults));
        int size = selectResults.size();
        // With no picks the button is disabled; with three picks out of 42 it reads "(3/42)" and
        // the label shows the count 3.
        if (size == 0) {
            mBtSelect.setEnabled(false);
            String selectDesc = "确定" + "(" + 0 + "/" + totalCount + ")";
            mBtSelect.setText(selectDesc);
            mTvSelect.setText("已选择:");
        } else {
            mBtSelect.setEnabled(true);
            String selectDesc = "确定" + "(" + size + "/" + totalCount + ")";
            mBtSelect.setText(selectDesc);
            String result = "已选择:" + size + "人";
            mTvSelect.setText(result);
        }
    }

    @Override
    public void onSelectChanged(boolean isAllSelected, QueryTeamOrgEmpTreeResult result) {
        // Refreshes the select bar only when something was selected, then adds or removes the
        // node's whole subtree.
        if (isAllSelected) {
            calculationAllSelectStatus();
        }
        setSelectMap(isAllSelected, result);
        updateTextSelect();
    }

    /**
     * result is the toggled node; its employee list and child organizations are added together or
     * removed together.
     */
    private void setSelectMap(boolean isAllSelected, QueryTeamOrgEmpTreeResult result) {
        if (isAllSelected) {

            putMap(result.getEmpTreeVOS());
            putMap(result.getChildrenOrganizations());
        } else {
            removeMap(result.getEmpTreeVOS());
            removeMap(result.getChildrenOrganizations());
        }
    }

    private void removeMap(List<QueryTeamOrgEmpTreeResult> empTreeVOS) {
        if (CollectionUtils.isNotEmpty(empTreeVOS)) {
            for (QueryTeamOrgEmpTreeResult child : empTreeVOS) {
                Long userId = child.getUserId();
                // Nodes with a null or zero userId are not removed, but their employee lists are
                // still walked below.
                if (userId != null && userId != 0) {
                    boolean hasUserId = false;
                    // Presence is tested by the string form of userId, but the object removed is
                    // child itself, found through the class's own equality.
                    for (QueryTeamOrgEmpTreeResult result : selectResults) {
                        if (TextUtils.equals(String.valueOf(result.getUserId()), String.valueOf(userId))) {
                            hasUserId = true;
                        }
                    }
                    if (hasUserId) {
                        selectResults.remove(child);
                    }
                }
                // Walks the employee lists of child organizations explicitly down to three levels
                // below this node.
                removeMap(child.getEmpTreeVOS());
                if (CollectionUtils.isNotEmpty(child.getChildrenOrganizations())) {
                    for (QueryTeamOrgEmpTreeResult organizations : child.getChildrenOrganizations()) {
                        removeMap(organizations.getEmpTreeVOS());
                        if (CollectionUtils.isNotEmpty(organizations.getChildrenOrganizations())) {
                            for (QueryTeamOrgEmpTreeResult result : organizations.getChildrenOrganizations()) {
                                removeMap(result.getEmpTreeVOS());
                                if (CollectionUtils.isNotEmpty(result.getChildrenOrganizations())) {
                                    for (QueryTeamOrgEmpTreeResult result1 : result.getChildrenOrganizations()) {
                                        removeMap(result1.getEmpTreeVOS());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void putMap(List<QueryTeamOrgEmpTreeResult> organizations) {
        // The cap is checked only on entry, before this list is walked, so one call may take the
        // count past 3000; every later call then shows the toast and adds nothing.
        if (selectResults.size() > 3000) {
            ToastUtils.show("单个群最多支持3000人，请重新选择人员。");
            return;
        }
        if (CollectionUtils.isEmpty(organizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult organization : organizations) {
            // An organization contributes its own employees and those of its children and
            // grandchildren; any node that is not type 1 is handled as a person.
            if (organization.getType() == 1) {
                if (CollectionUtils.isNotEmpty(organization.getChildrenOrganizations())) {
                    for (QueryTeamOrgEmpTreeResult childrenOrganization : organization.getChildrenOrganizations()) {
                        putMap(childrenOrganization.getEmpTreeVOS());
                        if (CollectionUtils.isNotEmpty(childrenOrganization.getChildrenOrganizations())) {
                            for (QueryTeamOrgEmpTreeResult organizations1 : childrenOrganization.getChildrenOrganizations()) {
                                putMap(organizations1.getEmpTreeVOS());
                            }
                        }
                    }
                }
                putMap(organization.getEmpTreeVOS());

            } else {
                // 添加人员
                Long userId = organization.getUserId();
                // Nodes with a null or zero id are skipped, and a person already held under the
                // same string userId is not added again.
                if (userId != null && userId != 0) {
                    boolean hasUserId = false;
                    for (QueryTeamOrgEmpTreeResult result : selectResults) {
                        if (TextUtils.equals(String.valueOf(result.getUserId()), String.valueOf(userId))) {
                            hasUserId = true;
                        }
                    }
                    if (!hasUserId) {
                        selectResults.add(organization);
                    }
                }
                // A person node's own employee list is walked as well.
                putMap(organization.getEmpTreeVOS());
            }
        }
    }

    @Override
    public void onNotifyChanged() {
        // The adapter calls this after its data changes so the select bar follows it.
        calculationAllSelectStatus();
    }

    /**
     * 列表有数据时显示选择栏, 否则隐藏
     */
    private void calculationAllSelectStatus() {
        // The bar is hidden when the adapter holds no team rows.
        mRlSelectBar.setVisibility(CollectionUtils.isEmpty(multiTeamSelectionAdapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the "next level" child view navigates; clicks on other child views do nothing.
        if (view.getId() == R.id.tv_xiaji) {
            gotoNext(position);
        }
    }

    private void gotoNext(int position) {
        // Rebuilt from the current picks, skipping null and zero ids, so the next page gets only
        // real user ids.
        selectId.clear();
        for (QueryTeamOrgEmpTreeResult bean : selectResults) {
            Long userId = bean.getUserId();
            if (userId == null || userId == 0) {
                continue;
            }
            String s = Long.toString(userId);
            selectId.add(s);
        }
        Intent intent = new Intent();
        // The team id comes from the adapter row at position, so position must be inside the
        // adapter's data.
        intent.putExtra("teamId", multiTeamSelectionAdapter.getData().get(position).getId());
        intent.putExtra("page_mode", pageMode);
        intent.putExtra("flag", isFlag);
        intent.putExtra("type", true);
        intent.putExtra("group_id", groupId);
        intent.putStringArrayListExtra("select_id", selectId);
        intent.putStringArrayListExtra("selectSS",preselectedIds);
        intent.putParcelableArrayListExtra("select_map", selectResults);
        intent.putExtra("title", title);
        intent.putExtra("enabled", enabled);
        // Mode 2 opens the directory page; mode 3 opens the selection page, waiting for its result
        // when enabled so that page's finish can close this one. Any other mode opens nothing.
        if (pageMode == 2) {
            startActivity(intent, OrganizationActivity.class);
        } else if (pageMode == 3) {
            if (enabled) {
                startActivityForResult(intent, OrganizationActivity2.class, 3);
            } else {
                startActivity(intent, OrganizationActivity2.class);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pairs with request code 3 from gotoNext: the child's RESULT_OK is passed on to this
        // page's caller and this page closes.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
