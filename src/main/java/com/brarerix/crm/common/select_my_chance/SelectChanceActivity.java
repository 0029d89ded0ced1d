/*
 * Lets the user search and page through business chances, mark at most one, and then hand the
 * marked one on as the source_code extra directs. initData reads the extras, gives the adapter
 * mList and loads page 1. requestList builds the query from the search text, the page and the
 * saved ids, and passes it to the presenter, whose callback requestListSuccess fills mList.
 * Search, pull-to-refresh and load-more all go through requestList after resetting or advancing
 * page. Tapping a row opens its detail screen, while tapping its check box toggles the single
 * selection that the save action reads.
 */
package com.brarerix.crm.common.select_my_chance;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.common.select_my_consumer.SourceCode;
import com.brarerix.crm.model.request.common.MyChanceListDTO;
import com.brarerix.crm.model.result.common.ChanceListVO;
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

public class SelectChanceActivity extends BaseMVPActivity<SelectChanceContract.View, SelectChancePresenter> implements SelectChanceContract.View {

    private RecyclerView mRecyclerView;
    private EditText mEtSearch;
    private ConsumerAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The list handed to the adapter in initData; requestListSuccess clears it or appends to it
     * and then notifies the adapter.
     */
    private List<ChanceListVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request: load more raises it before asking, and
     * requestListSuccess lowers it again when a load more brings back null data.
     */
    private int page = 1;

    /**
     * One of the SourceCode values, or 5; it defaults to SOURCE_CODE_RESULT when the extra is
     * absent, and SOURCE_CODE_SHOW hides the check boxes and the save action.
     */
    private int sourceCode;

    /**
     * Customer filter sent with every list request; it is null when the caller passes no
     * consumer_id.
     */
    private String consumerId;
    /**
     * Menu type sent with every request, defaulting to TypeCode.CHANCE_TYPE_MY.
     */
    private int menuType;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_select_consumer;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mEtSearch.setHint("搜索商机标题");

        // The extras are read before the adapter is built and before the first request, because
        // convert and requestList both depend on them.
        sourceCode = getIntent().getIntExtra("source_code", SourceCode.SOURCE_CODE_RESULT);
        consumerId = getIntent().getStringExtra("consumer_id");
        menuType = getIntent().getIntExtra("type", TypeCode.CHANCE_TYPE_MY);

        mAdapter = new ConsumerAdapter();

        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无商机"));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(mList);


