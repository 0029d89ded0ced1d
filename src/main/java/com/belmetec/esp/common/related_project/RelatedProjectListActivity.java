/*
 * Shows a paged, searchable list of projects that can be filtered by area, project level and an
 * investment amount range, and opens a project's detail screen when a row is tapped. The intent
 * extras fix a user and team scope, and `sourceCode` decides whether the filter bar is shown at
 * all. Every query goes through `requestList`, which copies the current search text, filters and
 * `pageNum` into a DTO for the presenter. The presenter answers through `onSuccess` or
 * `onFailure`, which fill or roll back the shared `mList` that the adapter is bound to. The three
 * filter popups are created on their first open and reused after that. The area and level option
 * lists are fetched on demand and open their popup once the data arrives.
 */
package com.belmetec.esp.common.related_project;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailActivity;
import com.belmetec.esp.common.services_commissioner.total.DataListVO;
import com.belmetec.esp.green_through_train.government.matter_list.MatterTypeListPopWindow;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 相关项目
 */
public class RelatedProjectListActivity extends BaseMVPActivity<RelatedProjectListContract.View, RelatedProjectListPresenter> implements RelatedProjectListContract.View, View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * This is the same list object that is handed to the adapter through `setNewData`, so it is
     * changed in place and then `notifyDataSetChanged` is called, rather than being replaced.
     */
    private final List<RelatedProjectListVO.ListBean> mList = new ArrayList<>();
    private RelatedProjectListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    /**
     * A 1-based page number for the next request. Every new search, refresh or filter change
     * resets it to 1, load-more increments it, and `onFailure` rolls it back; `requestList` treats
     * 1 as "replace the list".
     */
    private int pageNum = 1;
    //限额
    private RelatedProjectListFilterModel mFilterModel;

    //州县名称下拉框
    private final List<TypeModel> mAreaList = new ArrayList<>();
    /**
     * Created on the first open of the area filter and reused after that.
     */
    private MatterTypeListPopWindow mAreaPopWindow;
    /**
     * The area code sent as `areaCode`; null or empty means no area filter and leaves the area
     * filter drawn as unselected.
     */
    private String mAreaId;

    //等级下拉框
    private final List<TypeModel> mLevelList = new ArrayList<>();
    /**
     * Replaced by whichever level entry the user picks; its dictionary id is sent as
     * `projectLevel`.
     */
    private TypeModel mLevelTypeModel = new TypeModel();
    private MatterTypeListPopWindow mLevelPopWindow;

    private LinearLayout mLlFilterAreaType;
    private LinearLayout mLlFilterLevel;
    private LinearLayout mLlFilterMore;

    //筛选项
    private TextView mTvFilterAreaType;
    private TextView mTvFilterLevel;
    private TextView mTvFilterMore;
    //筛选结果
    private TextView mTvFilterResult;
    private LinearLayout mLlFilter;
    /**
     * Read from the `source_code` extra, defaulting to 0 when it is absent; the value 1 hides the
     * filter bar.
     */
    private int sourceCode;

    //服务专员id
    private String mThroughTeamId;
    /**
     * Sent as `throughUserId` only when it is non-empty.
     */
    private String mThroughUserId;

    /**
     * Amount-range popup, created lazily in `showFilterMorePopWindow`.
     */
    private RelatedProjectPopWindow mMorePopWindow;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Missing extras give 0 for `sourceCode` and null for the two id strings, and
        // `requestList` then leaves those fields out of the request.
        sourceCode = intent.getIntExtra("source_code", 0);
        mThroughUserId = intent.getStringExtra("user_id");
        mThroughTeamId = intent.getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_related_project_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);

        mLlFilterAreaType = findViewById(R.id.ll_filter_area_type);
        mTvFilterAreaType = findViewById(R.id.tv_filter_area_type);
        mLlFilterLevel = findViewById(R.id.ll_filter_level);
        mTvFilterLevel = findViewById(R.id.tv_filter_level);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mTvFilterResult = findViewById(R.id.tv_filter_result);
        mLlFilter = findViewById(R.id.ll_filter);
    }

    @Override
    protected void initData() {
        mEtSearch.hintText("搜索项目名称");
        // Only a `sourceCode` of 1 hides the whole filter bar; any other value, including the
        // default 0, shows it.
        if (sourceCode == 1) {
            mLlFilter.setVisibility(View.GONE);
        } else {
            mLlFilter.setVisibility(View.VISIBLE);
        }
        // All three filter labels start in the unselected style with the closed arrow.
        setFilterTextColor(mTvFilterAreaType, false, false);
        setFilterTextColor(mTvFilterLevel, false, false);
        setFilterTextColor(mTvFilterMore, false, false);
        mAdapter = new RelatedProjectListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Binds `mList` itself, so later changes to `mList` show up after `notifyDataSetChanged`.
        mAdapter.setNewData(mList);

        // 请求州县数据
        requestListCountyArea(false);
        //加载列表数据
        requestList(true);
    }

    @Override
    protected void initListener() {
        mLlFilterAreaType.setOnClickListener(this);
        mLlFilterLevel.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);

        // Any change to the search text restarts from page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(text -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; if the request fails, `onFailure`
            // moves it back so the same page is retried.
            pageNum = pageNum + 1;
            requestList(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // `position` indexes the adapter's data, which is `mList`.
            String id = mAdapter.getData().get(position).getId();
            Intent intent = new Intent();
            intent.putExtra("id", id);
            //项目详情
            startActivity(intent, ProjectDetailActivity.class);
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mLlFilterAreaType.getId()) {
            //区域
            if (CollectionUtils.isEmpty(mAreaList)) {
                // If the area list is still empty, it is fetched first, and the callback opens the
                // popup; otherwise the popup opens right away.
                requestListCountyArea(true);
            } else {
                showFilterAreaPopWindow();
            }
        } else if (view.getId() == mLlFilterLevel.getId()) {
            //项目等级
            if (CollectionUtils.isEmpty(mLevelList)) {
                // Fetches the level options; `getLevelDataSuccess` builds the list and opens the
                // popup when the data arrives.
                mPresenter.getLevelData("projectLevel");
            } else {
                showFilterLevelPopWindow();
            }
        } else if (view.getId() == mLlFilterMore.getId()) {
            //更多
            showFilterMorePopWindow();
        }
    }

    /**
     * Builds the request from the current screen state. For example, with pageNum 2, teamId "0",
     * keyword "abc" and no amount filter, it sends pageNo 2, pageSize 10 and keyword "abc", leaves
     * the team id and money fields unset, and passes isRefresh false.
     */
    private void requestList(boolean isShowProgress) {
        RelatedProjectListDTO relatedProjectListDTO = new RelatedProjectListDTO();
        relatedProjectListDTO.setPageNo(pageNum);
        relatedProjectListDTO.setPageSize(10);
        if (!TextUtils.isEmpty(mThroughUserId)) {
            relatedProjectListDTO.setThroughUserId(mThroughUserId);
        }
        // A team id of "0" is treated the same as no team.
        if (!TextUtils.isEmpty(mThroughTeamId) && !TextUtils.equals(mThroughTeamId, "0")) {
            relatedProjectListDTO.setThroughTeamId(mThroughTeamId);
        }
        if (mFilterModel != null) {
            relatedProjectListDTO.setMaxMoney(mFilterModel.getEndAmount());
            relatedProjectListDTO.setMinMoney(mFilterModel.getStartAmount());
        }
        // Set even when it is null, so clearing the area selection also drops the area from the
        // next request.
        relatedProjectListDTO.setAreaCode(mAreaId);
        if (mLevelTypeModel != null) {
            relatedProjectListDTO.setProjectLevel(mLevelTypeModel.getDictionaryId());
        }
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            relatedProjectListDTO.setKeyword(mEtSearch.getText());
        }
        // `pageNum == 1` becomes `isRefresh`, which makes `onSuccess` clear the list before adding
        // the first page.
        mPresenter.requestList(pageNum == 1, isShowProgress, relatedProjectListDTO);
    }

    //州县列表
    private void requestListCountyArea(boolean isShowPopView) {
        // The callback empties `mAreaList` and refills it in place, so the list object given to
        // the area popup stays the same one.
        EspDataUtils.requestListCountyArea(this, getNetTag(), true, dataList -> {
            mAreaList.clear();
            if (CollectionUtils.isNotEmpty(dataList)) {
                mAreaList.addAll(dataList);
            }
            // True only when a tap on the area filter started the fetch; the initial background
            // load passes false.
            if (isShowPopView) {
                showFilterAreaPopWindow();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` result with request code 1 reloads the list from page 1.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1) {
            pageNum = 1;
            requestList(false);
        }
    }

    @Override
    public void onSuccess(boolean isRefresh, RelatedProjectListVO data) {
        // Both calls are made so that whichever spinner is running, refresh or load-more, stops.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null payload shows a count of 0 but leaves the current rows and the load-more state as
        // they are.
        if (data == null) {
            mTvFilterResult.setText("共0个项目");
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        mTvFilterResult.setText("共" + data.getTotal() + "个项目");
        // Load-more stays on while more pages exist. For example, with 3 pages in total it is
        // disabled once pageNum reaches 3.
        mRefreshLayout.setEnableLoadMore(pageNum < data.getPages());
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load of page 3 leaves pageNum at 2, so the next load-more asks for page 3
        // again. A failure on the first page turns load-more off instead.
        if (pageNum > 1) {
            pageNum--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getLevelDataSuccess(List<DataListVO> list) {
        // An empty or null result leaves `mLevelList` unchanged and opens nothing, so the next tap
        // fetches the levels again.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mLevelList.clear();
        // A leading "所有等级" entry with a null id; choosing it sends no `projectLevel`.
        TypeModel typeModel = new TypeModel();
        typeModel.setDictionaryId(null);
        typeModel.setDictionaryName("所有等级");
        mLevelList.add(typeModel);
        for (DataListVO dataListVO : list) {
            TypeModel level = new TypeModel();
            level.setDictionaryId(dataListVO.getCode());
            level.setDictionaryName(dataListVO.getContent());
            mLevelList.add(level);
        }
        showFilterLevelPopWindow();
    }

    private void showFilterMorePopWindow() {
        if (mMorePopWindow == null) {
            // On confirm, the new amount range is stored, the popup closes, and the list reloads
            // from page 1 with a progress dialog.
            mMorePopWindow = new RelatedProjectPopWindow(this, filterModel -> {
                mFilterModel = filterModel;
                mMorePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            // The label is restyled on dismiss only after a range has been confirmed at least
            // once.
            mMorePopWindow.setOnDismissListener(() -> {
                if (mFilterModel != null) {
                    setFilterTextColor(mTvFilterMore, hasMoreFilter(), false);
                }
            });
        }
        // Tapping the "more" label a second time closes the popup if it is open.
        if (mMorePopWindow.isShowing()) {
            mMorePopWindow.dismiss();
        } else {
            mMorePopWindow.showAsDropDown(mTvFilterMore);
            if (mFilterModel != null) {
                setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
            }
        }
    }

    //筛选州县
    private void showFilterAreaPopWindow() {
        if (mAreaPopWindow == null) {
            mAreaPopWindow = new MatterTypeListPopWindow(this, mAreaList, typeModel -> {
                // An entry with an empty id clears the label instead of showing the entry's name.
                if (TextUtils.isEmpty(typeModel.getDictionaryId())) {
                    mTvFilterAreaType.setText(null);
                } else {
                    mTvFilterAreaType.setText(typeModel.getDictionaryName());
                }

                mAreaId = typeModel.getDictionaryId();

                mAreaPopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mAreaPopWindow.setOnDismissListener(() -> {
                setFilterTextColor(mTvFilterAreaType, isSelectArea(), false);
            });
        }
        if (mAreaPopWindow.isShowing()) {
            mAreaPopWindow.dismiss();
        } else {
            // The label is styled as open while the popup is showing; the dismiss listener
            // switches it back to the closed arrow.
            mAreaPopWindow.showAsDropDown(mLlFilterAreaType);
            setFilterTextColor(mTvFilterAreaType, isSelectArea(), true);
        }
    }

    //筛选等级
    private void showFilterLevelPopWindow() {
        if (mLevelPopWindow == null) {
            mLevelPopWindow = new MatterTypeListPopWindow(this, mLevelList, testLevelTypeModel -> {
                // The whole chosen entry is kept, so its name is shown on the label and its id is
                // sent with the next request.
                mLevelTypeModel = testLevelTypeModel;
                mTvFilterLevel.setText(mLevelTypeModel.getDictionaryName());
                mLevelPopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mLevelPopWindow.setOnDismissListener(() -> {
                setFilterTextColor(mTvFilterLevel, isSelectLevel(), false);
            });
        }
        if (mLevelPopWindow.isShowing()) {
            mLevelPopWindow.dismiss();
        } else {
            mLevelPopWindow.showAsDropDown(mLlFilterLevel);
            setFilterTextColor(mTvFilterLevel, isSelectLevel(), true);
        }
    }

    //筛选州县选择状态结果是否有值
    private boolean isSelectArea() {
        return !TextUtils.isEmpty(mAreaId);
    }

    //筛选等级选择状态结果是否有值
    private boolean isSelectLevel() {
        // The level is counted as selected whenever the chosen id differs from the id of the first
        // entry in `EspDataUtils.getExpertLevelList()`.
        return !TextUtils.equals(mLevelTypeModel.getDictionaryId(), EspDataUtils.getExpertLevelList().get(0).getDictionaryId());
    }

    //处理筛选按钮选择状态的不同颜色样式以及箭头状态
    private void setFilterTextColor(TextView textView, boolean isSelect, boolean isPopWindowOpen) {
        // Picks one of four arrow icons from the pair (isSelect, isPopWindowOpen), and uses the
        // accent colour for selected labels and the normal text colour otherwise.
        Drawable rightDrawable;
        if (isSelect) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            if (isPopWindowOpen) {
                rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_select, null);
            } else {
                rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null);
            }
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color303133));
            if (isPopWindowOpen) {
                rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null);
            } else {
                rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null);
            }
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    private boolean hasMoreFilter() {
        // The range counts as active if either bound is filled; `mFilterModel` must be non-null
        // here, which both callers check first.
        boolean minMoneyHas = !TextUtils.isEmpty(mFilterModel.getStartAmount());
        boolean maxMoneyHas = !TextUtils.isEmpty(mFilterModel.getEndAmount());
        return minMoneyHas || maxMoneyHas;
    }

    @Override
    protected String setTopBarTitle() {
        return "相关项目";
    }

}
