/*
 * Shows a paged, searchable list of orders and passes the checked order on in a way that depends
 * on the source code read from the launching intent. initData reads the intent extras and starts
 * the first load. requestList picks one of two request DTOs, depending on whether a customer id
 * was passed, and sends it through the presenter. The presenter calls back requestListSuccess,
 * which fills or extends mList, the list the adapter shows. The page field is shared by search,
 * pull-to-refresh, load-more and the return from order details, and each of these sets it before
 * requesting.
 */
package com.brarerix.crm.common.select_my_order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskActivity;
import com.brarerix.crm.task.create_follow_task.CreateFollowTaskActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择我的订单
 */
public class SelectOrderActivity extends BaseMVPActivity<SelectOrderContract.View, SelectOrderPresenter> implements SelectOrderContract.View {

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private OrderAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is given this same list in initData, so clearing or appending here and then
     * notifying the adapter is how the visible rows change.
     */
    private List<OrderManageListVO.ListBean> mList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. Refreshes reset it to 1, load-more
     * increments it, and a null load-more result decrements it again.
     */
    private int page = 1;

    /**
     * 订单来源编码
     */
    private int sourceCode;

    /**
     * 客户id
     */
    private String consumerId;

    @Override
    protected int getLayoutId() {
        return R.layout.refund_activity_select_order;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is absent, and with 1 Save returns the chosen order to the
        // caller as a result.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        // When this is null or empty, requestList queries the general order list; otherwise it
        // queries this customer's orders.
        consumerId = getIntent().getStringExtra("consumer_id");
        mEtSearch.setHint("搜索订单");
        mAdapter = new OrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Binds mList itself, so later edits to mList followed by notify calls update the rows.
        mAdapter.setNewData(mList);
        // The first load is a refresh with the progress indicator; later loads run without it.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        // With source code 6 there is no Save action and convert hides the check icons, so the
        // screen only lists orders and opens their details.
        if (sourceCode != 6) {
            getTopbarView().rightText("保存", view -> {
                OrderManageListVO.ListBean selectBean = null;
                // Takes the first checked row; the child-click handler below keeps at most one row
                // checked.
                for (OrderManageListVO.ListBean bean : mAdapter.getData()) {
                    if (bean.isChecked()) {
                        selectBean = bean;
                        break;
                    }
                }
                if (selectBean == null) {
                    ToastUtils.show("请选择订单后保存");
                    return;
                }
                Intent intent = new Intent();
                // Code 1 returns the order to the caller and closes. Codes 2 and 3 open a task
                // creation screen with the order attached and leave this screen open. Code 4 opens
                // the target given by ModuleSelect. Any other code does nothing on Save.
                if (sourceCode == 1) {
                    intent.putExtra("order_bean", selectBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (sourceCode == 2) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_ORDER);
                    intent.putExtra("order_bean", selectBean);
                    startActivity(intent, CreateCommonTaskActivity.class);
                } else if (sourceCode == 3) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_ORDER);
                    intent.putExtra("order_bean", selectBean);
                    startActivity(intent, CreateFollowTaskActivity.class);
                } else if (sourceCode == 4) {
                    try {
                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in
                        // the task and removes the activities above it, instead of stacking a new
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("id", selectBean.getOrderId());
                        intent.putExtra("name", selectBean.getOrderName());
                        intent.putExtra("type", "CRM-M5");
                        // Any exception from resolving or starting the target is only printed, so
                        // Save then does nothing visible.
                        startActivity(intent, ModuleSelect.selectPlatCreateTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts from page 1 and reloads without a progress dialog, so
                // the list follows the query as it is typed.
                page = 1;
                requestList(true, false);
            }
        });
        // The search key only hides the keyboard, because the text watcher has already sent the
        // query.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        // Tapping the row body opens its details; request code 31001 is matched in
        // onActivityResult.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            startActivityForResult(intent, OrderDetailActivity.class, 31001);
        });

        // Only the check icon is registered for child clicks in convert. Clicking a checked icon
        // unchecks that row alone. Clicking an unchecked one first clears every other check, so
        // the whole list is redrawn.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (OrderManageListVO.ListBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and requestListSuccess steps it back if
                // the result is null.
                page = page + 1;
                requestList(false, false);
            }
        });
    }

    /**
     * 查询列表数据
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        // Without a customer id the query goes to the general order list, filtered by the stored
        // company and user ids. With one, it goes to that customer's orders, filtered by company.
        // Both ask for 10 rows per page and filter by the trimmed search text as the order name.
        if (TextUtils.isEmpty(consumerId)) {
            OrderManageListDTO dto = new OrderManageListDTO();
            // SharedUtils returns the ids as strings, and each is parsed and set only when it is
            // not empty.
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                dto.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
            }
            dto.setPageNum(page);
            dto.setPageSize(10);
            // Only code 4 sets type 1 on the general list query.
            if (sourceCode == 4) {
                dto.setType(1);
            }
            dto.setOrderName(mEtSearch.getText().toString().trim());
            // The presenter overload is chosen by the DTO's type, which also chooses the endpoint.
            mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, dto);
        } else {
            OrderRecordListDTO dto = new OrderRecordListDTO();
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
            }
            dto.setCustomerId(consumerId);
            dto.setPageNum(page);
            dto.setPageSize(10);
            dto.setOrderName(mEtSearch.getText().toString().trim());
            mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, dto);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, OrderManageListVO data) {
        // A null result leaves the list and the load-more state unchanged, and a load more gives
        // its page back.
        if (data == null) {
            if (!isRefresh) {
                page--;
            }
            return;
        }
        // A refresh replaces the rows, while a load-more appends to them.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while pages remain. For example, with 3 pages it is on
        // after pages 1 and 2 and turns off once page reaches 3.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so leaving details without one keeps the list and its
        // checks as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 从订单详情返回后刷新列表
        if (requestCode == 31001) {
            page = 1;
            requestList(true, false);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择订单";
    }

    /**
     * Each row shows the order name, order id and joined user name, with a check icon whose image
     * follows the bean's checked flag.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSystemNo = helper.getView(R.id.tv_system_no);
            TextView tvBelongPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvName, item.getOrderName());
            CRMUtils.setText(tvSystemNo, item.getOrderId());
            CRMUtils.setText(tvBelongPersonName, item.getJoinUserName());

            ImageView imgCheck = helper.getView(R.id.img_check);
            // Hidden for source code 6, which also has no Save action.
            imgCheck.setVisibility(sourceCode == 6 ? View.GONE : View.VISIBLE);
            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
            // Routes taps on the icon to the child-click listener set in initListener, which
            // toggles the check.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
