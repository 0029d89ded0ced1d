/*
 * Shows a paged, searchable list of feedback matters with three tabs (all, unreplied, replied),
 * two dropdown filters (area and question type) and a separate time filter screen. Each trigger
 * adjusts pageNum and calls requestList: pull to refresh, load more, search, a tab change, a
 * dropdown choice, or a return from the filter or detail screen. requestList rebuilds a
 * MatterListDTO from the search text, the current tab and the filter fields, then hands it to
 * MatterListPresenter. The presenter answers through onSuccess or onFailure, which change mList in
 * place and notify MatterListAdapter. Question types are fetched through the presenter on the
 * first click of their header and then kept in mQuestionTypeList.
 */
package com.belmetec.esp.green_through_train.government.matter_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.government.detail.NoteMatterDetailActivity;
import com.belmetec.esp.green_through_train.government.note_matter_filter.NoteMatterListFilterActivity;
import com.belmetec.esp.green_through_train.government.note_matter_filter.NoteMatterListFilterIntentModel;
import com.belmetec.esp.green_through_train.model.request.MatterListDTO;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.belmetec.esp.green_through_train.model.result.QuestionListVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MatterListActivity extends BaseMVPActivity<MatterListContract.View, MatterListPresenter> implements MatterListContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MatterListAdapter mAdapter;
    /**
     * Rows shown by the adapter; a page-1 response replaces its contents and later pages are
     * appended to it.
     */
    private List<MatterListVO.ListEntity> mList = new ArrayList<>();
    /**
     * One-based page to request next; 1 means a refresh, and onFailure sets it to 0.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Current area choice; its dictionary id goes into every request as the area id.
     */
    private TypeModel mAreaTypeModel = new TypeModel();
    /**
     * Current question-type choice; its dictionary id goes into every request as the question type
     * id.
     */
    private TypeModel mTypeTypeModel = new TypeModel();
    /**
     * Question types in dropdown order, with a "全部类型" entry holding a null id at index 0; empty
     * until the first fetch that returns rows.
     */
    private List<TypeModel> mQuestionTypeList = new ArrayList<>();
    private LinearLayout mLlFilterAreaType;
    private TextView mTvFilterAreaType;
    private LinearLayout mLlFilterQuestionType;
    private TextView mTvFilterQuestionType;
    private MatterTypeListPopWindow mAreaPopWindow;
    private MatterTypeListPopWindow mTypeFilterPopWindow;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private int type;
    /**
     * Time range sent with each request; it starts from the caller's intent and is replaced by the
     * bean returned from the filter screen.
     */
    private NoteMatterListFilterIntentModel mFilterIntentModel = new NoteMatterListFilterIntentModel();
    /**
     * Tab index to open on, taken from the caller's "source_code" extra; it defaults to 0, the all
     * tab.
     */
    private int sourceCode;
    private String endTime;
    private String startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_green_through_train_feedback_list;
    }

    @Override
    protected void initView() {
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        mLlFilterAreaType = (LinearLayout) findViewById(R.id.ll_filter_area_type);
        mTvFilterAreaType = (TextView) findViewById(R.id.tv_filter_area_type);
        mLlFilterQuestionType = (LinearLayout) findViewById(R.id.ll_filter_question_type);
        mTvFilterQuestionType = (TextView) findViewById(R.id.tv_filter_question_type);
    }

    @Override
    protected void initData() {
        // The caller receives RESULT_OK however this screen is closed, unless something later
        // calls setResult again.
        setResult(Activity.RESULT_OK);
        mEtSearch.clearFocus();
        EventBus.getDefault().register(this);
        sourceCode = getIntent().getIntExtra("source_code", 0);
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        mFilterIntentModel.setStartTime(startTime);
        mFilterIntentModel.setEndTime(endTime);

        // A non-empty "area_id" extra presets the area filter and its label before the first
        // request, so the first page is already filtered by that area.
        String areaId = getIntent().getStringExtra("area_id");
        if (!TextUtils.isEmpty(areaId)) {
            String areaName = getIntent().getStringExtra("area_name");
            mAreaTypeModel.setDictionaryId(areaId);
            mAreaTypeModel.setDictionaryName(areaName);
            mTvFilterAreaType.setText(areaName);
            setFilterTextColor(mTvFilterAreaType, isSelectArea(), false);
        }

        // The filter icon opens the time filter screen with the current filter model;
        // onActivityResult handles its reply under request code 0.
        getTopbarView().rightIcon(R.drawable.ic_base_filter_logo).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", mFilterIntentModel);
            startActivityForResult(intent, NoteMatterListFilterActivity.class, 0);
        });
        // Tabs are set up before the first request because requestList reads the current tab
        // index.
        initTabLayout();

        mAdapter = new MatterListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // mList is handed to the adapter here; later code changes mList in place and only calls
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);

        requestList(true);
    }

    @Override
    protected void initListener() {
        // Pull to refresh restarts from page 1 without the progress dialog, so onSuccess replaces
        // the rows.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        // Load more asks for the next page, e.g. 2 after the first page; because it is not page 1,
        // the rows are appended.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            requestList(false);
        });

        mAdapter.setOnItemClickListener(this);
        // Each search starts again from page 1 with the current keyword and no progress dialog.
        mEtSearch.hintText("搜索关键词").setOnEtContentListener(key -> {
            pageNum = 1;
            requestList(false);
        });
        mLlFilterAreaType.setOnClickListener(this);
        mLlFilterQuestionType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The area list is local, so its dropdown opens at once; question types need a network
        // fetch the first time, after which getQuestionTypeListSuccess opens the dropdown.
        if (v.getId() == mLlFilterAreaType.getId()) {
            showFilterAreaPopWindow();
        } else if (v.getId() == mLlFilterQuestionType.getId()) {
            // 首次获取问题类型list
            if (CollectionUtils.isEmpty(mQuestionTypeList)) {
                // If the fetch returns an empty list, nothing opens and the next click fetches
                // again.
                mPresenter.getQuestionTypeList();
            } else {
                showFilterTypePopWindow();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Request code 1 makes onActivityResult reload page 1 when the detail screen returns
        // RESULT_OK.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        startActivityForResult(intent, NoteMatterDetailActivity.class, 1);
    }

    //所有意见TabLayout
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        // Tab order must match the switch in requestList: tab 0 sends no finish flag, tab 1 sends
        // 0 and tab 2 sends 1.
        mTabEntities.add(new TabEntity("所有", 0, 0));
        mTabEntities.add(new TabEntity("未回复", 0, 0));
        mTabEntities.add(new TabEntity("已回复", 0, 0));
        //加载Tab数据源
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(sourceCode);
        //点击事件
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab change restarts from page 1 with the progress dialog.
                pageNum = 1;
                requestList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //所有意见点击悬浮框显示区域PopupWindow
    private void showFilterAreaPopWindow() {
        // The dropdown is built once and reused; a click while it is showing closes it instead.
        if (mAreaPopWindow == null) {
            // Choosing an entry stores it and updates the label, then closes the dropdown, whose
            // dismiss listener resets the arrow. It then reloads page 1 with progress.
            mAreaPopWindow = new MatterTypeListPopWindow(this, EspDataUtils.getAreaTypeList(), type -> {
                mAreaTypeModel = type;
                mTvFilterAreaType.setText(type.getDictionaryName());
                mAreaPopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            // On every close the header drops to its closed arrow, and keeps the highlight color
            // only if a non-default area is chosen.
            mAreaPopWindow.setOnDismissListener(() ->
                    setFilterTextColor(mTvFilterAreaType, isSelectArea(), false));
        }
        if (mAreaPopWindow.isShowing()) {
            mAreaPopWindow.dismiss();
        } else {
            mAreaPopWindow.showAsDropDown(mLlFilterAreaType);
            // After the dropdown shows, the arrow switches to its open form; the color still
            // follows whether a non-default area is chosen.
            setFilterTextColor(mTvFilterAreaType, isSelectArea(), true);
        }
    }

    //所有意见点击悬浮框显示类型PopupWindow
    private void showFilterTypePopWindow() {
        if (mTypeFilterPopWindow == null) {
            // Built once from mQuestionTypeList; both callers reach this only after that list has
            // been filled.
            mTypeFilterPopWindow = new MatterTypeListPopWindow(this, mQuestionTypeList, type -> {
                mTypeTypeModel = type;
                mTvFilterQuestionType.setText(type.getDictionaryName());
                mTypeFilterPopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mTypeFilterPopWindow.setOnDismissListener(() ->
                    setFilterTextColor(mTvFilterQuestionType, isSelectType(), false));
        }
        if (mTypeFilterPopWindow.isShowing()) {
            mTypeFilterPopWindow.dismiss();
        } else {
            mTypeFilterPopWindow.showAsDropDown(mTvFilterQuestionType);
            setFilterTextColor(mTvFilterQuestionType, isSelectType(), true);
        }
    }


    //所有意见点击悬浮框选中区域
    private boolean isSelectArea() {
        // An area counts as chosen when its id differs from that of the first entry in the area
        // list, which acts as the default; picking that first entry turns the highlight off.
        return !TextUtils.equals(mAreaTypeModel.getDictionaryId(), EspDataUtils.getAreaTypeList().get(0).getDictionaryId());
    }

    //所有意见点击悬浮框选中类型
    private boolean isSelectType() {
        // Index 0 is the "全部类型" entry with a null id, so choosing it counts as not chosen, because
        // TextUtils.equals treats two nulls as equal.
        return !TextUtils.equals(mTypeTypeModel.getDictionaryId(), mQuestionTypeList.get(0).getDictionaryId());
    }

    /**
     * Picks the header color and right arrow from two flags. A chosen filter uses colorAccent with
     * ic_arrow_up_select when open or ic_arrow_up_select_down when closed. An unchosen one uses
     * color303133 with ic_arrow_down_unselect_up when open or ic_arrow_down_unselect when closed.
     */
    private void setFilterTextColor(TextView tv, boolean isSelect, boolean isShow) {
        if (isSelect) {
            tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, isShow ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null) :
                    getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            tv.setTextColor(BaseUtils.getColor(this, R.color.color303133));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, isShow ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null) :
                    getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    //所有意见列表
    private void requestList(boolean isShowLoading) {
        MatterListDTO dto = new MatterListDTO();
        dto.setPageNum(pageNum);
        dto.setPageSize(pageSize);
        // Empty search text and empty time bounds are left unset on the DTO rather than sent as
        // empty strings.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dto.setKeyWords(mEtSearch.getText());
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartTime())) {
            dto.setStartTime(mFilterIntentModel.getStartTime());
        }
        if (!TextUtils.isEmpty(mFilterIntentModel.getEndTime())) {
            dto.setEndTime(mFilterIntentModel.getEndTime());
        }
        // The tab index maps to the finish flag: all sends null, unreplied sends 0, replied sends
        // 1.
        switch (mTabLayout.getCurrentTab()) {
            case 0:
                dto.setIsFinish(null);
                break;
            case 1:
                dto.setIsFinish(0);
                break;
            case 2:
                dto.setIsFinish(1);
                break;
            default:
                break;
        }
        // The area and question-type ids are copied whatever they hold, so the null id of the
        // "全部类型" entry is sent as null.
        if (mAreaTypeModel != null) {
            dto.setAreaId(mAreaTypeModel.getDictionaryId());
        }
        if (mTypeTypeModel != null) {
            dto.setQuestionTypeId(mTypeTypeModel.getDictionaryId());
        }

        // pageNum == 1 marks the request as a refresh; the presenter passes that flag back to
        // onSuccess, which then clears mList before adding the new rows.
        mPresenter.requestList(pageNum == 1, isShowLoading, dto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens that return anything other than RESULT_OK leave the list unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 0) {
            // Relies on the filter screen returning an intent with a "bean" extra; the returned
            // model replaces the old one whole, including both times.
            mFilterIntentModel = (NoteMatterListFilterIntentModel) data.getSerializableExtra("bean");
            pageNum = 1;
            requestList(false);
        } else if (requestCode == 1) {
            // Coming back from a detail screen reloads page 1 without progress.
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public void onSuccess(boolean isRefresh, MatterListVO data) {
        // Both indicators are finished because the response may answer either a refresh or a load
        // more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null body ends the indicators but leaves the list and the load-more state as they
        // were.
        if (data == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load more stays on only while pages remain: with 3 pages, page 2 keeps it on and page 3
        // turns it off; 0 pages with pageNum 1 also turns it off.
        if (pageNum >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failure empties the list, so the empty view shows even if earlier pages had loaded.
        // The page number goes back before page 1, so the next load more asks for page 1 as a
        // refresh.
        mList.clear();
        pageNum = 0;
        mAdapter.notifyDataSetChanged();
    }

    //所有意见获取问题类型list
    @Override
    public void getQuestionTypeListSuccess(List<QuestionListVO> list) {
        // An empty result keeps mQuestionTypeList empty, so the next header click fetches again.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mQuestionTypeList.clear();
        //这里转化为筛选列表适配器的TypeModel
        for (QuestionListVO vo : list) {
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryId(vo.getId());
            typeModel.setDictionaryName(vo.getProblemName());
            mQuestionTypeList.add(typeModel);
        }
        // The "全部类型" entry goes first with a null id, so choosing it sends a null question type id
        // and isSelectType reads it as the default.
        TypeModel typeModel = new TypeModel();
        typeModel.setDictionaryId(null);
        typeModel.setDictionaryName("全部类型");
        mQuestionTypeList.add(0, typeModel);
        // Opens the dropdown the header click asked for, now that the list is ready.
        showFilterTypePopWindow();
    }

    @Override
    protected String setTopBarTitle() {
        return "所有意见";
    }
}
