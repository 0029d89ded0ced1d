/*
 * Shows a paged, searchable and filterable list of cost records. Every reload goes through
 * getServerData, which builds a CostListRequest from pageNum, the stored team and department ids,
 * the search text and mFilterIntentModel, and hands it to the presenter. The presenter answers
 * through onSuccess or onFailure. The field list is the adapter's row data: rows are cleared and
 * added in place and the adapter is only notified. Refresh, search edits, the refresh event and
 * RESULT_OK returns from the create, filter and detail screens all reset pageNum to 1 before
 * reloading; load-more alone increments it.
 */
package com.brarerix.crm.cost.cost_manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.cost.cost_create.CostCreateActivity;
import com.brarerix.crm.cost.cost_filter.CostFilterActivity;
import com.brarerix.crm.cost.cost_filter.CostFilterIntentModel;
import com.brarerix.crm.cost.model.request.CostListBean;
import com.brarerix.crm.cost.model.request.CostListRequest;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the contract's View for CostManagerPresenter, handles clicks on its own buttons, and
 * handles row taps from the adapter.
 */
public class CostManagerActivity  extends BaseMVPActivity<CostManagerContract.View, CostManagerPresenter> implements CostManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener  {

    private ImageView mImgBack,mImgRightTop,mCreate;
    private TextView mTvTitleTop,mTvCompanyName;
    private EditText mSearch;
    private RecyclerView mRecyclerView;

    private CostManagerAdapter costManagerAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Handed to the adapter once in initRecyclerView and never replaced, so later changes must
     * mutate this same instance.
     */
    private List<CostListBean> list = new ArrayList<>();
    /**
     * 1-based page sent on the next request; a value of 1 is what makes the presenter and
     * onSuccess replace the rows instead of appending.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 10;//每页记录数

    /**
     * Filter choices passed to the filter screen and replaced wholesale by what that screen
     * returns; getServerData reads it on every request.
     */
    private CostFilterIntentModel mFilterIntentModel = new CostFilterIntentModel();

