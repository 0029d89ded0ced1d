/*
 * Shows the approval list screen with four tabs (pending, approved, copied to me, started by me).
 * It builds a list query from the current tab, the search text, the filter and the unread toggle,
 * then hands it to the presenter, which answers through onSuccess, onFailure and showMsgCount. The
 * field page holds the shared paging state: each fresh load sets it to 1 before calling
 * requestList, load-more increments it, and onSuccess compares it with the total page count.
 * Filter values come from the fragment arguments or from FilterActivity (request code 1). Detail
 * pages opened with request code 8 report back through EventBus, and refreshList then patches or
 * removes the row at currentPosition.
 */
package com.brarerix.oa.approval.approval_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.UnReadPopWidow;
import com.brarerix.oa.approval.filter.FilterActivity;
import com.brarerix.oa.model.request.approval.ApproveListDTO;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批主界面
 */
public class ApprovalFragment extends BaseMVPFragment<ApprovalContract.View, ApprovalPresenter> implements ApprovalContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private ImageView mIvDelete;
    private RelativeLayout mRlFilter;
    private TextView mTvFilterText;
    private TextView mTvSearchText;
    private RelativeLayout mRlSearchBar;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Tab titles; the entries at index 0 and 2 are rewritten with counts by showMsgCount and
     * onSuccess.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * One-based page number sent in each request; reset to 1 for every reload from the top.
     */
    private int page = 1;
    private int pageSize = 10;
    private ApprovalListAdapter mAdapter;
    /**
     * Backing rows for the adapter; onSuccess clears or appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<WaitMyApproveVO.ListBean> list = new ArrayList<>();
    private EditText mEtSearch;//具体的搜索控件
    private ImageView mImgDelete;//具体的删除
    /**
     * 审批中心Activity
     */
    private ApprovalActivity mActivity;
    /**
     * -1 means no status filter; a status is only sent while tab 3 is selected.
     */
    private int checkStatus = -1;//审批状态
    private String statusName;//状态名称
    private String approvalTypeId;//审批类型ID
    private String approvalTypeName;//审批类型名称
    /**
     * Created lazily the first time tab 2 is reselected, then reused to toggle between shown and
     * hidden.
     */
    private UnReadPopWidow popWidow;
    /**
     * True lists every copied item; false adds isRead "0" to tab 2 requests so only unread items
     * come back.
     */
    private boolean isAll = true;
    /**
     * 待办消息列表接收的数量
     */
    private int waitDealNum;
    /**
     * 当前点击项
     */
    private int currentPosition;
    /**
     * 是否从CRM跳转过来
     */
    private boolean isCrmOperate = false;

    /**
     * 根据类型和id请求列表
     *
     * @param num        waitDealNum 从待办信息列表跳入的
     * @param typeId     审批类型
     * @return fragment
     */
    public static ApprovalFragment newInstance(int num, String typeId) {
        // The keys "num" and "approve_type_id" are read back in initData; a non-empty type id puts
        // the fragment in CRM mode.
        Bundle bundle = new Bundle();
        ApprovalFragment approvalFragment = new ApprovalFragment();
        bundle.putInt("num", num);
        bundle.putString("approve_type_id", typeId);
        approvalFragment.setArguments(bundle);
        return approvalFragment;
    }

    /**
     * 不带参的fragment
     * @param num 待办信息总数量
     * @return fragment
     */
    public static ApprovalFragment newInstance(int num) {
        // No type id is stored, so initData reads null and isCrmOperate stays false.
        Bundle bundle = new Bundle();
        ApprovalFragment approvalFragment = new ApprovalFragment();
        bundle.putInt("num", num);
        approvalFragment.setArguments(bundle);
        return approvalFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_approval;
    }

    @Override
    protected void initView(View view) {
        // Needed so refreshList receives approval results posted from detail pages.
        EventBus.getDefault().register(this);
        mImgDelete = (ImageView) view.findViewById(R.id.img_delete);
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mTvFilterText = (TextView) view.findViewById(R.id.tv_filter_text);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mRlFilter = (RelativeLayout) view.findViewById(R.id.rl_filter);
        mTvSearchText = (TextView) view.findViewById(R.id.tv_search_text);
        mRlSearchBar = (RelativeLayout) view.findViewById(R.id.rl_search_bar);
        mTabLayout = (CommonTabLayout) view.findViewById(R.id.tabLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be an ApprovalActivity; it is used for setFilterImage and for the list
        // footer.
        mActivity = (ApprovalActivity) getActivity();
        // getArguments() is set only by the newInstance factories, so the fragment must be created
        // through one of them.
        waitDealNum = this.getArguments().getInt("num");
        approvalTypeId = this.getArguments().getString("approve_type_id");
        if (!TextUtils.isEmpty(approvalTypeId)) {//根据审批类型筛选
            // CRM mode keeps the caller's type id when the filter is cleared, and hides the filter
            // bar and the counts in the tab titles.
            isCrmOperate = true;
        }
        mEtSearch.clearFocus();
        // The counts come back in showMsgCount, which writes into mTabEntities built by
        // initTabLayout.
        mPresenter.getMsgCount();
        initTabLayout();
        // initRecycler ends with the first page request, shown with a loading dialog.
        initRecycler();
    }

    @Override
    protected void initListener() {
        mIvDelete.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        // Enter starts a fresh page-1 search; returning false leaves the key event unconsumed so
        // the EditText still handles it.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                closeKeyboard();
                page = 1;
                requestList(true, false);
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text.
                if (s.toString().length() > 0) {
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mImgDelete.setVisibility(View.GONE);
                }
                // Every text change reloads page 1 without a dialog, including the change made
                // when the clear icon empties the field.
                page = 1;
                requestList(true, false);
            }
        });
    }

    /**
     * 配置tab 待审批 已审批 抄送我 我发起的
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // Tab indices are used throughout: 0 pending, 1 approved, 2 copied to me, 3 started by me.
        // Only tab 2 has icons, marking its unread drop-down.
        mTabEntities.add(new TabEntity("待审批", 0, 0));
        mTabEntities.add(new TabEntity("已审批", 0, 0));
        mTabEntities.add(new TabEntity("抄送我", R.drawable.ic_arrow_up_select, R.drawable.ic_arrow_down_unselect));
        mTabEntities.add(new TabEntity("我发起的", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setIconGravity(Gravity.RIGHT);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides the unread popup when moving to another tab.
                if (popWidow != null) {
                    if (popWidow.isShowing()) {
                        popWidow.dismiss();
                    }
                }
                mPresenter.getMsgCount();
                // Refreshes the filter label for the new tab, because the status part is shown
                // only on tab 3.
                selectFilterSuccess();
                page = 1;
                requestList(true, true);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 2 toggles the popup; the chosen mode goes to isAll, and
                // autoRefresh fires the refresh listener, which reloads page 1.
                if (position == 2) {
                    if (popWidow == null) {
                        popWidow = new UnReadPopWidow(getContext(), isAll -> {
                            ApprovalFragment.this.isAll = isAll;
                            mRefreshLayout.autoRefresh();
                        });
                        // Drops the popup 188dp to the right of and 5dp below the tab layout's
                        // anchor position.
                        popWidow.showAsDropDown(mTabLayout, DensityUtils.dpToPx(getContext(), 188), DensityUtils.dpToPx(getContext(), 5));
                    } else {
                        if (popWidow.isShowing()) {
                            popWidow.dismiss();
                        } else {
                            popWidow.showAsDropDown(mTabLayout, DensityUtils.dpToPx(getContext(), 188), DensityUtils.dpToPx(getContext(), 5));
                        }
                    }
                }
            }
        });
    }

    /**
     * 配置LIST
     */
    private void initRecycler() {
        // The position is stored before opening the detail page so refreshList can update that row
        // when the result event arrives.
        mAdapter = new ApprovalListAdapter(getActivity(), pos -> {
            currentPosition = pos;
            jump2Detail(pos);
        });
        mAdapter.setEmptyView(OAUtils.getEmptyView(getContext(), false, "暂无审批数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(mActivity, mRecyclerView));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given the same list field that onSuccess fills.
        mAdapter.setNewData(list);
        // Pull-to-refresh reloads page 1 and the tab counts together.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestList(true, false);
            mPresenter.getMsgCount();
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request; isFirst false makes onSuccess append
            // rather than clear.
            page++;
            requestList(false, false);
        });
        // First load of page 1 for tab 0, with a loading dialog.
        requestList(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 筛选条件
     */
    public void filter() {
        Intent intent = new Intent(getContext(), FilterActivity.class);
        // The status choice is offered only on tab 3, the only tab whose requests carry
        // approveStatus.
        intent.putExtra("isShowStatus", mTabLayout.getCurrentTab() == 3);
        intent.putExtra("approveStatus", checkStatus);
        intent.putExtra("approvalTypeId", approvalTypeId);
        // Request code 1 is handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void pullPage1() {
        // Reloads page 1 only after removals have emptied the adapter. For example, approving the
        // last visible pending row triggers this reload to fetch any items still left on the
        // server.
        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            return;
        }
        page = 1;
        requestList(true, false);
    }

    //判断审批状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusMode approvalResult) {
        // Only events carrying request code 8, the code jump2Detail uses, are handled here.
        if ((approvalResult.getEventBusType() == EventBusType.REFRESH_APPROVE_LIST || approvalResult.getEventBusType() == EventBusType.APPROVAL_CREATE) && approvalResult.getRequestCode() == 8) {
            if (approvalResult.getEventBusType() == EventBusType.APPROVAL_CREATE) {
                // A newly created approval reloads the whole list instead of patching a row.
                refreshDataInActivity();
                return;
            }
            mPresenter.getMsgCount();
            String result = approvalResult.getTempStr();
            // The result text drives every branch below; with no text nothing is patched, though
            // the counts were already requested.
            if (TextUtils.isEmpty(result)) return;
            // On tabs 1 and 2 only a withdrawal changes the row, setting status 5 and the
            // withdrawn label.
            if (mTabLayout.getCurrentTab() == 1 || mTabLayout.getCurrentTab() == 2) {
                if (TextUtils.equals(result, "审批已撤销")) {
                    mAdapter.getData().get(currentPosition).setApproveStatus(5);
                    mAdapter.getData().get(currentPosition).setDisplayStatus("已撤销");
                    mAdapter.notifyItemChanged(currentPosition);
                }
            } else if (mTabLayout.getCurrentTab() == 3) {//我发起的
                // On tab 3 the text maps to status codes: 3 for passed, 4 for rejected, 5 for
                // withdrawn, and 1 with the text shown for anything else.
                switch (result) {
                    case "审批通过":
                        mAdapter.getData().get(currentPosition).setApproveStatus(3);
                        mAdapter.getData().get(currentPosition).setDisplayStatus(result);
                        break;
                    case "审批拒绝":
                        mAdapter.getData().get(currentPosition).setApproveStatus(4);
                        mAdapter.getData().get(currentPosition).setDisplayStatus(result);
                        break;
                    case "审批已撤销":
                        mAdapter.getData().get(currentPosition).setApproveStatus(5);
                        mAdapter.getData().get(currentPosition).setDisplayStatus("已撤销");
                        break;
                    default:
                        mAdapter.getData().get(currentPosition).setApproveStatus(1);
                        mAdapter.getData().get(currentPosition).setDisplayStatus(result);
                        break;
                }
                mAdapter.notifyItemChanged(currentPosition);
            } else if (mTabLayout.getCurrentTab() == 0) {//待审批，直接删除
                // On the pending tab the row is removed once it no longer waits on the user. Other
                // text starting with "等待我" keeps it.
                switch (result) {
                    case "审批通过"://审批通过
                    case "审批拒绝"://审批拒绝
                    case "审批已撤销"://审批已撤销
                        mAdapter.remove(currentPosition);
                        break;
                    default:
                        if (!result.startsWith("等待我")) {
                            mAdapter.remove(currentPosition);
                        }
                        break;
                }
                pullPage1();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Defaults to -1, meaning no status, when the extra is missing.
                checkStatus = data.getIntExtra("approveStatus", -1);
                statusName = data.getStringExtra("approveStatusName");
                approvalTypeId = data.getStringExtra("approvalTypeId");
                approvalTypeName = data.getStringExtra("approvalTypeName");
                selectFilterSuccess();
                // selectFilterSuccess reloads by itself when a filter is set but returns early
                // when both values are cleared, so this branch issues the reload for the cleared
                // case.
                if (TextUtils.isEmpty(approvalTypeId) && checkStatus == -1) {
                    page = 1;
                    requestList(true, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 筛选条件改变后需要显示删除按钮等变化
     */
    private void selectFilterSuccess() {
        // With no type and no status, the bar is hidden, the activity's filter icon is reset, and
        // no request is made.
        if (TextUtils.isEmpty(approvalTypeId) && checkStatus == -1) {
            mActivity.setFilterImage(false);
            mRlFilter.setVisibility(View.GONE);
            mTvFilterText.setText("已选择: ");
            return;
        } else {
            mActivity.setFilterImage(true);
            // The status part applies only on tab 3. For example, type name X and status name Y
            // give "已选择: X,Y", and with no type just "已选择: Y".
            if (checkStatus != -1 && mTabLayout.getCurrentTab() == 3) {
                // In CRM mode the filter bar is left as it is.
                if (!isCrmOperate) {
                    mRlFilter.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    builder.append("已选择: ");
                    if (!TextUtils.isEmpty(approvalTypeId)) {
                        builder.append(approvalTypeName).append(",");
                    }
                    builder.append(statusName);
                    mTvFilterText.setText(builder.toString());
                }
            } else {
                if (!TextUtils.isEmpty(approvalTypeId)) {
                    if (!isCrmOperate) {
                        mRlFilter.setVisibility(View.VISIBLE);
                        mTvFilterText.setText("已选择: " + approvalTypeName);
                    }
                } else mRlFilter.setVisibility(View.GONE);
            }
        }
        // Every path that reaches here had a filter set, so the list reloads from page 1 with a
        // dialog.
        page = 1;
        requestList(true, true);
    }

    /**
     * 数据请求
     */
    public void requestList(boolean isFirst, boolean isLoadDialog) {
        // The search bar stays hidden until onSuccess sees non-empty search text, and the count is
        // reset to 0 meanwhile.
        mRlSearchBar.setVisibility(View.GONE);
        mTvSearchText.setText("搜索结果: " + 0 + "条");
        ApproveListDTO dto = new ApproveListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setPageSize(pageSize);

        boolean canSearchFlag = true;
        // Whitespace-only text counts as no search, but a non-blank query is sent untrimmed.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {//搜索文本为空
            dto.setQueryWhere(null);
            canSearchFlag = false;
        } else {
            dto.setQueryWhere(mEtSearch.getText().toString());
        }
        //审批类型
        if (TextUtils.isEmpty(approvalTypeId)) {
            dto.setApproveTypeIds(null);
        } else {
            List<Long> list = new ArrayList<>();
            // The type id must be numeric; Long.parseLong throws NumberFormatException otherwise.
            list.add(Long.parseLong(approvalTypeId));
            dto.setApproveTypeIds(list);
        }
        dto.setPage(page);//页数

        if (mTabLayout.getCurrentTab() == 3 && checkStatus != -1) {//我发起的 状态
            // Sent as a string, so checkStatus 3 becomes "3".
            dto.setApproveStatus(checkStatus + "");
        } else {
            dto.setApproveStatus(null);
        }
        if (mTabLayout.getCurrentTab() == 2 && !isAll) {//未读
            dto.setIsRead("0");
        } else {
            dto.setIsRead(null);
        }
        // Tabs 0 and 1 send the same user filter; the presenter tells them apart by the tab index
        // passed below.
        switch (mTabLayout.getCurrentTab()) {
            case 0://待审批
            case 1://已审批
                dto.setAuditId(SharedUtils.getUserId());
                dto.setRecipientId(null);
                dto.setCreateBy(null);
                break;
            case 2://抄送
                dto.setRecipientId(SharedUtils.getUserId());
                dto.setAuditId(null);
                dto.setCreateBy(null);
                break;
            case 3://我发起的
                dto.setRecipientId(null);
                dto.setAuditId(null);
                dto.setCreateBy(SharedUtils.getUserId());
                break;
            default:
                break;
        }
        // The tab index comes back as filterType in onSuccess.
        mPresenter.requestList(mRefreshLayout, isFirst, isLoadDialog, canSearchFlag, mTabLayout.getCurrentTab(), dto);
    }

    public void refreshDataInActivity() {
        // Ignored until the base fragment marks itself initialised, so early events don't touch
        // views that aren't set up yet.
        if (isInit) {
            mPresenter.getMsgCount();
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing the filter keeps approvalTypeId in CRM mode, so the list stays limited to the
        // caller's type.
        if (view.getId() == mIvDelete.getId()) {
            mActivity.setFilterImage(false);
            if (!isCrmOperate) {
                approvalTypeId = null;
            }
            approvalTypeName = null;
            checkStatus = -1;
            statusName = null;
            mRlFilter.setVisibility(View.GONE);
            page = 1;
            requestList(true, true);
        } else if (view.getId() == mImgDelete.getId()) {
            // Emptying the field triggers afterTextChanged, which resets page to 1 and reloads
            // before the dialog request on the next line.
            mEtSearch.setText("");
            requestList(true, true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against child clicks arriving while the list is empty.
        if (CollectionUtils.isEmpty(list)) return;
        WaitMyApproveVO.ListBean bundle = list.get(position);
        if (view.getId() == R.id.tv_solution) {//拒绝
            // isCustomApprove 1 sends the action through the custom-approval request instead of
            // the normal one.
            if (bundle.getIsCustomApprove() == 1) {//自定义审批
                updateCustomApproveStatus(position, false);
            } else {
                updateApproveStatus(position, false);
            }
        } else if (view.getId() == R.id.tv_agree) {//同意
            if (bundle.getIsCustomApprove() == 1) {//自定义审批
                updateCustomApproveStatus(position, true);
            } else {
                updateApproveStatus(position, true);
            }
        } else if (view.getId() == R.id.draweeView) {//头像

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        jump2Detail(position);
    }

    private void jump2Detail(int position) {
        WaitMyApproveVO.ListBean bean = list.get(position);
        // A non-empty customApproveId opens the custom page keyed by that id; otherwise the page
        // is chosen by approve type id.
        if (bean != null && !TextUtils.isEmpty(bean.getCustomApproveId()) && !TextUtils.isEmpty(bean.getApproveId() + "")) {
            // Request code 8 matches the check in refreshList; the last flag is true only on tab
            // 2.
            PageRouterUtils.startPage(this, "approval_custom", bean.getCustomApproveId(), 8, mTabLayout.getCurrentTab() == 2);
            return;
        }
        PageRouterUtils.startPage(this, bean.getApproveTypeId(), bean.getApproveId() + "", 8, mTabLayout.getCurrentTab() == 2);
    }

    /**
     * 显示消息数量
     *
     * @param result 待办数量
     */
    @Override
    public void showMsgCount(ApprovalListNumVO result) {
        if (result == null) return;
        //如果页面上显示的消息条数与消息总条数不相等时更新
        int total = result.getApproveMyWaitCount() + result.getApproveRecipientsUnreadCount();
        if (waitDealNum != total) {
            mPresenter.refreshApproveCache(total);
        }
        int num = result.getApproveMyWaitCount();
        if (result.getApproveMyWaitCount() > 0) {
            // In CRM mode the pending title is set in onSuccess from the filtered total, not from
            // this count.
            if (!isCrmOperate) {
                ((TabEntity) mTabEntities.get(0)).setTitle("待审批(" + num + ")");
            }
        } else {
            ((TabEntity) mTabEntities.get(0)).setTitle("待审批");
        }
        int i = result.getApproveRecipientsUnreadCount();
        if (i > 0) {
            if (!isCrmOperate) {
                ((TabEntity) mTabEntities.get(2)).setTitle("抄送我(" + i + ")");
            }
        } else {
            ((TabEntity) mTabEntities.get(2)).setTitle("抄送我");
        }
        // Needed for the changed titles to be redrawn.
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * 显示审批列表
     *
     * @param filterType   当前标签 0 待审批
     * @param isFirst      是否为第一页，为真时清空列表
     * @param banner       审批列表数据
     */
    @Override
    public void onSuccess(int filterType, boolean isFirst, boolean isLoadDialog, WaitMyApproveVO banner) {
        if (banner == null) return;
        // The agree and reject buttons appear only on the pending tab.
        if (filterType == 0) {
            mAdapter.setHaveButton(true);
        } else {
            mAdapter.setHaveButton(false);
        }
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mRlSearchBar.setVisibility(View.VISIBLE);
        }
        // The total is written even when the search bar stays hidden.
        mTvSearchText.setText(String.format("搜索结果: %d条", banner.getTotal()));
        if (isFirst) {
            list.clear();
        }
        if (banner.getList() != null) {
            list.addAll(banner.getList());
        }
        mAdapter.notifyDataSetChanged();
        // For example, page 2 of 2 pages turns load-more off, while page 2 of 3 leaves it on.
        if (page >= banner.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // In CRM mode on the pending tab, the title counts the filtered result total.
        if (isCrmOperate && mTabLayout.getCurrentTab() == 0) {
            if (banner.getTotal() > 0) {
                ((TabEntity) mTabEntities.get(0)).setTitle("待审批(" + banner.getTotal() + ")");
            } else {
                ((TabEntity) mTabEntities.get(0)).setTitle("待审批");
            }
            mTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(boolean showSearchBar, int errorCode) {
        mTvSearchText.setText("搜索结果: " + 0 + "条");
        if (showSearchBar) {
            mRlSearchBar.setVisibility(View.VISIBLE);
        }
        // Only the no-data code clears the rows; other errors keep what is shown.
        if (errorCode == HttpFailure.RESULT_APPROVAL_LIST_NO_DATA_CODE) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 普通审批
     *
     * @param position 当前行
     * @param isAgree  同意还是拒绝
     */
    private void updateApproveStatus(int position, boolean isAgree) {
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(list.get(position).getApproveTypeId());
        dto.setApproveId(list.get(position).getApproveId());
        dto.setUpdateBy(SharedUtils.getUserId());
        // 3 marks agree and 4 marks reject, the same codes refreshList uses on tab 3.
        dto.setApproveStatus(isAgree ? 3 : 4);
        // Agreeing goes straight to the presenter, which reports back in requestAgreeSuccess.
        // Rejecting first opens ApprovalDialog and runs the callback after the dialog's request.
        if (isAgree) {
            mPresenter.requestAgree(dto, position);
        } else {
            ApprovalDialog dialog = new ApprovalDialog(getContext());
            dialog.updateApproveStatus(dto, () -> {
                ToastUtils.show("审批已拒绝");
                // CRM mode reloads page 1 so onSuccess updates the filtered pending title;
                // otherwise the row is removed locally and the counts are refreshed.
                if (isCrmOperate) {
                    page = 1;
                    requestList(true, true);
                } else {
                    mPresenter.getMsgCount();
                    mAdapter.remove(position);
                }
                pullPage1();
            });
            dialog.show();
        }
    }

    /**
     * 自定义审批
     *
     * @param position 当前行
     * @param isAgree  同意还是拒绝
     */
    private void updateCustomApproveStatus(int position, boolean isAgree) {
        UpdateCustomApproveStatusDTO dto = new UpdateCustomApproveStatusDTO();
        // Custom approvals use 1 for agree and 0 for reject, unlike the 3 and 4 used for normal
        // approvals.
        dto.setStatus(isAgree ? 1 : 0);
        dto.setApproveId(list.get(position).getApproveId() + "");
        dto.setTaskId(list.get(position).getTaskId());
        if (isAgree) {//同意
            mPresenter.requestCustomAgree(dto, position);
        } else {//拒绝
            ApprovalDialog dialog = new ApprovalDialog(getContext());
            // After a custom rejection the row is removed and the counts refreshed, with no
            // separate CRM branch.
            dialog.updateCustomApproveStatus(dto, () -> {
                ToastUtils.show("审批已拒绝");
                mPresenter.getMsgCount();
                mAdapter.remove(position);
                pullPage1();
            });
            dialog.show();
        }
    }

    /**
     * 审批同意成功后刷新
     *
     * @param position 当前行
     */
    @Override
    public void requestAgreeSuccess(int position) {
        ToastUtils.show("审批已同意");
        // Mirrors the reject callback: CRM mode reloads, otherwise the row is removed, and
        // pullPage1 refills if the list is now empty.
        if (isCrmOperate) {
            page = 1;
            requestList(true, true);
        } else {
            mPresenter.getMsgCount();
            mAdapter.remove(position);
        }
        pullPage1();
    }

    @Override
    public void onDestroyView() {
        // Posted before the view is torn down so other screens can refresh their wait-deal count.
        EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        super.onDestroyView();
    }
}