        // Only this first load shows a progress indicator; searches, refreshes and load more pass
        // false.
        requestList(true, true);
    }

    /**
     * Uses mAdapter and sourceCode, which initData sets, so it must run after initData or the
     * adapter calls throw on null.
     */
    @Override
    protected void initListener() {
        if (sourceCode != SourceCode.SOURCE_CODE_SHOW) {
            getTopbarView().rightText("保存", v -> {
                ChanceListVO.ListBean checkedChance = null;
                // Takes the first checked row; the check-box handler keeps at most one row
                // checked, so it is also the only one.
                for (ChanceListVO.ListBean bean : mAdapter.getData()) {
                    if (bean.isChecked()) {
                        checkedChance = bean;
                        break;
                    }
                }

                if (checkedChance == null) {
                    ToastUtils.show("请选择商机后保存");
                    return;
                }

                Intent intent = new Intent();
                // RESULT returns the bean and closes this screen; the two create codes open a task
                // screen and leave this one open; code 5 passes the id and name to the platform
                // screen; any other code, such as SOURCE_CODE_CREATE_ORDER, does nothing on save.
                if (sourceCode == SourceCode.SOURCE_CODE_RESULT) {
                    intent.putExtra("chance_bean", checkedChance);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (sourceCode == SourceCode.SOURCE_CODE_CREATE_COMMON) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_BUSINESS);
                    intent.putExtra("chance_bean", checkedChance);

                    startActivity(intent, CreateCommonTaskActivity.class);
                } else if (sourceCode == SourceCode.SOURCE_CODE_CREATE_FOLLOW) {
                    intent.putExtra("task_business_code", TypeCode.CONDITION_PRESENTER_BUSINESS);
                    intent.putExtra("chance_bean", checkedChance);

                    startActivity(intent, CreateFollowTaskActivity.class);
                } else if (sourceCode == 5) {
                    // hand the selected chance over to the platform's task creation screen
                    try {
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the
                        // target screen and drops the screens above it, instead of stacking a new
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("id", checkedChance.getChanceId());
                        intent.putExtra("name", checkedChance.getChanceName());
                        intent.putExtra("type", "CRM-M4");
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
                // Each text change starts again from page 1 as a refresh, so every keystroke sends
                // one request and its reply replaces the list.
                page = 1;

                requestList(true, false);
            }
        });

        // A row tap only opens the chance detail screen; it leaves the selection as it is.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("chance_id", mAdapter.getData().get(position).getChanceId());
            intent.putExtra("consumer_id", mAdapter.getData().get(position).getCustomerId());
            startActivity(intent, ChanceDetailActivity.class);
        });

        // Child clicks come only from img_check, which convert registers. Unchecking changes one
        // row; checking first clears every row, and notifyDataSetChanged is used because the
        // position of the old checked row is not tracked.
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (mAdapter.getData().get(position).isChecked()) {
                mAdapter.getData().get(position).setChecked(false);
                mAdapter.notifyItemChanged(position);
            } else {
                for (ChanceListVO.ListBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; a null reply undoes the step in requestListSuccess.
                page++;

                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;

                requestList(true, false);
            }
        });
    }

    /**
     * Builds a fresh query on each call from the current page, search text and extras, with no
     * state kept between requests.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        MyChanceListDTO dto = new MyChanceListDTO();
        // The ids are stored as strings; empty ones are left out, and a non-empty one must be
        // decimal or Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        dto.setMenuType(menuType);
        // Trimmed title filter, sent as an empty string when the box is blank.
        dto.setChanceName(mEtSearch.getText().toString().trim());
        dto.setCustomerId(consumerId);
        dto.setPage(page);
        // Fixed page size of 10 rows.
        dto.setLimit(10);
        mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ChanceListVO result) {
        // Null data leaves the current list and load-more enabling untouched, and a load more
        // gives its page back.
        if (result == null) {
            if (!isRefresh) {
                page--;
            }
            return;
        }

        // A refresh replaces the list and a load more appends to it; a refresh that returns a null
        // or empty list still clears it, which shows the empty view.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();

        // Load more stays on only while pages remain: page 2 of 3 keeps it on, page 3 of 3 turns
        // it off, and an empty result with 0 pages turns it off at page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择商机";
    }

    /**
     * Binds one chance row to its name, id and owner text, plus a check box icon that follows
     * isChecked.
     */
    private class ConsumerAdapter extends BaseQuickAdapter<ChanceListVO.ListBean, BaseViewHolder> {

        public ConsumerAdapter() {
            super(R.layout.crm_public_item_select_chance);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChanceListVO.ListBean item) {
            TextView tvCompanyName = helper.getView(R.id.tv_name);
            TextView tvConsumerNo = helper.getView(R.id.tv_system_no);
            TextView tvPersonName = helper.getView(R.id.tv_belong_person_name);

            CRMUtils.setText(tvCompanyName, item.getChanceName());
            CRMUtils.setText(tvConsumerNo, item.getChanceId());
            CRMUtils.setText(tvPersonName, item.getChanceBelongtoDesc());

            ImageView imgCheck = helper.getView(R.id.img_check);
            // The check box is hidden only in SOURCE_CODE_SHOW mode.
            imgCheck.setVisibility(sourceCode == SourceCode.SOURCE_CODE_SHOW ? View.GONE : View.VISIBLE);

            if (item.isChecked()) {
                imgCheck.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                imgCheck.setImageResource(R.drawable.ic_checkbox_uncheck);
            }

            // Routes img_check taps to the child-click listener set in initListener.
            helper.addOnClickListener(R.id.img_check);
        }
    }
}
