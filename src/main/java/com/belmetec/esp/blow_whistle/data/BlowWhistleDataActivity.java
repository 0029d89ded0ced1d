/*
 * Shows a paged list of matter records whose query and header are driven by intent extras plus
 * on-screen filters. getBundle reads the source code, flag, team list, department, item source and
 * time range, and initTypeTitle turns them into the header text and decides whether the filter bar
 * shows. initData then loads page 1 and, alongside it, the area, type and status options used by
 * the other-filter popup. Every filter change, search edit, refresh or OK result from a child
 * screen calls requestData, which builds a MatterDataFilterDTO and hands it to the presenter. The
 * presenter's success or failure callbacks then fill mList or roll back mPage, the page counter
 * shared with requestData.
 */
package com.belmetec.esp.blow_whistle.data;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.fragment.list.BlowWhistleListAdapter;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.MatterAreaData;
import com.belmetec.esp.blow_whistle.model.MatterDataFilterOtherBean;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.MatterDataFilterDTO;
import com.belmetec.esp.blow_whistle.model.result.HomeDownMatterListVO;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.dialog.FilterTypeListPopWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description：相关诉求查询
 */
public class BlowWhistleDataActivity extends BaseMVPActivity<BlowWhistleDataContract.View, BlowWhistleDataPresenter> implements BlowWhistleDataContract.View {
    private LinearLayout mLlFilter;
    private ConstraintLayout mLayoutFilterCity;
    private TextView mTvFilterCity;
    private ConstraintLayout mLayoutFilterDate;
    private TextView mTvFilterDate;
    private ConstraintLayout mLayoutFilterOther;
    private TextView mTvFilterOther;
    private TextView mTvType;
    private TextView mTvTotal;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Current 1-based page. requestData resets it to 1 on refresh or bumps it for load-more,
     * requestMatterDataSuccess compares it with the page count, and requestMatterDataFailure steps
     * it back, so the three must stay in step.
     */
    private int mPage = 1;
    private RecyclerView mRvData;
    private BlowWhistleListAdapter mAdapter;
    private List<ProblemMatterBean> mList;
    /**
     * Chooses how getBundle reads extras, how the header is titled and which base fields
     * requestData sends. Values 1 and 2 have their own branches; any other value falls through to
     * the mFlag-driven branch.
     */
    private int mSourceCode;
    private String mThroughUserId;
    private String mThroughTeamId;
    private boolean mIsTimeOut;
    /**
     * Passed to the adapter and sent as the data type for every source code except 1. It is also
     * the switch key for the header text, the filter bar visibility and the flag-specific filters
     * appended at the end of requestData.
     */
    private int mFlag;
    private String mItemTitle;
    private String mProblemTypeId;
    private String mProblemTypeName;
    /**
     * Parsed from the list JSON extra and replaced when the team picker returns; its ids become
     * the query's team id list and its names the city filter label.
     */
    private List<GovTeamListBean> mGovTeamList;
    private FilterTypeListPopWindow mDatePopWindow;
    /**
     * Set only by the date popup; while it is null or has an empty id, the query is ordered by
     * "1".
     */
    private TypeModel mTypeModelDate;
    /**
     * Together with mStartTime and mEndTime this comes from the intent and is never changed here;
     * getTimeText turns the three into header text and setTimeFilter into query times.
     */
    private String mDateType;
    private String mStartTime;
    private String mEndTime;
    private MatterFilterOtherPopWindow mOtherPopWindow;
    /**
     * Null means no extra filters; otherwise each non-empty part is copied into the query by
     * requestData.
     */
    private MatterDataFilterOtherBean mFilterOtherBean;
    private List<TypeModel> mAreaList;
    private List<TypeModel> mTypeList;
    private List<TypeModel> mStateList;
    private BaseEditTextCanClear mEtSearch;
    private int mThroughItemType;
    /**
     * Sent as the org id for source code 2 and for flags 1240, 1260 and 149, while mDepName only
     * feeds header text.
     */
    private String mDepId;
    private String mDepName;
    // 办结类型
    private final List<TypeModel> mConcludeTypeList = new ArrayList<>();
    private int mItemSource;            // 问题来源
    private int mItemSourceType;        // 问题受理状态

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Source code 1 reads a user id, team id and timeout flag, and source code 2 reads an item
        // type (default 1) and team id. Any other value reads neither, leaving those fields null,
        // zero or false.
        mSourceCode = intent.getIntExtra("source_code", 0);
        if (mSourceCode == 1) {
            mThroughUserId = intent.getStringExtra("user_id");
            mThroughTeamId = intent.getStringExtra("teamId");
            mIsTimeOut = intent.getBooleanExtra("time_out", false);
        } else if (mSourceCode == 2) {
            mThroughItemType = intent.getIntExtra("throughItemType", 1);
            mThroughTeamId = intent.getStringExtra("teamId");
        }
        mFlag = intent.getIntExtra("flag", 0);
        mItemTitle = intent.getStringExtra("title");
        mProblemTypeId = intent.getStringExtra("problem_type_id");
        mProblemTypeName = intent.getStringExtra("problem_type_name");
        // The team list arrives as a JSON string under the list extra, the same key used when
        // sending it to and reading it back from the team picker.
        mGovTeamList = GsonUtils.toList(intent.getStringExtra("list"), GovTeamListBean.class);
        // 时间筛选
        mDateType = intent.getStringExtra("time");
        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");

