/*
 * Fragment that shows a dashboard of data modules for a chosen scope (my team, myself, or a custom
 * set of users) and a chosen day or date range. Start-up sets today as the single day, builds the
 * scope options through queryMyTeamSuccess and asks the presenter for the module layout.
 * requestHomeNumCenterSuccess turns that layout into adapter rows, then sends one finance request
 * and one OA request per remaining module, and their callbacks fill in or drop rows through
 * notifyAdapterList. The fields selectStatus, mSelectCheckScope, dayTime, startTime and endTime
 * hold the shared filter state: the two picker screens write them in onActivityResult, and every
 * request and every detail jump reads them. A non-empty dayTime always takes precedence over the
 * start/end range.
 */
package com.brarerix.common.data_home.data_num_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.FinanceBook;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_num_center.adapter.NumCenterDataCenterAdapter;
import com.brarerix.common.data_home.meeting.mine.MineMeetingDataActivity;
import com.brarerix.common.data_home.meeting.team.TeamMeetingDataActivity;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.data_home.report.team.TeamReportActivity;
import com.brarerix.common.data_home.selectcheckscope.SelectCheckScopeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.data_num_center.DataNumCenterDTO;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述：数据中心-数字中心
 */
public class NumCenterDataFragment extends BaseMVPFragment<NumCenterDataContract.View, NumCenterDataPresenter> implements NumCenterDataContract.View, View.OnClickListener {
    private TextView mTvScope, mTvTime;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    //选中了哪个类型0：我管理的团队，1：自己，2：自定义
    private int selectStatus = 0;
    /**
     * Last non-null response from requestHomeNumCenterSuccess; the rows for modules 1 to 4 take
     * their data straight from it.
     */
    private WorkLatestNumCenterDataCenterVO mNumCenterDataCenterBean;
    //选中的时间
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Selected single day as yyyy-MM-dd. Wherever the dates are read, a non-empty value here wins
     * over startTime and endTime.
     */
    private String dayTime;
    /**
     * Range bounds, used only while dayTime is empty. onActivityResult collapses a range whose two
     * ends are equal into dayTime and sets both of these to null.
     */
    private String startTime;
    private String endTime;
    //筛选数据
    private SelectCheckScope mSelectCheckScope;
    /**
     * Label of the custom scope, taken from the picker's name extra and sent back to the picker as
     * its title.
     */
    private String mSelectUserText;
    /**
     * Scope options sent to SelectCheckScopeActivity as JSON. queryMyTeamSuccess rebuilds it, and
     * onActivityResult updates the selection flags and user ids of its entries in place.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    private NumCenterDataCenterAdapter mAdapter;
    /**
     * Rows behind mAdapter. requestHomeNumCenterSuccess clears and refills it, and the result
     * callbacks fill in or remove rows through notifyAdapterList.
     */
    private List<NumCenterDataCenterAdapterBean> mAdapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_data_num_center;
    }

    @Override
    protected void initView(View view) {
        mTvScope = view.findViewById(R.id.tv_limit_title);
        mTvTime = view.findViewById(R.id.tv_date);
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        // Registering here is what lets getEventBusData receive the refresh and module-edit
        // events.
        EventBus.getDefault().register(this);
        // The default filter is today as a single day: dayTime drives the requests, the label
        // shows MM/dd, and selectTimeParam seeds the time picker.
        dayTime = BaseUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        mTvTime.setText(BaseUtils.dateToString(System.currentTimeMillis(), "MM/dd"));
        selectTimeParam.setDayTime(DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        // Stored in the bean that SelectTimeActivity receives when the time label is tapped.
        selectTimeParam.setTopIndex(1);

        SelectCheckScope mSelectCheckScope = new SelectCheckScope();
        mSelectCheckScope.setContent("仅看本人");
        mSelectCheckScope.setSelectStatus(1);
        listData.add(mSelectCheckScope);
        // The second callback argument indexes into the income or expenditure list of the tapped
        // row's finance data. Only rows with module id 6 or 7 react; taps on any other row do
        // nothing here.
        mAdapter = new NumCenterDataCenterAdapter(mAdapterList, (itemPosition, currentPosition) -> {
            if (mAdapterList.get(itemPosition).getModuleId() == 6) {
                FinanceDate.IncomeListBean incomeListBean = mAdapterList.get(itemPosition).getSynTheSizeBean().getIncomeList().get(currentPosition);
                jumpToPesIncomeDataDetail(incomeListBean);
            } else if (mAdapterList.get(itemPosition).getModuleId() == 7) {
                FinanceDate.IncomeListBean incomeListBean = mAdapterList.get(itemPosition).getSynTheSizeBean().getExpenditureList().get(currentPosition);
                jumpToPesOutDataDetail(incomeListBean);
            }
        });
        // The empty view covers the case where mAdapterList has no rows, for example when every
        // module is dropped.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(),false,"暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRvList));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);

        // A disabled view delivers no clicks, so the scope branch of onClick is not reached while
        // this stays false.
        mTvScope.setEnabled(false);
        // A one-element list holding an empty string is non-empty, so queryMyTeamSuccess takes its
        // team branch. listData becomes [我管理的团队, 仅看本人, 自定义], selectStatus becomes 0, and the first
        // layout request goes out.
        List<String> list = new ArrayList<>();
        list.add("");
        queryMyTeamSuccess(list);
    }


    @Override
    protected void initListener() {
        mTvScope.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        // Pull-to-refresh reloads only the module layout. The finance and OA requests then follow
        // from its success callback.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestNumCenterDataCenter());
        // Only attendance (8), report (9) and meeting (12) rows open a detail screen on a row tap.
        // Finance rows 6 and 7 respond per entry through the adapter callback set in initData.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int moduleId = mAdapter.getData().get(position).getModuleId();
            if (moduleId == 8) {
                jumpToOaAttendanceDetail();
            } else if (moduleId == 9) {
                jumpToOaReportDetail();
            } else if (moduleId == 12) {
                jumpToOaMeetingDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Request code 0 is the scope picker and 1 is the time picker; onActivityResult switches
        // on these same codes.
        if (v.getId() == mTvScope.getId()) {//切换团队
            Intent intent = new Intent();
            intent.putExtra("title", mSelectUserText);
            // The options travel as a JSON string, so the picker receives the current selection
            // flags and user ids.
            intent.putExtra("list", GsonUtils.toString(listData));
            startActivityForResult(intent, SelectCheckScopeActivity.class, 0);
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (v.getId() == mTvTime.getId()) {//切换时间
            Intent intent = new Intent();
            // The current time selection goes out under the key "bean", the same key
            // onActivityResult reads the new EventBusParam from.
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // REFRESH_DATA_FRAGMENT restarts from the team query. A module edit keeps the current
        // scope and dates and only reloads the layout.
        if (mode.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT) {
            mPresenter.queryMyTeam();
        } else if (mode.getEventBusType() == EventBusType.EDIT_DATA_NUM_CENTER_SUCCESS) {//添加模块成功的回调方法
            requestNumCenterDataCenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns before the reload at the end, so a cancelled
        // picker leaves the filters and rows untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                mSelectCheckScope = (SelectCheckScope) data.getParcelableExtra("bean");
                // The returned scope is matched to listData by selectStatus. The matching entry
                // takes the chosen user ids and key indexes and is marked selected; every other
                // entry is deselected and its user ids are emptied, so listData shows this choice
                // the next time the picker opens.
                for (SelectCheckScope check : listData) {
                    if (mSelectCheckScope.getSelectStatus() != check.getSelectStatus()) {
                        check.setSelect(false);
                        check.setSelectUserIds(new ArrayList<>());
                    } else {
                        check.setSelectUserIds(mSelectCheckScope.getSelectUserIds());
                        check.setSelectKeyIndexList(mSelectCheckScope.getSelectKeyIndexList());
                        check.setSelect(true);
                    }
                }
                selectStatus = mSelectCheckScope.getSelectStatus();
                // Label per scope: team uses the option text, self shows the logged-in user's
                // name, and custom shows the returned name, which is also kept as the picker
                // title.
                if (selectStatus == 0) {
                    mTvScope.setText(mSelectCheckScope.getContent());
                } else if (selectStatus == 1) {
                    mTvScope.setText(SharedUtils.getUserName());
                } else if (selectStatus == 2) {
                    mSelectUserText = data.getStringExtra("name");
                    mTvScope.setText(mSelectUserText);
                }
                break;
            case 1:
                //时间筛选条件
                selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
                dayTime = selectTimeParam.getDayTime();
                startTime = selectTimeParam.getStartTime();
                endTime = selectTimeParam.getEndTime();
                String timeShow;
                // Worked cases: a picked day shows dayTime as MM/dd. A range whose start equals
                // its end is turned into that single day and its bounds are set to null, so all
                // later code takes the dayTime path. A true range shows start and end as MM/dd
                // joined by "-" and leaves dayTime empty.
                if(!TextUtils.isEmpty(dayTime)){
                    timeShow = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
                }else{
                    if (TextUtils.equals(startTime, endTime)) {
                        timeShow = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                        dayTime = startTime;
                        startTime = null;
                        endTime = null;
                    }else{
                        timeShow = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") +
                                "-" +
                                DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    }
                }
                mTvTime.setText(timeShow);
                break;
        }
        // Runs for either request code once the result is OK, and reloads with the filters just
        // written.
        requestNumCenterDataCenter();
    }

    @Override
    public void queryMyTeamSuccess(List<String> ids) {
        // The scope list is rebuilt from the 仅看本人 entry on every call.
        listData.clear();
        SelectCheckScope selfScope = new SelectCheckScope();
        selfScope.setContent("仅看本人");
        selfScope.setSelectStatus(1);
        listData.add(selfScope);
        // A non-empty id list offers team, self and custom, with team selected; an empty or null
        // list offers and selects only self.
        if (CollectionUtils.isNotEmpty(ids)) {
            SelectCheckScope mSelectCheckScope = new SelectCheckScope();
            mSelectCheckScope.setContent("我管理的团队");
            mSelectCheckScope.setSelectStatus(0);
            // Team goes to index 0 so that listData.get(0) below marks it selected, and 自定义 goes
            // to the end. The list is rebuilt above, so each call inserts both entries once.
            listData.add(0, mSelectCheckScope);

            SelectCheckScope mSelectCheckScope1 = new SelectCheckScope();
            mSelectCheckScope1.setContent("自定义");
            mSelectCheckScope1.setSelectStatus(2);
            listData.add(mSelectCheckScope1);

            // Makes the team option the active scope. The local variable has the same name as the
            // field, so "this." is needed to reach the field.
            this.mSelectCheckScope = mSelectCheckScope;
            selectStatus = mSelectCheckScope.getSelectStatus();
            mTvScope.setText(mSelectCheckScope.getContent());
        } else {
            // With no team, listData holds only the self entry, so index 0 is self and the label
            // shows the user's name.
            mSelectCheckScope = listData.get(0);
            selectStatus = mSelectCheckScope.getSelectStatus();
            mTvScope.setText(SharedUtils.getUserName());

        }
        // Index 0 is the option made active just above, so the flag in listData matches
        // selectStatus.
        listData.get(0).setSelect(true);
        requestNumCenterDataCenter();
    }

    /**
     * Only the date window goes into this request: dayTime as both begin and end, or the range
     * bounds when dayTime is empty. Scope enters later through requestOaData and the jump methods.
     */
    private void requestNumCenterDataCenter() {
        DataNumCenterDTO dto = new DataNumCenterDTO();
        if (!TextUtils.isEmpty(dayTime)) {
            dto.setBegin(dayTime);
            dto.setEnd(dayTime);
        } else {
            dto.setBegin(startTime);
            dto.setEnd(endTime);
        }

        // The answer comes back through requestHomeNumCenterSuccess.
        mPresenter.requestHomeNumCenter(dto);
    }

    @Override
    public void requestHomeNumCenterSuccess(WorkLatestNumCenterDataCenterVO numCenterDataCenterBean) {
        // The refresh spinner is stopped before the null check, so it stops even for a null
        // response, which also leaves the previous rows in place.
        mRefreshLayout.finishRefresh();
        if (numCenterDataCenterBean == null) {
            return;
        }
        this.mNumCenterDataCenterBean = numCenterDataCenterBean;
        List<EditDataListBean> customModules = mNumCenterDataCenterBean.getCustomModules();
        // Rows are rebuilt in the order of customModules. moduleIds records every listed id,
        // visible or not, and later decides which extra rows are added and which follow-up
        // requests are sent.
        mAdapterList.clear();
        List<Integer> moduleIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(customModules)) {
            for (EditDataListBean bean : customModules) {
                moduleIds.add(bean.getModuleId());
                NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
                // Modules 1 to 4 carry their data in this response, so they are added only when
                // visible is 1 and their data is present. Modules 5 to 13 are added as empty
                // placeholders that notifyAdapterList later fills or removes.
                switch (bean.getModuleId()) {
                    case 1:
                        if (mNumCenterDataCenterBean.getMarketTarget() != null && bean.getVisible() == 1) {
                            adapterBean.setModuleId(1);
                            adapterBean.setModuleTitle("销售业绩");
                            adapterBean.setMarketTarget(mNumCenterDataCenterBean.getMarketTarget());
                            mAdapterList.add(adapterBean);
                        }
                        break;
                    case 2:
                        if (CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getSalesPerformance()) && bean.getVisible() == 1) {
                            adapterBean.setModuleId(2);
                            adapterBean.setModuleTitle("财务收支");
                            adapterBean.setSalesPerformance(mNumCenterDataCenterBean.getSalesPerformance());
                            mAdapterList.add(adapterBean);
                        }
                        break;
                    case 3:
                        if (mNumCenterDataCenterBean.getPlanInfo() != null && CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getPlanInfo().getDetail()) && bean.getVisible() == 1) {
                            adapterBean.setModuleId(3);
                            adapterBean.setModuleTitle("计划情况");
                            adapterBean.setPlanInfo(mNumCenterDataCenterBean.getPlanInfo());
                            mAdapterList.add(adapterBean);
                        }
                        break;
                    case 4:
                        if (mNumCenterDataCenterBean.getTaskInfo() != null && mNumCenterDataCenterBean.getTaskInfo().getChart() != null && CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getTaskInfo().getChart().getLineAbscissaList()) && bean.getVisible() == 1) {
                            adapterBean.setModuleId(4);
                            adapterBean.setModuleTitle("任务情况");
                            adapterBean.setTaskInfo(mNumCenterDataCenterBean.getTaskInfo());
                            mAdapterList.add(adapterBean);
                        }
                        break;
                    case 5:
                        adapterBean.setModuleId(5);
                        adapterBean.setModuleTitle("财务收支");
                        mAdapterList.add(adapterBean);
                        break;
                    case 6:
                        adapterBean.setModuleId(6);
                        adapterBean.setModuleTitle("收入");
                        mAdapterList.add(adapterBean);
                        break;
                    case 7:
                        adapterBean.setModuleId(7);
                        adapterBean.setModuleTitle("支出");
                        mAdapterList.add(adapterBean);
                        break;
                    case 8:
                        adapterBean.setModuleId(8);
                        adapterBean.setModuleTitle("考勤");
                        mAdapterList.add(adapterBean);
                        break;
                    case 9:
                        adapterBean.setModuleId(9);
                        adapterBean.setModuleTitle("汇报");
                        mAdapterList.add(adapterBean);
                        break;
                    case 10:
                        adapterBean.setModuleId(10);
                        adapterBean.setModuleTitle("计划");
                        mAdapterList.add(adapterBean);
                        break;
                    case 11:
                        adapterBean.setModuleId(11);
                        adapterBean.setModuleTitle("任务");
                        mAdapterList.add(adapterBean);
                        break;
                    case 12:
                        adapterBean.setModuleId(12);
                        adapterBean.setModuleTitle("会议");
                        mAdapterList.add(adapterBean);
                        break;
                    case 13:
                        adapterBean.setModuleId(13);
                        adapterBean.setModuleTitle("审批");
                        mAdapterList.add(adapterBean);
                        break;
                }
            }
        }

        // Modules 1 to 4 that have data but are missing from customModules are appended after the
        // listed rows, without a title. A listed module with visible other than 1 is in moduleIds,
        // so it appears neither above nor here. Example: customModules [3 with visible 0, 8] with
        // market target and plan data present gives rows 8 then 1, and the plan stays hidden.
        if (mNumCenterDataCenterBean.getMarketTarget() != null && !moduleIds.contains(1)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(1);
            adapterBean.setMarketTarget(mNumCenterDataCenterBean.getMarketTarget());
            mAdapterList.add(adapterBean);
        }
        if (CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getSalesPerformance()) && !moduleIds.contains(2)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(2);
            adapterBean.setSalesPerformance(mNumCenterDataCenterBean.getSalesPerformance());
            mAdapterList.add(adapterBean);
        }

        if (mNumCenterDataCenterBean.getPlanInfo() != null && CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getPlanInfo().getDetail()) && !moduleIds.contains(3)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(3);
            adapterBean.setPlanInfo(mNumCenterDataCenterBean.getPlanInfo());
            mAdapterList.add(adapterBean);
        }
        if (mNumCenterDataCenterBean.getTaskInfo() != null && mNumCenterDataCenterBean.getTaskInfo().getChart() != null &&
                CollectionUtils.isNotEmpty(mNumCenterDataCenterBean.getTaskInfo().getChart().getLineAbscissaList()) && !moduleIds.contains(4)) {
            NumCenterDataCenterAdapterBean adapterBean = new NumCenterDataCenterAdapterBean();
            adapterBean.setModuleId(4);
            adapterBean.setTaskInfo(mNumCenterDataCenterBean.getTaskInfo());
            mAdapterList.add(adapterBean);
        }

        // The placeholder rows show now. Each one is updated with notifyItemChanged or removed
        // when its own request answers.
        mAdapter.notifyDataSetChanged();

        // A single finance request serves modules 5, 6 and 7 together.
        boolean isHavePesData = moduleIds.contains(5) || moduleIds.contains(6) || moduleIds.contains(7);
        if (isHavePesData) {
            requestPesData();
        }
        // Every other listed id, 8 to 13 or any id not handled above, gets its own OA request,
        // once for each time it appears in customModules.
        for (int moduleId : moduleIds) {
            if (moduleId != 1 && moduleId != 2 && moduleId != 3 && moduleId != 4 && moduleId != 5 && moduleId != 6 && moduleId != 7) {
                requestOaData(moduleId);
            }
        }
    }

    private void requestPesData() {
        // Uses the same date rule as the layout request: a single day is sent as both bounds.
        if (!TextUtils.isEmpty(dayTime)) {
            mPresenter.requestPesData(dayTime, dayTime);
        } else {
            mPresenter.requestPesData(startTime, endTime);
        }
    }


    private void requestOaData(int moduleId) {
        WorkDataParams mParams = new WorkDataParams();
        mParams.setUserId(SharedUtils.getUserId());
        mParams.setCompanyId(SharedUtils.getCompanyId());

        // Scope maps to the type string: 0 gives myTeam, 1 gives oneself, and 2 gives userIds plus
        // the selected ids parsed to Long. No type is set for any other value.
        if (selectStatus == 0) {
            mParams.setType("myTeam");
        } else if (selectStatus == 1) {
            mParams.setType("oneself");
        } else if (selectStatus == 2) {
            mParams.setType("userIds");
            List<Long> userId = new ArrayList<>();
            // An empty selection sends an empty array. A non-numeric id makes Long.parseLong throw
            // NumberFormatException.
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                for (String id : mSelectCheckScope.getSelectUserIds()) {
                    userId.add(Long.parseLong(id));
                }
            }
            mParams.setUserIdArray(userId);
        }

        // Exactly one date form is sent: date for a single day with start and end set to null, or
        // start and end with date set to null.
        if (!TextUtils.isEmpty(dayTime)) {
            mParams.setStartDate(null);
            mParams.setEndDate(null);
            mParams.setDate(dayTime);
        } else {
            mParams.setStartDate(startTime);
            mParams.setEndDate(endTime);
            mParams.setDate(null);
        }

        // The success callbacks below pass their results to notifyAdapterList under fixed ids 8 to
        // 13, which match the row module ids.
        mPresenter.requestOaData(mParams, moduleId);
    }


    @Override
    public void requestPesDataSuccess(FinanceDate bean) {
        mRefreshLayout.finishRefresh();
        // Module id 0 tells notifyAdapterList that this is finance data, spread over rows 5, 6 and
        // 7.
        notifyAdapterList(0, bean, null);
    }

    @Override
    public void requestOaAttendanceSuccess(List<WorkDataResult> resultList) {
        // Each OA callback stops the spinner and hands its list to the row with its fixed id:
        // attendance 8, report 9, plan 10, task 11, meeting 12, approval 13.
        mRefreshLayout.finishRefresh();
        notifyAdapterList(8, null, resultList);
    }

    @Override
    public void requestOaReportSuccess(List<WorkDataResult> resultList) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(9, null, resultList);
    }

    @Override
    public void requestOaPlanSuccess(List<WorkDataResult> resultList) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(10, null, resultList);
    }

    @Override
    public void requestOaTaskSuccess(List<WorkDataResult> resultList) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(11, null, resultList);
    }

    @Override
    public void requestOaMeetingSuccess(List<WorkDataResult> resultList) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(12, null, resultList);
    }

    @Override
    public void requestOaApproveSuccess(List<WorkDataResult> resultList) {
        mRefreshLayout.finishRefresh();
        notifyAdapterList(13, null, resultList);
    }

    /**
     * synchronized makes calls on this fragment instance run one at a time. For finance (moduleId
     * 0) every row with id 5, 6 or 7 is checked. For an OA id, only the first row with that id is
     * updated, and then the loop stops.
     */
    private synchronized void notifyAdapterList(int moduleId, FinanceDate fiananceBook, List<WorkDataResult> resultList) {
        for (int i = 0; i < mAdapterList.size(); i++) {
            NumCenterDataCenterAdapterBean bean = mAdapterList.get(i);
            int itemId = bean.getModuleId();
            //财务收入支出
            if (itemId == 5 && moduleId == 0) {
                // Row 5 needs financeList, row 6 incomeList and row 7 expenditureList. A null
                // result or an empty list removes the row, and i is stepped back so the same index
                // is read again on the next pass.
                if (fiananceBook == null || CollectionUtils.isEmpty(fiananceBook.getFinanceList())) {
                    mAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(fiananceBook);
                    mAdapter.notifyItemChanged(i);
                }
            }
            //财务收入
            else if (itemId == 6 && moduleId == 0) {
                if (fiananceBook == null || CollectionUtils.isEmpty(fiananceBook.getIncomeList())) {
                    mAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(fiananceBook);
                    mAdapter.notifyItemChanged(i);
                }
            }
            //财务支出
            else if (itemId == 7 && moduleId == 0) {
                if (fiananceBook == null || CollectionUtils.isEmpty(fiananceBook.getExpenditureList())) {
                    mAdapter.remove(i);
                    i--;
                } else {
                    bean.setSynTheSizeBean(fiananceBook);
                    mAdapter.notifyItemChanged(i);
                }
            } else if (moduleId == itemId) {
                // An empty or null OA result removes the row. No index adjustment is needed
                // because the break ends the loop right after.
                if (CollectionUtils.isEmpty(resultList)) {
                    mAdapter.remove(i);
                } else {
                    bean.setOaResultList(resultList);
                    mAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * 财务收入跳转
     */
    private void jumpToPesIncomeDataDetail(FinanceDate.IncomeListBean model) {
        // A single day gives start and end both equal to dayTime; otherwise the range bounds are
        // used.
        String start;
        if (TextUtils.isEmpty(dayTime)) {
            start = startTime;
        } else {
            start = dayTime;
        }
        String end;
        if (TextUtils.isEmpty(dayTime)) {
            end = endTime;
        } else {
            end = dayTime;
        }
        // userIds stays null for team scope, holds only the logged-in user for self, and is the
        // selected ids for custom. Every branch also sends selectStatus as flag.
        ArrayList<String> userIds = null;
        if (selectStatus == 1) {
            userIds = new ArrayList<>();
            userIds.add(SharedUtils.getUserId());
        } else if (selectStatus == 2) {
            userIds = mSelectCheckScope.getSelectUserIds();
        }
        try {
            //订单
            if (model.getRunInHoleType() == FinanceBook.income_dingdanjine) {
                Intent intent = new Intent();
                intent.putExtra("title", "订单金额");
                intent.putExtra("source_code", 5);
                intent.putExtra("start_time", start);
                intent.putExtra("end_time", end);
                intent.putExtra("flag", selectStatus);
                intent.putExtra("department_user_list", userIds);
                startActivity(intent, ModuleSelect.toOrderRecordActivity());
            }
            //回款
            else if (model.getRunInHoleType() == FinanceBook.income_huikuanjine) {
                Intent intent = new Intent();
                intent.putExtra("title", "回款金额");
                intent.putExtra("source_code", 3);
                intent.putExtra("start_time", start);
                intent.putExtra("end_time", end);
                intent.putExtra("flag", selectStatus);
                intent.putExtra("department_user_list", userIds);
                startActivity(intent, ModuleSelect.toReturnMoneyRecordActivity());
            }
            //退款
            else if (model.getRunInHoleType() == FinanceBook.income_tuikuanjine) {
                Intent intent = new Intent();
                intent.putExtra("startmDate", start);
                intent.putExtra("endmDate", end);
                intent.putExtra("runInHoleType", model.getRunInHoleType());
                intent.putExtra("approvalTypeId", "1565750481980172");
                intent.putExtra("approvalTypeName", "退款订单");
                intent.putExtra("flag", selectStatus);
                intent.putExtra("department_user_list", userIds);
                startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
            }
            //待回款
            else if (model.getRunInHoleType() == FinanceBook.income_daihuikuanjine) {
                Intent intent = new Intent();
                intent.putExtra("title", "待回款金额");
                intent.putExtra("source_code", 1);
                intent.putExtra("start_time", start);
                intent.putExtra("end_time", end);
                intent.putExtra("flag", selectStatus);
                intent.putExtra("department_user_list", userIds);
                startActivity(intent, ModuleSelect.toPendingPaymentRecordActivity());
            }
            //超期待回款
            else if (model.getRunInHoleType() == FinanceBook.income_chaoqidaihuikuan) {
                Intent intent = new Intent();
                intent.putExtra("title", "超期待回款");
                intent.putExtra("source_code", 2);

                intent.putExtra("start_time", start);
                intent.putExtra("end_time", end);
                intent.putExtra("flag", selectStatus);
                intent.putExtra("department_user_list", userIds);
                startActivity(intent, ModuleSelect.toPendingPaymentRecordActivity());
            }

        } catch (Exception e) {
        }
    }


    /**
     * 财务支出跳转
     */
    private void jumpToPesOutDataDetail(FinanceDate.IncomeListBean model) {
        Intent intent = new Intent();
        // Dates use the keys startmDate and endmDate here, unlike the start_time and end_time keys
        // of the record screens.
        if (!TextUtils.isEmpty(dayTime)) {
            intent.putExtra("startmDate", dayTime);
            intent.putExtra("endmDate", dayTime);
        } else {
            intent.putExtra("startmDate", startTime);
            intent.putExtra("endmDate", endTime);
        }
        // flag follows selectStatus, but any status other than 0 or 1 is sent as 2 with the
        // selected ids. Self sends a one-element list holding the user id, and team sends no list.
        if (selectStatus == 0) {
            intent.putExtra("flag", 0);
        } else if (selectStatus == 1) {
            intent.putExtra("flag", 1);
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(SharedUtils.getUserId());
            intent.putExtra("department_user_list", userIds);
        } else {
            intent.putExtra("flag", 2);
            intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
        }
        intent.putExtra("runInHoleType", model.getRunInHoleType());

        try {
            //费用申请
            if (model.getRunInHoleType() == FinanceBook.outcome_kehufeiyong) {
                intent.putExtra("approvalTypeId", "1565750481980173");
                intent.putExtra("approvalTypeName", "费用申请");
            }
            //费用报销
            else if (model.getRunInHoleType() == FinanceBook.outcome_feiyongbaoxiao) {
                intent.putExtra("approvalTypeId", "1565750481980175");
                intent.putExtra("approvalTypeName", "费用报销");
            }
            //其它报销
            else if (model.getRunInHoleType() == FinanceBook.outcome_qitabaoxiao) {
                intent.putExtra("approvalTypeId", "1565750481980173");
                intent.putExtra("approvalTypeName", "报销排名");
                startActivity(intent, ModuleSelect.selectDataApprovalFinanceRankActivity());
                return;
            }
            //采购
            else if (model.getRunInHoleType() == FinanceBook.outcome_caigou) {
                intent.putExtra("approvalTypeId", "1565750481590522");
                intent.putExtra("approvalTypeName", "采购");
            }

            //付款
            else if (model.getRunInHoleType() == FinanceBook.outcome_fukuan) {
                intent.putExtra("approvalTypeId", "1565750481960533");
                intent.putExtra("approvalTypeName", "付款");
            }

            //发薪
            else if (model.getRunInHoleType() == FinanceBook.outcome_faxin) {
                intent.putExtra("approvalTypeId", "1565750481980171");
                intent.putExtra("approvalTypeName", "发薪");
            }

            startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
        } catch (Exception e) {
        }
    }

    /**
     * 考勤
     */
    private void jumpToOaAttendanceDetail() {
        try {
            Intent intent;
            // There are four targets. A single day with self scope opens the clock-in history with
            // no extras. A single day with team or custom scope opens the day statistics with
            // dayTime as both bounds. A range opens personal or team range statistics with the
            // bounds and a label. Custom scope also adds the selected ids as array, and every
            // non-self scope sends type.
            if (!TextUtils.isEmpty(dayTime)) {
                if (selectStatus == 1) {
                    intent = new Intent(getActivity(), ModuleSelect.toClockInHistoryActivity());
                } else {
                    intent = new Intent(getActivity(), ModuleSelect.toTeamDayAttendanceStatisticsActivity());
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);

                    if (selectStatus == 2) {
                        intent.putExtra("array", (Serializable) getUserIdArray());
                    }
                    intent.putExtra("type", selectStatus);
                }
            } else {
                // The label is built like the range text in onActivityResult: start and end
                // formatted as MM/dd and joined by "-".
                String show = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") +
                        "-" +
                        DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");

                if (selectStatus == 1) {
                    intent = new Intent(getActivity(), ModuleSelect.toMineAttendanceStatisticsActivity());
                    intent.putExtra("user_id", SharedUtils.getUserId());
                } else {
                    intent = new Intent(getActivity(), ModuleSelect.toTeamSomeAttendanceStatisticsActivity());
                    intent.putExtra("teamId", SharedUtils.getCompanyId());
                    if (selectStatus == 2) {
                        intent.putExtra("array", (Serializable) getUserIdArray());
                    }
                    intent.putExtra("type", selectStatus);
                }
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                intent.putExtra("attendance_statistics_date", show);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 汇报
     */
    private void jumpToOaReportDetail() {
        try {
            Intent intent;

            // Self opens the report main screen. Team and custom open TeamReportActivity with
            // type, and custom also gets the selected ids. Dates are added the same way in both
            // cases.
            if (selectStatus == 1) {
                intent = new Intent(getActivity(), ModuleSelect.toReportMainActivity());
            } else {
                intent = new Intent(getActivity(), TeamReportActivity.class);
                intent.putExtra("type", selectStatus);
                if (selectStatus == 2) {
                    intent.putExtra("array", (Serializable) getUserIdArray());
                }
            }

            if (TextUtils.isEmpty(dayTime)) {
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
            } else {
                intent.putExtra("start_time", dayTime);
                intent.putExtra("end_time", dayTime);
            }
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 会议
     */
    private void jumpToOaMeetingDetail() {
        Intent intent;
        // Same split as reports: self opens MineMeetingDataActivity with the user id, otherwise
        // TeamMeetingDataActivity with type and, for custom scope, the ids. Unlike the other
        // jumps, an exception from startActivity here is not caught.
        if (selectStatus == 1) {
            intent = new Intent(getActivity(), MineMeetingDataActivity.class);
            intent.putExtra("user_id", SharedUtils.getUserId());
        } else {
            intent = new Intent(getActivity(), TeamMeetingDataActivity.class);
            intent.putExtra("type", selectStatus);
            if (selectStatus == 2) {
                intent.putExtra("array", (Serializable) getUserIdArray());
            }
        }

        if (TextUtils.isEmpty(dayTime)) {
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
        } else {
            intent.putExtra("start_time", dayTime);
            intent.putExtra("end_time", dayTime);
        }
        startActivity(intent);
    }

    /**
     * Returns a new list copied from the active scope's user ids, empty when none are selected.
     * mSelectCheckScope is set by queryMyTeamSuccess during initData, so it is non-null here. The
     * result is an ArrayList, which makes the Serializable cast at the call sites valid.
     */
    private List<String> getUserIdArray() {
        List<String> strings = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
            for (String userId : mSelectCheckScope.getSelectUserIds()) {
                strings.add(userId);
            }
        }

        return strings;
    }


}