    @Override
    protected int getLayoutId() {
        return R.layout.cost_activity_cost_manager;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mSearch = findViewById(R.id.search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mCreate = findViewById(R.id.create);
    }

    @Override
    protected void initData() {
        mSearch.clearFocus();
        getTopbarView().hideTopBar();
        // Registration lets CRM_REFRESH_COST_LIST events reach getEventBusData.
        EventBus.getDefault().register(this);
        mTvTitleTop.setText("费用管理");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mImgRightTop.setVisibility(View.VISIBLE);
        // Creates the adapter and also fires the first load with the progress dialog.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mCreate.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        // Needs initRecyclerView to have run already, otherwise costManagerAdapter is still null
        // here.
        costManagerAdapter.setOnItemClickListener(this);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box empties the rows at once, before the reload answers;
                // with text present the old rows stay until onSuccess replaces them.
                if (s.toString().length() == 0) {
                    list.clear();
                }
                // Every edit restarts at page 1 and reloads without the progress dialog, so one
                // request goes out per change in the text.
                pageNum =1;
                getServerData(false);
            }
        });
        // The keyboard's search key only hides the keyboard and consumes the action, because the
        // query already went out from afterTextChanged.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCreate.getId()) {
            // Request code 37001 is matched in onActivityResult, which reloads page 1 when
            // creation ends with RESULT_OK.
            startActivityForResult(new Intent(), CostCreateActivity.class, 37001);
        } else if (v.getId() == mImgBack.getId()) {
            finish();
        }else if (v.getId() == mImgRightTop.getId()) {
            Intent intent = new Intent();
            // The current filters go out under cost_filter_model, and onActivityResult reads the
            // result back under the same key for request 37002.
            intent.putExtra("cost_filter_model",mFilterIntentModel);
            startActivityForResult(intent, CostFilterActivity.class, 37002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list and filters untouched.
        if (RESULT_OK != resultCode) {
            return;
        }
        // All three codes reload page 1 with the progress dialog; 37003 is the code used by
        // onItemClick for the detail page.
        switch (requestCode) {
            case 37001:
                pageNum = 1;
                getServerData(true);
                break;

            case 37002:
                // A missing extra yields null here, and getServerData then adds no filter fields
                // at all.
                mFilterIntentModel = (CostFilterIntentModel) data.getSerializableExtra("cost_filter_model");
                pageNum = 1;
                getServerData(true);
                break;

            case 37003:
                pageNum = 1;
                getServerData(true);
                break;
        }
    }

    /**
     * Sets up the adapter with an empty view for a list with no rows and a footer from BaseUtils,
     * then wires pull-to-refresh and load-more to the shared pageNum.
     */
    private void initRecyclerView() {
        costManagerAdapter = new CostManagerAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        costManagerAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(costManagerAdapter);
        costManagerAdapter.setNewData(list);
        costManagerAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getServerData(false);
            }
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing before the request makes getServerData send a page above 1, so the
                // presenter passes isRefresh false and onSuccess appends.
                pageNum++;
                getServerData(false);
            }
        });
        getServerData(true);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (eventBusMode == null) {
            return;
        }
        if (EventBusType.CRM_REFRESH_COST_LIST == eventBusMode.getEventBusType()) {
            pageNum = 1;
            getServerData(false);
        }
    }

    /**
     * Builds a new request on each call, so nothing from an earlier request carries over; team and
     * department ids are sent only when stored, and pageNum == 1 decides refresh versus append.
     */
    private void getServerData(boolean isWithProgress) {
        CostListRequest request = new CostListRequest();
        request.setPage(pageNum);
        request.setLimit(pageSize);

        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }

        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }

        // Default menu type, which the filter block below may override.
        request.setMenuType(String.valueOf(TypeCode.COST_TYPE_ALL));

        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            // Trimming makes whitespace-only input count as empty, so typing only spaces sends no
            // name.
            request.setCostName(null);
        } else {
            request.setCostName(mSearch.getText().toString().trim());
        }

        //费用筛选条件
        if (mFilterIntentModel!=null){

            // A filter menu type is sent only when exactly one is chosen; with two or more chosen
            // and the all flag off, the COST_TYPE_ALL default set above remains.
            if(mFilterIntentModel.isMenuTypeIsAll()){
                request.setMenuType(String.valueOf(TypeCode.COST_TYPE_ALL));
            } else {
                if (mFilterIntentModel.getMenuType()!= null && mFilterIntentModel.getMenuType().size() == 1) {
                    request.setMenuType(mFilterIntentModel.getMenuType().get(0));
                }
            }

            // Cost and reimbursement type lists are set only when their all flag is off; otherwise
            // those fields stay unset.
            if(mFilterIntentModel.isCostTypeIsAll()==false){
                request.setCostTypeArr(mFilterIntentModel.getCostTypeArr());
            }

            if(mFilterIntentModel.isReimbursementTypeIsAll()==false){
                request.setReimbursementTypeArr(mFilterIntentModel.getReimbursementTypeArr());
            }

            //费用日期
            if (TextUtils.isEmpty(mFilterIntentModel.getCostDateStart()) == false) {
                //根据传递的时间戳格式解析时间，也就是时间戳要与格式相对应
                request.setCostStartDate(DateUtils.time2Stamp(mFilterIntentModel.getCostDateStart() + " 00:00:00","yyyy/MM/dd HH:mm:ss"));
            }

            // Start and end dates are padded to 00:00:00 and 23:59:59 before parsing with
            // yyyy/MM/dd HH:mm:ss, so a chosen range covers both whole end days and the filter
            // dates must use that slash format.
            if (TextUtils.isEmpty(mFilterIntentModel.getCostDateEnd()) == false) {
                //根据传递的时间戳格式解析时间，也就是时间戳要与格式相对应
                request.setCostEndDate(DateUtils.time2Stamp(mFilterIntentModel.getCostDateEnd() + " 23:59:59","yyyy/MM/dd HH:mm:ss"));
            }

            //费用金额
            if (TextUtils.isEmpty(mFilterIntentModel.getCostLowAmount()) == false) {
                // Amounts pass through as the filter model's strings, each only when non-empty.
                request.setCostLowAmount(mFilterIntentModel.getCostLowAmount());
            }
            if (TextUtils.isEmpty(mFilterIntentModel.getCostHighAmount()) == false) {
                request.setCostHighAmount(mFilterIntentModel.getCostHighAmount());
            }
        }

        mPresenter.requestList(pageNum == 1, isWithProgress, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, CostListResult result) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        costManagerAdapter.notifyDataSetChanged();

        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows and steps the page back so it is asked for again.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        // A failed first-page request empties the list, so the empty view appears.
        list.clear();
        costManagerAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the tapped row's approval page by its approveId with request code 37003, so a
     * RESULT_OK return reloads page 1; position indexes the adapter's data, which is list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == costManagerAdapter) {
            PageRouterUtils.startPage(this, "1565750481980173", costManagerAdapter.getData().get(position).getApproveId(), 37003,false);
        }
    }
}