        mDepId = intent.getStringExtra("department_id");
        mDepName = intent.getStringExtra("department_name");

        mItemSource = intent.getIntExtra("item_source", 0);
        mItemSourceType = intent.getIntExtra("item_source_type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_blow_whistle_data;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mLayoutFilterCity = findViewById(R.id.layout_filter_city);
        mTvFilterCity = findViewById(R.id.tv_filter_city);
        mLayoutFilterDate = findViewById(R.id.layout_filter_date);
        mTvFilterDate = findViewById(R.id.tv_filter_date);
        mLayoutFilterOther = findViewById(R.id.layout_filter_other);
        mTvFilterOther = findViewById(R.id.tv_filter_other);
        mTvType = findViewById(R.id.tv_type);
        mTvTotal = findViewById(R.id.tv_total);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);
    }

    @Override
    protected String setTopBarTitle() {
        return "相关诉求";
    }

    @Override
    protected void initData() {
        // The header is set before the first request; the city label it fills from mGovTeamList
        // later decides whether the total reads as filtered.
        initTypeTitle();

        initAdapter();

        // Loads page 1 with the loading indicator. The option lists below load alongside it and
        // are only needed once the other-filter popup opens.
        requestData(true, true);

        // 查询区域
        mPresenter.requestAreaData();
        // 查询问题类型
        mPresenter.requestMatterTypeData();
        // 办理状态列表
        EspUtils.queryEspSortList(getNetTag(), "itemStatus", list -> {
            mStateList = new ArrayList<>();
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            for (EspSortListBean bean : list) {
                if (bean == null) {
                    continue;
                }
                mStateList.add(new TypeModel(bean.getCode(), bean.getContent()));
            }
        });
    }

    /**
     * 顶部类型标题
     */
    private void initTypeTitle() {
        // The city label is filled from the team names for every branch; several branches below
        // set it again and reset its style with setFilterText(false).
        mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
        // Source code 1 hides the filter bar; the type label shows the fixed completed wording
        // only when the timeout flag was passed, and is hidden otherwise.
        if (mSourceCode == 1) {
            if (mIsTimeOut) {
                mTvType.setText("已办结");
            } else {
                mTvType.setVisibility(View.GONE);
            }
            showFilterLayout(false);
        } else if (mSourceCode == 2) {
            // Item type 1 picks the submitted-items wording and any other value the completed
            // wording. The label then joins the department name, that wording and getTimeText.
            String typeName;
            if (mThroughItemType == 1) {
                typeName = "提报事项";
            } else {
                typeName = "已办结";
            }
            mTvType.setText(String.format("%s%s%s", mDepName,
                    typeName,
                    getTimeText()));
            showFilterLayout(false);
        } else {
            // Other source codes are titled by mFlag. Flags 169, 170, 1190 and 142 to 147 show the
            // passed title with the filter bar. Within 117 to 137 the switch decides, and values
            // there that are not listed, such as 129 to 133, set nothing and leave the layout
            // defaults.
            if (mFlag == 169 || mFlag == 170 || mFlag == 1190) {
                mTvType.setText(mItemTitle);
                showFilterLayout(true);
            } else if (mFlag >= 117 && mFlag <= 137) {
                switch (mFlag) {
                    case 118:
                    case 119:
                    case 120:
                    case 121:
                        mTvType.setText(mItemTitle);
                        showFilterLayout(true);
                        // 办结类型列表
                        requestConcludeTypeList();
                        break;
                    case 117:
                    case 122:
                    case 123:
                    case 124:
                    case 125:
                    case 126:
                    case 127:
                    case 128:
                    case 134:
                    case 135:
                        mTvType.setText(mItemTitle);
                        showFilterLayout(true);
                        break;
                    case 136:
                        mTvType.setText(String.format("%s%s", "转交市级", getTimeText()));
                        showFilterLayout(true);
                        break;
                    case 137:
                        mTvType.setText(String.format("%s%s", "转交县级", getTimeText()));
                        showFilterLayout(true);
                        break;
                    default:
                        break;
                }
            } else if (mFlag == 142 || mFlag == 143 || mFlag == 144 ||
                    mFlag == 145 || mFlag == 146 || mFlag == 147) {
                mTvType.setText(mItemTitle);
                showFilterLayout(true);
            } else if (mFlag == 148) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                mTvType.setText(String.format("%s%s", mProblemTypeName, getTimeText()));
                showFilterLayout(false);
            } else if (mFlag == 1240) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                BaseUtils.setFilterText(mTvFilterCity, false);
                mTvType.setText(mDepName);
                showFilterLayout(false);
            } else if (mFlag == 1250) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                BaseUtils.setFilterText(mTvFilterCity, false);
                mTvType.setText(String.format("%s%s", getTimeText(), mProblemTypeName));
                showFilterLayout(false);
            } else if (mFlag == 149) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                BaseUtils.setFilterText(mTvFilterCity, false);
                mTvType.setText(String.format("%s%s", mDepName, getTimeText()));
                showFilterLayout(false);
            } else if (mFlag == 1260) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                BaseUtils.setFilterText(mTvFilterCity, false);
                mTvType.setText(String.format("%s%s", mDepName, getTimeText()));
                showFilterLayout(false);
            } else if (mFlag == 1280) {
                mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
                BaseUtils.setFilterText(mTvFilterCity, false);
                // Item sources 1, 2, 3 and 6 and item source types 2 to 4 map to fixed words; any
                // other value, item source type 1 included, adds an empty string. For example,
                // source 3 with type 1 shows only the hotline word followed by the time text.
                String typeName;
                if (mItemSource == 1) {
                    typeName = "企业提交";
                } else if (mItemSource == 2) {
                    typeName = "服务专员提交";
                } else if (mItemSource == 3) {
                    typeName = "12345热线";
                } else if (mItemSource == 6) {
                    typeName = "代为提交";
                } else {
                    typeName = "";
                }
                String endTypeName;
                if (mItemSourceType == 1) {
                    endTypeName = "";
                } else if (mItemSourceType == 2) {
                    endTypeName = "已办结";
                } else if (mItemSourceType == 3) {
                    endTypeName = "流转中";
                } else if (mItemSourceType == 4) {
                    endTypeName = "其他";
                } else {
                    endTypeName = "";
                }
                mTvType.setText(String.format("%s%s%s", typeName, endTypeName, getTimeText()));
                showFilterLayout(false);
            }
        }
    }

    /**
     * Builds the period shown in headers. mDateType is compared with the ids of the first two
     * entries of the home date filter list, giving the 7-day and 30-day labels. Otherwise, when
     * both days are set, equal days show one date and different days show start, 至, end; anything
     * else gives an empty string.
     */
    private String getTimeText() {
        String timeText;
        if (TextUtils.equals(mDateType, EspDataUtils.getHomeDateFilterList().get(0).getDictionaryId())) {
            timeText = "近7日";
        } else if (TextUtils.equals(mDateType, EspDataUtils.getHomeDateFilterList().get(1).getDictionaryId())) {
            timeText = "近30日";
        } else if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
            if (TextUtils.equals(mStartTime, mEndTime)) {
                timeText = mStartTime;
            } else {
                timeText = mStartTime + "至" + mEndTime;
            }
        } else {
            timeText = "";
        }
        return timeText;
    }

    /**
     * Shows or hides the whole filter bar. When shown, the city filter appears only if
     * SharedUtils.isEspGovCity() is true.
     */
    private void showFilterLayout(boolean isShow) {
        if (isShow) {
            mLlFilter.setVisibility(View.VISIBLE);
            if (SharedUtils.isEspGovCity()) {
                mLayoutFilterCity.setVisibility(View.VISIBLE);
            } else {
                mLayoutFilterCity.setVisibility(View.GONE);
            }
        } else {
            mLlFilter.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets mFlag and the empty mList. The code later mutates mList and calls
     * notifyDataSetChanged rather than passing a new list, and item clicks read ids back from
     * mList by position.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);
        mList = new ArrayList<>();
        mAdapter = new BlowWhistleListAdapter(mFlag);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Leaving through the top-bar icon returns RESULT_OK, the same as the back key.
        getTopbarView().leftIcon(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // Any search text change reloads page 1 without the loading indicator.
        mEtSearch.setOnEtContentListener(content -> requestData(true, false));
        mLayoutFilterCity.setOnClickListener(v -> {
            // 选择政府团队
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // Request code 1 is matched in onActivityResult, which reads the picked teams back
            // from the list extra.
            startActivityForResult(intent, SelectGovTeamActivity.class, 1);
        });
        mLayoutFilterDate.setOnClickListener(v -> {
            // 选择年份
            BaseUtils.setFilterText(mTvFilterDate, true);

            // The year picker goes up to the current year. Choosing the current year clears the
            // label, so requestData sends the empty label text as the year, and the total reads as
            // unfiltered if no other label has text. Dismissing the picker resets the label style.
            DateSelectUtils.selectDtEndCurrent(this, "yyyy", date -> {
                if (TextUtils.equals(date, DateSelectUtils.getCurrDate("yyyy"))) {
                    mTvFilterDate.setText(null);
                } else {
                    mTvFilterDate.setText(date);
                }
                requestData(true, true);
            }, obj -> BaseUtils.setFilterText(mTvFilterDate, false));
        });
        mLayoutFilterOther.setOnClickListener(v -> {
            // 显示其它筛选
            BaseUtils.setFilterText(mTvFilterOther, true);
            showOtherPopWindow();
        });
        // Pull-to-refresh reloads page 1 and load-more asks for the next page, both without the
        // loading indicator.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mList.get(position).getId());
            // Request code 0 opens the detail screen; an OK result from it reloads page 1 in
            // onActivityResult.
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 0);
        });
    }

    /**
     * 显示时间选择
     */
    private void showDatePopWindow() {
        // The date popup is built on the first call and reused. Picking an entry stores it for
        // ordering, sets or clears the label depending on whether its id is empty, and reloads
        // page 1.
        if (mDatePopWindow == null) {
            mDatePopWindow = new FilterTypeListPopWindow(this, EspDataUtils.getMatterFilterDateList(), typeModel -> {
                mTypeModelDate = typeModel;
                if (TextUtils.isEmpty(mTypeModelDate.getDictionaryId())) {
                    mTvFilterDate.setText(null);
                } else {
                    mTvFilterDate.setText(mTypeModelDate.getDictionaryName());
                }
                mDatePopWindow.dismiss();
                requestData(true, true);
            });
            mDatePopWindow.setOnDismissListener(() -> BaseUtils.setFilterText(mTvFilterDate, false));
        }
        mDatePopWindow.showAsDropDown(mLlFilter);
    }

    /**
     * 显示其它筛选
     */
    private void showOtherPopWindow() {
        // The other-filter popup is created on first open with the area, type and state lists held
        // at that moment, then reused. Applying it stores the chosen bean, clears the label when
        // the bean is null, and reloads page 1.
        if (mOtherPopWindow == null) {
            mOtherPopWindow = new MatterFilterOtherPopWindow(this, mAreaList, mTypeList, mStateList,
                    filterOtherBean -> {
                        mFilterOtherBean = filterOtherBean;
                        if (mFilterOtherBean == null) {
                            mTvFilterOther.setText(null);
                        } else {
                            mTvFilterOther.setText("筛选");
                        }
                        mOtherPopWindow.dismiss();
                        requestData(true, true);
                    });
            mOtherPopWindow.setOnDismissListener(() -> BaseUtils.setFilterText(mTvFilterOther, false));
        }

        // Conclude types are requested for flags 118 to 121, and those flags hand them to the
        // popup.
        if (mFlag >= 118 && mFlag <= 121) {
            mOtherPopWindow.setConcludeTypeList(mConcludeTypeList);
        }

        // The last applied filters are pushed back into the popup on every open, so it reopens
        // showing them.
        mOtherPopWindow.setFilterData(mFilterOtherBean);
        mOtherPopWindow.showAsDropDown(mLlFilter);
    }

    private void requestConcludeTypeList() {
        // The completeType key selects the conclude types; the answer arrives in
        // requestConcludeTypeListSuccess.
        mPresenter.requestConcludeTypeList("completeType");
    }

    @Override
    public void requestConcludeTypeListSuccess(List<ConcludeTypeListBean> list) {
        // The final list is cleared and refilled in place rather than replaced, because this same
        // instance is handed to the popup on each open. Null beans are skipped.
        mConcludeTypeList.clear();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (ConcludeTypeListBean bean : list) {
            if (bean == null) {
                continue;
            }
            TypeModel typeModel = new TypeModel(bean.getCode(), bean.getContent());
            mConcludeTypeList.add(typeModel);
        }
    }

    /**
     * Builds a query for one page of 10 rows, resetting to page 1 on refresh or bumping the page
     * first otherwise. Order matters: the flag-specific block runs last, so for flags 148 and 1250
     * the single passed problem type replaces any popup type list. In that block, setTimeFilter
     * also overwrites popup create or finish times, even with null.
     */
    private void requestData(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MatterDataFilterDTO dataFilterDTO = new MatterDataFilterDTO();
        dataFilterDTO.setPageNo(mPage);
        dataFilterDTO.setPageSize(10);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            dataFilterDTO.setKeyword(mEtSearch.getText());
        }
        // Source code 1 sends the user and team ids, with item type 2 when timed out and 1
        // otherwise. Source code 2 sends its item type, department and team ids, data type and
        // created-time range, which the popup's create dates below can still override. Other codes
        // send only mFlag as the data type.
        if (mSourceCode == 1) {
            dataFilterDTO.setThroughTeamId(mThroughTeamId);
            dataFilterDTO.setThroughUserId(mThroughUserId);
            if (mIsTimeOut) {
                dataFilterDTO.setThroughItemType(2);
            } else {
                dataFilterDTO.setThroughItemType(1);
            }
        } else if (mSourceCode == 2) {
            dataFilterDTO.setThroughItemType(mThroughItemType);
            dataFilterDTO.setOrgId(mDepId);
            dataFilterDTO.setThroughTeamId(mThroughTeamId);
            dataFilterDTO.setDataType(mFlag);
            setTimeFilter(dataFilterDTO, 1);
        } else {
            dataFilterDTO.setDataType(mFlag);
        }
        // Each selected team contributes its id; with no teams the id list is sent as null.
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            dataFilterDTO.setGovTeamIdList(null);
        } else {
            List<String> govTeamIdList = new ArrayList<>();
            for (GovTeamListBean bean : mGovTeamList) {
                govTeamIdList.add(bean.getId());
            }
            dataFilterDTO.setGovTeamIdList(govTeamIdList);
        }
        if (mTypeModelDate == null || TextUtils.isEmpty(mTypeModelDate.getDictionaryId())) {
            dataFilterDTO.setOrderBy("1");
        } else {
            dataFilterDTO.setOrderBy(mTypeModelDate.getDictionaryId());
        }
        // The year is taken from the label text, so a cleared label sends an empty year.
        dataFilterDTO.setYear(mTvFilterDate.getText().toString());
        if (mFilterOtherBean != null) {
            if (CollectionUtils.isNotEmpty(mFilterOtherBean.getAreaList())) {
                dataFilterDTO.setAreaCodeList(mFilterOtherBean.getAreaList());
            }
            if (CollectionUtils.isNotEmpty(mFilterOtherBean.getTypeList())) {
                dataFilterDTO.setProblemTypeIdList(mFilterOtherBean.getTypeList());
            }
            if (CollectionUtils.isNotEmpty(mFilterOtherBean.getConcludeTypeList())) {
                dataFilterDTO.setCompleteTypeIdList(mFilterOtherBean.getConcludeTypeList());
            }
            dataFilterDTO.setIsReturnVisit(mFilterOtherBean.getIsValue());
            if (CollectionUtils.isNotEmpty(mFilterOtherBean.getEvaluateList())) {
                // Only the first evaluation choice is sent.
                dataFilterDTO.setReturnVisitResult(mFilterOtherBean.getEvaluateList().get(0));
            }
            dataFilterDTO.setIsHistoryProblem(mFilterOtherBean.getHistoryProblem());
            dataFilterDTO.setIsEntryServiceResult(mFilterOtherBean.getServiceResult());
            if (!TextUtils.isEmpty(mFilterOtherBean.getCreateStartDate())) {
                // Popup dates are parsed with the yyyy/MM/dd pattern, unlike the yyyy-MM-dd intent
                // days handled in setTimeFilter.
                dataFilterDTO.setBeginCreateTime(DateSelectUtils.timeToStamp(mFilterOtherBean.getCreateStartDate(), "yyyy/MM/dd"));
            }
            if (!TextUtils.isEmpty(mFilterOtherBean.getCreateEndDate())) {
                dataFilterDTO.setEndCreateTime(DateSelectUtils.timeToStamp(mFilterOtherBean.getCreateEndDate(), "yyyy/MM/dd"));
            }
            if (!TextUtils.isEmpty(mFilterOtherBean.getFinishStartDate())) {
                dataFilterDTO.setBeginFinishTime(DateSelectUtils.timeToStamp(mFilterOtherBean.getFinishStartDate(), "yyyy/MM/dd"));
            }
            if (!TextUtils.isEmpty(mFilterOtherBean.getFinishEndDate())) {
                dataFilterDTO.setEndFinishTime(DateSelectUtils.timeToStamp(mFilterOtherBean.getFinishEndDate(), "yyyy/MM/dd"));
            }
            if (CollectionUtils.isNotEmpty(mFilterOtherBean.getStateList())) {
                dataFilterDTO.setItemStatusList(mFilterOtherBean.getStateList());
            }
        }
        // Flags 1240, 1260 and 149 add the department id. Flag 1260 filters on finish time, 135 to
        // 137 on transfer time, and 1250, 148, 149 and 1280 on create time.
        if (mFlag == 1240) {
            dataFilterDTO.setOrgId(mDepId);
        } else if (mFlag == 1250) {
            setTimeFilter(dataFilterDTO, 1);
            List<String> questionTypeIdList = new ArrayList<>();
            questionTypeIdList.add(mProblemTypeId);
            dataFilterDTO.setProblemTypeIdList(questionTypeIdList);
        } else if (mFlag == 148) {
            setTimeFilter(dataFilterDTO, 1);
            List<String> questionTypeIdList = new ArrayList<>();
            questionTypeIdList.add(mProblemTypeId);
            dataFilterDTO.setProblemTypeIdList(questionTypeIdList);
        } else if (mFlag == 1260) {
            dataFilterDTO.setOrgId(mDepId);
            setTimeFilter(dataFilterDTO, 2);
        } else if (mFlag == 149) {
            dataFilterDTO.setOrgId(mDepId);
            setTimeFilter(dataFilterDTO, 1);
        } else if (mFlag == 1280) {
            dataFilterDTO.setItemSource(mItemSource);
            dataFilterDTO.setItemSourceType(mItemSourceType);
            setTimeFilter(dataFilterDTO, 1);
        } else if (mFlag == 135 || mFlag == 136 || mFlag == 137) {
            setTimeFilter(dataFilterDTO, 3);
        }
        mPresenter.requestMatterData(dataFilterDTO, mRefreshLayout, isShowLoading);
    }

    /**
     * Copies the time flag and day range from the intent into the query. Mode 1 writes create
     * times, 2 finish times and 3 transfer times; any other value writes only the time flag. A
     * start day is stamped at 00:00 and an end day at 23:59 with the yyyy-MM-dd HH:mm pattern, and
     * a missing day leaves its bound null.
     */
    private void setTimeFilter(MatterDataFilterDTO dataFilterDTO, int flag) {
        if (TextUtils.isEmpty(mDateType)) {
            dataFilterDTO.setTimeFlag(null);
        } else {
            dataFilterDTO.setTimeFlag(mDateType);
        }

        Long startTime = null;
        Long endTime = null;
        if (!TextUtils.isEmpty(mStartTime)) {
            startTime = DateSelectUtils.timeToStamp(mStartTime + " 00:00", "yyyy-MM-dd HH:mm");
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            endTime = DateSelectUtils.timeToStamp(mEndTime + " 23:59", "yyyy-MM-dd HH:mm");
        }
        if (flag == 1) {
            dataFilterDTO.setBeginCreateTime(startTime);
            dataFilterDTO.setEndCreateTime(endTime);
        } else if (flag == 2) {
            dataFilterDTO.setBeginFinishTime(startTime);
            dataFilterDTO.setEndFinishTime(endTime);
        } else if (flag == 3) {
            dataFilterDTO.setBeginTransferTime(startTime);
            dataFilterDTO.setEndTransferTime(endTime);
        }
    }

    @Override
    public void requestMatterTypeData(List<MatterTypeData> list) {
        // Problem types become id and name options in a fresh list, left empty when the answer is
        // empty.
        mTypeList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (MatterTypeData data : list) {
            TypeModel typeModel = new TypeModel(data.getId(), data.getProblemName());
            mTypeList.add(typeModel);
        }
    }

    @Override
    public void requestAreaDataSuccess(List<MatterAreaData> list) {
        // Areas become id and name options in a fresh list, left empty when the answer is empty.
        mAreaList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (MatterAreaData data : list) {
            TypeModel typeModel = new TypeModel(data.getId(), data.getName());
            mAreaList.add(typeModel);
        }
    }

    @Override
    public void requestMatterDataSuccess(HomeDownMatterListVO homeDownMatterListVO) {
        // Page 1 replaces the rows and later pages append. Load-more is switched off and turned
        // back on only while mPage is below the reported page count, so page 3 of 3 leaves it off.
        if (mPage == 1) {
            mList.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (homeDownMatterListVO != null) {
            // The total reads as filtered whenever the city, year or other label has text,
            // including a city label filled from teams passed in the intent.
            if (TextUtils.isEmpty(mTvFilterCity.getText().toString()) && TextUtils.isEmpty(mTvFilterDate.getText().toString())
                    && TextUtils.isEmpty(mTvFilterOther.getText().toString())) {
                mTvTotal.setText("共" + homeDownMatterListVO.getTotal() + "项");
            } else {
                mTvTotal.setText("筛选后共" + homeDownMatterListVO.getTotal() + "项");
            }
            if (CollectionUtils.isNotEmpty(homeDownMatterListVO.getList())) {
                mList.addAll(homeDownMatterListVO.getList());
            }
            if (mPage < homeDownMatterListVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestMatterDataFailure() {
        // A failed first page turns load-more off until page 1 loads, so no later page is added
        // to the rows already shown.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page steps mPage back, so the next load-more asks for it again; a failed
        // page 3 leaves mPage at 2.
        mPage -= 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored, whichever request code it carries.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            requestData(true, true);
        } else if (requestCode == 1) {
            // Request code 1 takes the new team list, refreshes the city label and its style, and
            // reloads page 1.
            mGovTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            mTvFilterCity.setText(getTeamListTitle(mGovTeamList));
            BaseUtils.setFilterText(mTvFilterCity, false);
            requestData(true, true);
        }
    }

    /**
     * Joins non-empty team names with 、 and trims the trailing separator, so names A and B give
     * A、B. Null or nameless entries are skipped, and an empty result returns an empty string.
     */
    private String getTeamListTitle(List<GovTeamListBean> teamList) {
        if (CollectionUtils.isEmpty(teamList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (GovTeamListBean bean : teamList) {
            if (bean == null || TextUtils.isEmpty(bean.getTeamName())) {
                continue;
            }
            sb.append(bean.getTeamName());
            sb.append("、");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK and consumes the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
