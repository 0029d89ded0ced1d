/*
 * Shows a paged, filterable list of sales opportunities. Filter state lives in fields: the search
 * text, the selected type, the selected stage and a model filled by the more-filter pop-up. Each
 * change resets pageNum to 1 and calls requestList, which rebuilds a ChanceListRequest from all of
 * them for the presenter. Results come back through onSuccess, which replaces or appends rows in
 * mList, marks where a new signing date starts, and turns load-more off on the last page.
 * onFailure either rolls pageNum back or clears the list.
 */
package com.brarerix.crm.chance.manager_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.chance_manager.ChanceFilterIntentNewModel;
import com.brarerix.crm.chance.chance_manager.ChanceFilterPopWindow;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.organization.model.OrganizationMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ChanceManagerListFragment extends BaseMVPFragment<ChanceManagerListContract.View, ChanceManagerListPresenter>
        implements ChanceManagerListContract.View, View.OnClickListener {

    /**
     * Search box. Its text watcher reloads page 1 on every edit, and requestList reads its trimmed
     * text each time.
     */
    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    private TextView mTvFilterLevel;
    private LinearLayout mLlFilterLevel;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;

    private ChanceManagerListAdapter mAdapter;

    /**
     * One-based page to request. Every filter, search or refresh path sets it to 1 before calling
     * requestList. Load-more increments it, and onFailure steps it back when a later page fails.
     */
    public int pageNum = 1;//默认页数
    private int pageSize = 10;//每页条数
    /**
     * This same list instance is handed to the adapter in initData. Rows change by mutating it and
     * calling notifyDataSetChanged, so replacing the reference would detach it from the adapter.
     */
    private List<ChanceListBean> mList = new ArrayList<>();

    private CrmFilterTypeListPopWindow mTypePopWindow;
    private CrmFilterTypeListPopWindow mChanceLevelPopWindow;
    private ChanceFilterPopWindow mMoreFilterPopWindow;
    private TypeModel mTypeModel; //选中的类型
    private TypeModel mLevelModel;
    /**
     * Choices from the more-filter pop-up. It starts empty and is replaced whole when that pop-up
     * confirms.
     */
    public ChanceFilterIntentNewModel mFilterIntentModel = new ChanceFilterIntentNewModel();
    /**
     * Chance-source dictionary entries, filled from queryTypeListSuccess and given to each new
     * more-filter pop-up.
     */
    private List<TypeModel> sourceList = new ArrayList<>();
    private TextView mTvResult;


    @Override
    protected int getLayoutId() {
        return R.layout.chance_fragment_manager_list;
    }

    @Override
    protected void initView(View view) {
        mSearch = view.findViewById(R.id.search);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        create = view.findViewById(R.id.create);
        mTvFilterType = view.findViewById(R.id.tv_filter_type);
        mLlFilterType = view.findViewById(R.id.ll_filter_type);
        mTvFilterLevel = view.findViewById(R.id.tv_filter_level);
        mLlFilterLevel = view.findViewById(R.id.ll_filter_level);
        mTvFilterMore = view.findViewById(R.id.tv_filter_more);
        mLlFilterMore = view.findViewById(R.id.ll_filter_more);
        mTvResult = view.findViewById(R.id.tv_result);
    }

    /**
     * mTypeModel and mLevelModel must be set before the requestList call at the end, which
     * dereferences both.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        //注册事件
        EventBus.getDefault().register(this);

        //适配器
        mAdapter = new ChanceManagerListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);


        // The first entry of each dictionary list is the default. isSelectType and isSelectSort
        // compare against it to decide whether the label is highlighted.
        mTypeModel = DataUtils.getChanceFilterTypeList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterType, isSelectType(), false);

        mLevelModel = DataUtils.getChanceLevelList().get(0);
        // The stage label shows a fixed caption rather than the default entry's name. The stage
        // pop-up puts this caption back when the default is chosen again.
        mTvFilterLevel.setText("商机阶段");
        setFilterTextColor(mTvFilterLevel, isSelectSort(), false);

        setFilterTextColor(mTvFilterMore, false, false);

        //商机来源
        mPresenter.queryAllType("6");

        // Loads the first page with a progress indicator.
        requestList(true);
    }

    @Override
    protected void initListener() {

        //条目点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            //商机id 跳转至商机详情
            String chanceId = mAdapter.getData().get(position).getChanceId();
            String customerId = mAdapter.getData().get(position).getCustomerId();
            Intent intent = new Intent(getContext(), ChanceDetailActivity.class);
            intent.putExtra("chance_id", chanceId);
            intent.putExtra("consumer_id", customerId);
            startActivity(intent);

        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1 without a progress dialog. onSuccess then clears
            // and refills the list.
            pageNum = 1;
            requestList(false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request. If it fails, onFailure decrements it so
            // the next attempt asks for the same page.
            pageNum++;
            requestList(false);
        });

        create.setOnClickListener(this);


        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every edit, so each keystroke sends a page-1 request with the current
                // trimmed text. Clearing the field also empties the list at once, before the
                // response arrives.
                String inputName = editable.toString();
                if (inputName.length() == 0) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestList(false);

            }
        });

        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard and consumes the action. The search itself
            // already ran from the text watcher.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 先隐藏键盘
                closeKeyboard();
                return true;
            }
            return false;
        });


        mLlFilterType.setOnClickListener(this);
        mLlFilterLevel.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Request code 0 is what onActivityResult checks to reload the list after a chance is
        // created.
        if (i == create.getId()) {
            //创建商机
            Intent intent = new Intent();
            intent.putExtra("chance_operate", 80001);
            intent.putExtra("source_code", 1); //从商机列表进入,需要选择客户
            startActivityForResult(intent, ChanceCreateActivity.class, 0);

        } else if (i == mLlFilterType.getId()) {
            showFilterTypePopWindow();

        } else if (i == mLlFilterLevel.getId()) {
            showFilterLevelPopWindow();

        } else if (i == mLlFilterMore.getId()) {
            showFilterMorePopWindow();

        }
    }

    //显示类型过滤弹层
    private void showFilterTypePopWindow() {

        // This pop-up is built once and reused. Its dismiss listener recolors the label with the
        // closed-arrow icon. A second tap while it is showing dismisses it instead of reopening
        // it.
        if (mTypePopWindow == null) {

            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getChanceFilterTypeList(), typeModel -> {
                //这里页面刷新加载
                mTypeModel = typeModel;
                mTvFilterType.setText(typeModel.getDictionaryName());
                mTypePopWindow.dismiss();
                pageNum = 1;
                requestList(true);

            });
            mTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterType, isSelectType(), false));
        }
        if (mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        } else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            setFilterTextColor(mTvFilterType, isSelectType(), true);
        }
    }

    //显示商机阶段过滤弹层
    private void showFilterLevelPopWindow() {

        if (mChanceLevelPopWindow == null) {

            // Like the type pop-up, this one is created lazily once, and the same tap toggles it
            // open and shut.
            mChanceLevelPopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getChanceLevelList(), typeModel -> {
                //这里页面刷新加载
                mLevelModel = typeModel;
                // Picking the first, default stage restores the generic caption instead of showing
                // the entry name.
                if (TextUtils.equals(typeModel.getDictionaryId(), DataUtils.getChanceLevelList().get(0).getDictionaryId())) {
                    mTvFilterLevel.setText("商机阶段");
                } else {
                    mTvFilterLevel.setText(mLevelModel.getDictionaryName());
                }

                mChanceLevelPopWindow.dismiss();
                pageNum = 1;
                requestList(true);

            });
            mChanceLevelPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterLevel, isSelectSort(), false));
        }
        if (mChanceLevelPopWindow.isShowing()) {
            mChanceLevelPopWindow.dismiss();
        } else {
            mChanceLevelPopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterLevel, isSelectSort(), true);
        }

    }

    //显示更多过滤
    private void showFilterMorePopWindow() {

        // Unlike the other two pop-ups, this one is rebuilt on every tap. It is then seeded with
        // sourceList and the current filter model, so it opens showing the choices already
        // applied.
        mMoreFilterPopWindow = new ChanceFilterPopWindow(getContext(), model -> {

            mFilterIntentModel = model;
            mMoreFilterPopWindow.dismiss();
            pageNum = 1;
            requestList(true);

        });

        mMoreFilterPopWindow.setOnDismissListener(() -> {
            setFilterTextColor(mTvFilterMore, hasMoreFilter(), false);
        });

        mMoreFilterPopWindow.notifyChanceSource(sourceList);

        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);

        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);

        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);

    }

    /**
     * Builds the whole request from the current field state each time, so nothing carries over
     * from an earlier request. For example, pageNum 3 sends page 3 with limit 10 plus every active
     * filter.
     */
    public void requestList(boolean isShowProgress) {

        ChanceListRequest request = new ChanceListRequest();
        request.setPage(pageNum);
        request.setLimit(pageSize);
        // Team and organization ids are sent only when the stored values are non-empty.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId()))
            request.setTeamId(SharedUtils.getCompanyId());
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId()))
            request.setOrganizationId(SharedUtils.getDepartmentId());


        //输入框的名字
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            request.setChanceName(null);
        } else {
            request.setChanceName(mSearch.getText().toString().trim());

        }

        // 左侧导航栏
        request.setMenuType(Integer.parseInt(mTypeModel.getDictionaryId()));

        // 商机阶段 默认为 全部商机
        List<String> salesStageArr = new ArrayList<>();
        // An empty stage id sends an empty array. Otherwise the array holds the one selected stage
        // id.
        if (!TextUtils.isEmpty(mLevelModel.getDictionaryId()))
            salesStageArr.add(mLevelModel.getDictionaryId());

        request.setSalesStageArr(salesStageArr);

        //预计签单时间
        if (!TextUtils.isEmpty(mFilterIntentModel.getSignStartTime()))
            request.setExpectedSigningStartTime(
                    DateUtils.time2Stamp(
                            mFilterIntentModel.getSignStartTime() + " 00:00:00",
                            "yyyy/MM/dd HH:mm:ss"));
        if (!TextUtils.isEmpty(mFilterIntentModel.getSignEndTime()))
            request.setExpectedSigningEndTime(
                    DateUtils.time2Stamp(
                            mFilterIntentModel.getSignEndTime()+ " 23:59:59",
                            "yyyy/MM/dd HH:mm:ss")
            );

        //预计销售金额 默认 null
        request.setEstimatedSalesStartAmount(mFilterIntentModel.getLowMoney());
        request.setEstimatedSalesEndAmount(mFilterIntentModel.getHighMoney());

        //责任人过滤 默认null
        List<Long> belontList = new ArrayList<>();
        // Only the selected members' user ids go into the request.
        for (OrganizationMember member : mFilterIntentModel.getBelongToList()) {
            belontList.add(member.getUserId());
        }
        request.setChanceBelongtoList(belontList);


        //成交概率
        request.setTurnoverProbabilityArr(mFilterIntentModel.getDealProbabilityList());

        //最后跟进时间
        if (!TextUtils.isEmpty(mFilterIntentModel.getLastFollowStartTime()))
            request.setLastFollowStartTime(
                    DateUtils.time2Stamp(
                            mFilterIntentModel.getLastFollowStartTime() + " 00:00:00",
                            "yyyy/MM/dd HH:mm:ss")
            );
        if (!TextUtils.isEmpty(mFilterIntentModel.getLastFollowEndTime()))
            request.setLastFollowEndTime(
                    DateUtils.time2Stamp(
                            mFilterIntentModel.getLastFollowEndTime()+ " 23:59:59",
                            "yyyy/MM/dd HH:mm:ss")
            );

        //创建时间范围
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime()))
            request.setCreateStartTime(
                    DateUtils.time2Stamp(
                            mFilterIntentModel.getCreateStartTime() + " 00:00:00",
                            "yyyy/MM/dd HH:mm:ss")
            );
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime()))
            request.setCreateEndTime(
                    DateUtils.time2Stamp(mFilterIntentModel.getCreateEndTime()+ " 23:59:59",
                            "yyyy/MM/dd HH:mm:ss")

            );

        //商机来源
        request.setChanceSourceArr(mFilterIntentModel.getChanceSource());

        // pageNum == 1 becomes isRefresh, which tells onSuccess to replace the list rather than
        // append to it.
        mPresenter.requestList(pageNum == 1, isShowProgress, request);
    }

    //事件总线
    @Override
    public void getEventBusData(EventBusMode eventBusData) {
        // A null event is ignored. Only CRM_REFRESH_BUSINESS_LIST triggers a quiet reload of page
        // 1.
        if (eventBusData == null) {
            return;
        }

        EventBusType eventBusType = eventBusData.getEventBusType();
        if (eventBusType == EventBusType.CRM_REFRESH_BUSINESS_LIST) {
            //刷新一遍
            pageNum = 1;
            requestList(false);
        }

    }

    @Override
    public void onSuccess(boolean isRefresh, ChanceListResult result) {

        //结束刷新
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null result sets the count to zero but leaves the current rows and the load-more state
        // as they were.
        if (null == result) {
            mTvResult.setText("共0个商机");
            return;
        }

        // The total is the server's count over all pages, not the size of mList.
        mTvResult.setText(String.format("共%d个商机", result.getTotal()));


        if (isRefresh) {
            mList.clear();
        }

        //填充
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        //标记头部时间栏
        int size = mList.size();
        String lastTime = "";
        for (int i = 0; i < size; i++) {
            ChanceListBean bean = mList.get(i);
            if (i == 0) {
                //直接显示时间栏
                lastTime = bean.getExpectedSigningDate();
                bean.setShowTopTime(true);
            } else {
                if (com.brarerix.base.utils.DateUtils.isTheSameDay(lastTime, bean.getExpectedSigningDate(), "yyyy/MM/dd")) {
                    //同一天，不显示时间栏
                    bean.setShowTopTime(false);
                } else {
                    //不同天，显示时间栏
                    lastTime = bean.getExpectedSigningDate();
                    bean.setShowTopTime(true);
                }
            }
        }

        //刷新列表
        mAdapter.notifyDataSetChanged();

        // For example, with 3 pages, loading page 3 disables load-more. A later refresh that
        // returns more pages turns it back on.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }

        // A failed load-more keeps the loaded rows and steps pageNum back, so the next load-more
        // asks for the same page. Any other failure empties the whole list.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        // A failure on page 1 shows a zero count and drops every row.
        mTvResult.setText("共0条商机");

        //刷新列表
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    //创建商机后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed create screen changes nothing. Request code 0 matches the one sent
        // from onClick.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            //刷新列表
            pageNum = 1;
            requestList(true);
        }
    }

    @Override
    public void queryTypeListSuccess(String parentId, List<TypeModel> list) {
        // An empty parentId is ignored. Only lists for parent "6" are collected, and they are
        // appended to sourceList.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        List<String> filterTypes = new ArrayList<>();
        filterTypes.add("6");//商机来源

        if (filterTypes.contains(parentId)) {
            sourceList.addAll(list);
        }
    }

    //设置筛选字体颜色
    private void setFilterTextColor(TextView textView, boolean isSelect, boolean isSelectedPopWindow) {
        // isSelect chooses between the accent and grey text colors. isSelectedPopWindow picks the
        // arrow variant shown while the pop-up is open or after it closes.
        if (isSelect) {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, isSelectedPopWindow ?
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_up_select) :
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_up_select_down),
                    null);
        } else {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, isSelectedPopWindow ?
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_unselect_up) :
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_unselect),
                    null);
        }
    }

    //判断是否选择筛选类型，不默认为0
    private boolean isSelectType() {
        // True when the chosen type differs from the first entry of the type list.
        return !TextUtils.equals(mTypeModel.getDictionaryId(), DataUtils.getChanceFilterTypeList().get(0).getDictionaryId());
    }

    //判断是否选择排序
    private boolean isSelectSort() {

        // True when the chosen stage differs from the first entry of the stage list.
        return !TextUtils.equals(mLevelModel.getDictionaryId(), DataUtils.getChanceLevelList().get(0).getDictionaryId());
    }

    //是否有其他分组方式
    private boolean hasMoreFilter() {
        // True when any more-filter field holds a value. For the three date ranges, only the start
        // date of each range is checked.
        return !TextUtils.isEmpty(mFilterIntentModel.getSignStartTime()) ||
                !TextUtils.isEmpty(mFilterIntentModel.getLowMoney()) ||
                !TextUtils.isEmpty(mFilterIntentModel.getHighMoney()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getBelongToList()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getChanceSource()) ||
                CollectionUtils.isNotEmpty(mFilterIntentModel.getDealProbabilityList())
                || !TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())
                || !TextUtils.isEmpty(mFilterIntentModel.getLastFollowStartTime());
    }

}
