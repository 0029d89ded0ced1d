/*
 * Shows a dashboard of briefing, top-performer, attendance, report, meeting and finance figures
 * for a chosen member scope and date, and opens detail screens when its sections or grid items are
 * tapped. initView seeds today's date and a self-only scope, then initData asks the presenter for
 * the user's team. querySuccess rebuilds the scope list from that answer and calls requestData,
 * which sends one finance request and one briefing/execute request. The presenter answers through
 * requestBriefSuccess, requestExecuteSuccess and requestIncomeSuccess, and each of them hides a
 * section whose list is empty. The scope and date pickers return through onActivityResult, which
 * updates selectStatus, mSelectCheckScope and the date fields and reloads, and every drill-down
 * reads those same fields to build its intent extras.
 */
package com.brarerix.common.data_home.pes_data;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.meeting.mine.MineMeetingDataActivity;
import com.brarerix.common.data_home.meeting.team.TeamMeetingDataActivity;
import com.brarerix.common.data_home.report.team.TeamReportActivity;
import com.brarerix.common.data_home.selectcheckscope.SelectCheckScopeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.data_home.workdata.ApproveAdapter;
import com.brarerix.common.honour.HonourNewActivity;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.common.plan.data.DataPlanManagerActivity;
import com.brarerix.common.task.data.DataTaskActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as its own click listener for the header views and sections;
 * onClick tells them apart by view id.
 */
public class PesDataFragment extends BaseMVPFragment<PesDataContract.View, PesDataPresenter>
        implements PesDataContract.View, View.OnClickListener {
    /**
     * Reused for every briefing request. requestBriefAndExecuteData overwrites each field it sets,
     * including clearing the user id array and whichever date fields do not apply, so values from
     * an earlier scope or date mode do not carry over.
     */
    private WorkDataParams workDataParams = new WorkDataParams();
    /**
     * Scope code: 0 is the managed team, 1 is the current user only, and 2 is a custom set of user
     * ids held in mSelectCheckScope. It starts at 0, and querySuccess sets it from the applied
     * scope before the first data request.
     */
    private int selectStatus = 0;
    /**
     * Name text the scope picker returns for the custom scope. It is sent back to the picker as
     * its title on the next open and stays null until a custom scope has been chosen.
     */
    private String mSelectUserText;
    private ConstraintLayout briefingLayout;
    private ConstraintLayout workMadLayout;
    private ConstraintLayout attendanceLayout;
    private ConstraintLayout reportLayout;
    private ConstraintLayout approveLayout;
    private ConstraintLayout planLayout;
    private ConstraintLayout taskLayout;
    private ConstraintLayout okrLayout;
    private ConstraintLayout meetingLayout;
    private ConstraintLayout financelayout;
    private ConstraintLayout incomelayout;
    private ConstraintLayout outcomelayout;
    private RecyclerView briefingRecycler;
    /**
     * The briefing grid reuses IncomeAdapter with a routing click handler, so its items carry a
     * runInHoleType just like the finance grid items.
     */
    private IncomeAdapter briefingAdapter;
    private RecyclerView attendanceRecycler;
    private ApproveAdapter attendanceAdapter;
    private RecyclerView reportRecycler;
    private ApproveAdapter reportAdapter;
    private RecyclerView planRecycler;
    private ApproveAdapter planAdapter;
    private RecyclerView taskRecycler;
    private ApproveAdapter taskAdapter;
    private RecyclerView meetingRecycler;
    private ApproveAdapter meetingAdapter;
    private RecyclerView approveRecycler;
    private ApproveAdapter approveAdapter;
    private RecyclerView okrRecycler;
    private OkrAdapter okrAdapter;
    private RecyclerView incomeRecycler;
    private IncomeAdapter incomeAdapter;
    private RecyclerView outcomeRecycler;
    private IncomeAdapter outcomeAdapter;
    private RecyclerView financeRecycler;
    private FinanceAdapter financeAdapter;
    private TextView memberInfo;
    private SimpleDraweeView workMadUserLogo;//新秀风云榜之user_logo
    private TextView workMadUserName;//新秀风云榜之user_name
    private TextView workMadTime;//新秀风云榜之time
    private TextView briefingTitle;//综合简报标题
    /**
     * A non-empty dayTime means single-day mode and takes precedence over startTime/endTime in
     * every request and drill-down; the range fields are used only when dayTime is empty.
     */
    private String dayTime;//具体日期
    private String startTime;//开始日期
    private String endTime;//结束日期
    /**
     * Date selection state. It is handed to the time picker and to the honour screen, and it is
     * replaced by the picker's result on request code 1.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Scope options shown in the scope picker, which receives them as JSON. Each entry's
     * selectStatus uses the same codes as selectStatus, and after querySuccess the entry at index
     * 0 is the applied, selected one.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    /**
     * Scope currently applied, and the source of the custom user ids for status 2. querySuccess
     * assigns it, and the scope picker's result replaces it.
     */
    private SelectCheckScope mSelectCheckScope;
    private SmartRefreshLayout smartRefreshLayout;
    private Integer dataAuthType;
    private TextView time;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_pes_data;
    }

    @Override
    protected void initView(View view) {
        // Registration lets getEventBusData receive the refresh event that re-runs the team query.
        EventBus.getDefault().register(this);
        smartRefreshLayout = view.findViewById(R.id.common_fragment_work_data_smartRefreshLayout);
        memberInfo = view.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_member);
        time = view.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_time);
        briefingLayout = view.findViewById(R.id.common_fragment_work_data_briefingLayout);
        briefingTitle = view.findViewById(R.id.common_fragment_work_data_briefingTitle);
        briefingRecycler = view.findViewById(R.id.common_fragment_work_data_briefingRecycler);
        workMadLayout = view.findViewById(R.id.common_fragment_work_data_workMadLayout);
        workMadUserLogo = view.findViewById(R.id.common_fragment_work_data_workMadUserLogo);
        workMadUserName = view.findViewById(R.id.common_fragment_work_data_workMadUserName);
        workMadTime = view.findViewById(R.id.common_fragment_work_data_workMadTime);
        attendanceLayout = view.findViewById(R.id.common_fragment_work_data_attendanceLayout);
        attendanceRecycler = view.findViewById(R.id.common_fragment_work_data_attendanceRecycler);
        reportLayout = view.findViewById(R.id.common_fragment_work_data_reportLayout);
        reportRecycler = view.findViewById(R.id.common_fragment_work_data_reportRecycler);
        approveLayout = view.findViewById(R.id.common_fragment_work_data_approveLayout);
        approveRecycler = view.findViewById(R.id.common_fragment_work_data_approveRecycler);
        planLayout = view.findViewById(R.id.common_fragment_work_data_planLayout);
        planRecycler = view.findViewById(R.id.common_fragment_work_data_planRecycler);
        taskLayout = view.findViewById(R.id.common_fragment_work_data_taskLayout);
        taskRecycler = view.findViewById(R.id.common_fragment_work_data_taskRecycler);
        okrLayout = view.findViewById(R.id.common_fragment_work_data_okrLayout);
        okrRecycler = view.findViewById(R.id.common_fragment_work_data_okrRecycler);
        meetingLayout = view.findViewById(R.id.common_fragment_work_data_meetingLayout);
        meetingRecycler = view.findViewById(R.id.common_fragment_work_data_meetingRecycler);

        financelayout = view.findViewById(R.id.common_fragment_finance_data_attendanceLayout);
        financeRecycler = view.findViewById(R.id.common_fragment_finance_data_alld);
        incomelayout = view.findViewById(R.id.common_fragment_finance_data_reportLayout);
        incomeRecycler = view.findViewById(R.id.common_fragment_finance_data_incomeRecycler);
        outcomelayout = view.findViewById(R.id.common_fragment_finance_data_outLayout);
        outcomeRecycler = view.findViewById(R.id.common_fragment_finance_data_outcomeRecycler);

        // Start in single-day mode for today: dayTime is filled and startTime/endTime stay null,
        // so requests use the single date field.
        dayTime = BaseUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        String mTitleTime = BaseUtils.dateToString(System.currentTimeMillis(), "MM/dd");
        briefingTitle.setText(String.format("综合简报 %s", mTitleTime));
        time.setText(mTitleTime);
        selectTimeParam.setDayTime(DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        selectTimeParam.setTopIndex(1);
        // Seed the self-only entry (status 1). querySuccess keeps only status-1 entries and, when
        // a team exists, adds the team entry before it and the custom entry after it.
        SelectCheckScope scope = new SelectCheckScope();
        scope.setContent("仅看本人");
        scope.setSelectStatus(1);
        listData.add(scope);
        // Every grid here uses three columns.
        BaseUtils.initGridLayoutManager(getContext(), briefingRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), attendanceRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), reportRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), planRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), approveRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), meetingRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), taskRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), okrRecycler, 3);

        BaseUtils.initGridLayoutManager(getContext(), financeRecycler, 3);

        BaseUtils.initGridLayoutManager(getContext(), incomeRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), outcomeRecycler, 3);

        // Briefing items come from several sources, so a tap is routed by runInHoleType.
        // income_dingdanjine and income_huikuanjine go to tooIncomeDetail, outcome_kehufeiyong
        // goes to tooOutDetail, and any other value is treated as an OA item code for
        // oaDataItemClick.
        briefingAdapter = new IncomeAdapter((bean) -> {
            // Items that are not marked for drill-down ignore taps.
            if (!bean.getIsRunInHole()) {
                // 无钻取事件
                return;
            }
            // tooOutDetail and oaDataItemClick declare Exception; any failure is printed and the
            // tap opens nothing.
            try {
                if (bean.getRunInHoleType() == FinanceBook.income_dingdanjine
                        || bean.getRunInHoleType() == FinanceBook.income_huikuanjine) {
                    // 收入财务数据点击
                    tooIncomeDetail(bean);
                } else if (bean.getRunInHoleType() == FinanceBook.outcome_kehufeiyong) {
                    // 支出财务数据点击
                    tooOutDetail(bean);
                } else {
                    // OA数据点击
                    oaDataItemClick(bean.getRunInHoleType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        briefingRecycler.setAdapter(briefingAdapter);

        attendanceAdapter = new ApproveAdapter();
        attendanceRecycler.setAdapter(attendanceAdapter);
        attendanceAdapter.setNewData(new ArrayList<>());

        reportAdapter = new ApproveAdapter();
        reportRecycler.setAdapter(reportAdapter);
        reportAdapter.setNewData(new ArrayList<>());


        planAdapter = new ApproveAdapter();
        planRecycler.setAdapter(planAdapter);
        planAdapter.setNewData(new ArrayList<>());


        taskAdapter = new ApproveAdapter();
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setNewData(new ArrayList<>());


        meetingAdapter = new ApproveAdapter();
        meetingRecycler.setAdapter(meetingAdapter);
        meetingAdapter.setNewData(new ArrayList<>());

        approveAdapter = new ApproveAdapter();
        approveRecycler.setAdapter(approveAdapter);
        approveAdapter.setNewData(new ArrayList<>());

        okrAdapter = new OkrAdapter(R.layout.item_work_data_attendance, null);
        okrRecycler.setAdapter(okrAdapter);
        financeAdapter = new FinanceAdapter(R.layout.app_work_latest_item_child_num_center_card, new ArrayList<>());
        financeRecycler.setAdapter(financeAdapter);
        // Income grid taps go straight to tooIncomeDetail, which only reacts to the income types
        // it has branches for.
        incomeAdapter = new IncomeAdapter((bean) -> tooIncomeDetail(bean));
        incomeRecycler.setAdapter(incomeAdapter);

        // tooOutDetail declares Exception, so the lambda has to catch it; a failure is printed and
        // nothing opens.
        outcomeAdapter = new IncomeAdapter((bean) -> {
            try {
                tooOutDetail(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        outcomeRecycler.setAdapter(outcomeAdapter);
    }

    /**
     * Builds the expense drill-down intent. Dates use the keys startmDate/endmDate, with dayTime
     * as both ends in single-day mode, and the scope goes out as flag and department_user_list.
     * The approval type id and name are picked by runInHoleType. outcome_qitabaoxiao opens the
     * ranking screen and returns early; every other type opens the finance approval screen. A type
     * that matches no branch opens that screen without approval extras.
     */
    private void tooOutDetail(FinanceDate.IncomeListBean bean) throws Exception {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(dayTime)) {
            intent.putExtra("startmDate", dayTime);
            intent.putExtra("endmDate", dayTime);
        } else {
            intent.putExtra("startmDate", startTime);
            intent.putExtra("endmDate", endTime);
        }

        // flag mirrors selectStatus. Team scope sends no user list, self-only sends a one-element
        // list with the current user id, and custom sends the picked ids.
        if (selectStatus == 0) {
            intent.putExtra("flag", 0);
        } else if (selectStatus == 1) {
            intent.putExtra("flag", 1);
            ArrayList<String> list = new ArrayList<>();
            list.add(SharedUtils.getUserId());
            intent.putExtra("department_user_list", list);
        } else {
            intent.putExtra("flag", 2);
            // Status 2 reads ids from mSelectCheckScope, so querySuccess or the scope picker must
            // have set it first.
            intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
        }

        intent.putExtra("runInHoleType", bean.getRunInHoleType());
        if (bean.getRunInHoleType() == FinanceBook.outcome_kehufeiyong) {
            intent.putExtra("approvalTypeId", "1565750481980173");
            intent.putExtra("approvalTypeName", "费用申请");
        } else if (bean.getRunInHoleType() == FinanceBook.outcome_feiyongbaoxiao) {
            intent.putExtra("approvalTypeId", "1565750481980175");
            intent.putExtra("approvalTypeName", "费用报销");
        } else if (bean.getRunInHoleType() == FinanceBook.outcome_qitabaoxiao) {
            intent.putExtra("approvalTypeId", "1565750481980173");
            intent.putExtra("approvalTypeName", "报销排名");
            startActivity(intent, ModuleSelect.selectDataApprovalFinanceRankActivity());
            return;
        } else if (bean.getRunInHoleType() == FinanceBook.outcome_caigou) {
            intent.putExtra("approvalTypeId", "1565750481590522");
            intent.putExtra("approvalTypeName", "采购");
        } else if (bean.getRunInHoleType() == FinanceBook.outcome_fukuan) {
            intent.putExtra("approvalTypeId", "1565750481960533");
            intent.putExtra("approvalTypeName", "付款");
        } else if (bean.getRunInHoleType() == FinanceBook.outcome_faxin) {
            intent.putExtra("approvalTypeId", "1565750481980171");
            intent.putExtra("approvalTypeName", "发薪");
        }
        startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
    }

    /**
     * Opens the income drill-down chosen by runInHoleType. income_dingdanjine, income_huikuanjine,
     * income_daihuikuanjine and income_chaoqidaihuikuan open record screens with a title, a
     * source_code of 5, 3, 1 and 2 respectively, and start_time/end_time extras.
     * income_tuikuanjine instead opens the finance approval screen with startmDate/endmDate keys,
     * like tooOutDetail. Every branch adds flag and department_user_list from selectStatus the
     * same way and catches and prints its own failure. A type with no branch does nothing.
     */
    private void tooIncomeDetail(FinanceDate.IncomeListBean bean) {
        if (bean.getRunInHoleType() == FinanceBook.income_dingdanjine) {
            //订单金额
            try {
                Intent intent = new Intent(getActivity(), ModuleSelect.toOrderRecordActivity());
                intent.putExtra("title", "订单金额");
                intent.putExtra("source_code", 5);
                if (!TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);
                } else {
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                }
                if (selectStatus == 0) {
                    intent.putExtra("flag", 0);
                } else if (selectStatus == 1) {
                    intent.putExtra("flag", 1);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SharedUtils.getUserId());
                    intent.putExtra("department_user_list", list);
                } else {
                    intent.putExtra("flag", 2);
                    intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getRunInHoleType() == FinanceBook.income_huikuanjine) {
            try {
                //回款金额
                Intent intent = new Intent(getActivity(), ModuleSelect.toReturnMoneyRecordActivity());
                intent.putExtra("title", "回款金额");
                intent.putExtra("source_code", 3);
                if (!TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);
                } else {
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                }
                if (selectStatus == 0) {
                    intent.putExtra("flag", 0);
                } else if (selectStatus == 1) {
                    intent.putExtra("flag", 1);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SharedUtils.getUserId());
                    intent.putExtra("department_user_list", list);
                } else {
                    intent.putExtra("flag", 2);
                    intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getRunInHoleType() == FinanceBook.income_tuikuanjine) {
            try {
                //退款金额
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("startmDate", dayTime);
                    intent.putExtra("endmDate", dayTime);
                } else {
                    intent.putExtra("startmDate", startTime);
                    intent.putExtra("endmDate", endTime);
                }
                // Unlike the record screens, this screen also receives runInHoleType and approval
                // type extras.
                intent.putExtra("runInHoleType", bean.getRunInHoleType());

                intent.putExtra("approvalTypeId", "1565750481980172");
                intent.putExtra("approvalTypeName", "退款订单");

                if (selectStatus == 0) {
                    intent.putExtra("flag", 0);
                } else if (selectStatus == 1) {
                    intent.putExtra("flag", 1);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SharedUtils.getUserId());
                    intent.putExtra("department_user_list", list);
                } else {
                    intent.putExtra("flag", 2);
                    intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                }
                startActivity(intent, ModuleSelect.selectDataApprovalFinanceActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getRunInHoleType() == FinanceBook.income_daihuikuanjine) {
            //待回款金额
            try {
                // Both pending-amount branches open the same screen; only title and source_code
                // differ.
                Intent intent = new Intent(getActivity(), ModuleSelect.toPendingPaymentRecordActivity());
                intent.putExtra("title", "待回款金额");
                intent.putExtra("source_code", 1);
                if (!TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);
                } else {
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                }
                if (selectStatus == 0) {
                    intent.putExtra("flag", 0);
                } else if (selectStatus == 1) {
                    intent.putExtra("flag", 1);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SharedUtils.getUserId());
                    intent.putExtra("department_user_list", list);
                } else {
                    intent.putExtra("flag", 2);
                    intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean.getRunInHoleType() == FinanceBook.income_chaoqidaihuikuan) {
            // 超期待回款
            try {
                Intent intent = new Intent(getActivity(), ModuleSelect.toPendingPaymentRecordActivity());
                intent.putExtra("title", "超期待回款");
                intent.putExtra("source_code", 2);
                if (!TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);
                } else {
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                }
                if (selectStatus == 0) {
                    intent.putExtra("flag", 0);
                } else if (selectStatus == 1) {
                    intent.putExtra("flag", 1);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SharedUtils.getUserId());
                    intent.putExtra("department_user_list", list);
                } else {
                    intent.putExtra("flag", 2);
                    intent.putExtra("department_user_list", mSelectCheckScope.getSelectUserIds());
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The team lookup comes first, because its answer in querySuccess builds the scope list
        // and triggers the first data load.
        mPresenter.queryMyTeam();
    }

    @Override
    protected void initListener() {
        // The grids would otherwise take touches meant for their section. Forwarding each event to
        // the enclosing layout lets a tap on the grid fire that layout's click listener in
        // onClick.
        attendanceRecycler.setOnTouchListener((v, event) -> attendanceLayout.onTouchEvent(event));
        reportRecycler.setOnTouchListener((v, event) -> reportLayout.onTouchEvent(event));
        meetingRecycler.setOnTouchListener((v, event) -> meetingLayout.onTouchEvent(event));

        memberInfo.setOnClickListener(this);
        time.setOnClickListener(this);
        // Pull-to-refresh reloads with the current scope and dates.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });
        briefingLayout.setOnClickListener(this);
        attendanceLayout.setOnClickListener(this);
        workMadLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        meetingLayout.setOnClickListener(this);
    }

    /**
     * Single reload entry point, used after the team query, pull-to-refresh and both picker
     * results.
     */
    private void requestData() {
        requestBriefAndExecuteData();
    }

    private void requestBriefAndExecuteData() {
        workDataParams.setCompanyId(SharedUtils.getCompanyId());
        // Reset first so that only the custom scope sends a user id array.
        workDataParams.setUserIdArray(null);
        if (selectStatus == 0) {
            workDataParams.setType("myTeam");
        } else if (selectStatus == 1) {
            workDataParams.setType("oneself");
        } else if (selectStatus == 2) {
            workDataParams.setType("userIds");
            List<Long> list = new ArrayList<>();
            // Custom ids are stored as strings and parsed to Long, so a non-numeric id throws
            // NumberFormatException here. With no ids, an empty list is sent.
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                for (String bean : mSelectCheckScope.getSelectUserIds()) {
                    list.add(Long.parseLong(bean));
                }
            }
            workDataParams.setUserIdArray(list);
        }
        workDataParams.setUserId(SharedUtils.getUserId());
        // Single-day mode sends only the date field, and the finance request gets dayTime as both
        // ends. Range mode clears the date field and sends both ends instead.
        if (!TextUtils.isEmpty(dayTime)) {
            workDataParams.setStartDate(null);
            workDataParams.setEndDate(null);
            workDataParams.setDate(dayTime);
            mPresenter.requestFinanceOaData(dayTime, dayTime, smartRefreshLayout);
        } else {
            workDataParams.setStartDate(startTime);
            workDataParams.setEndDate(endTime);
            workDataParams.setDate(null);
            mPresenter.requestFinanceOaData(startTime, endTime, smartRefreshLayout);
        }
        // Both requests receive the refresh layout, and each success callback in this class also
        // calls finishRefresh.
        mPresenter.requestBriefAndExecute(workDataParams, smartRefreshLayout);
    }

    @Override
    public void querySuccess(List<String> userIds) {
        // Walking backwards keeps removals from shifting entries not yet visited. Every entry
        // except self-only (status 1) is dropped and the survivors are unselected, so repeated
        // team queries never duplicate the team or custom entries.
        for (int j = listData.size() - 1; j >= 0; j--) {
            if (listData.get(j).getSelectStatus() != 1) {
                listData.remove(j);
            } else {
                listData.get(j).setSelect(false);
            }
        }
        // Example: a non-empty team turns the list into team (0), self (1), custom (2) and applies
        // the team scope. An empty or null answer leaves only self (1), and the header shows the
        // user's name.
        if (CollectionUtils.isNotEmpty(userIds)) {
            SelectCheckScope selectCheckScope = new SelectCheckScope();
            selectCheckScope.setContent("我管理的团队");
            selectCheckScope.setSelectStatus(0);
            listData.add(0, selectCheckScope);

            SelectCheckScope selectCheckScope1 = new SelectCheckScope();
            selectCheckScope1.setContent("自定义");
            selectCheckScope1.setSelectStatus(2);
            listData.add(selectCheckScope1);
            mSelectCheckScope = selectCheckScope;
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(mSelectCheckScope.getContent());
        } else {
            mSelectCheckScope = listData.get(0);
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(SharedUtils.getUserName());
        }
        // Index 0 is the applied scope in both cases, so marking it keeps the picker's highlight
        // in step with selectStatus.
        listData.get(0).setSelect(true);
        requestData();
    }

    @Override
    public void requestBriefSuccess(List<FinanceDate.IncomeListBean> data) {
        // Data replaces the grid contents. An empty or null list hides the whole section rather
        // than showing an empty grid.
        smartRefreshLayout.finishRefresh();
        if (CollectionUtils.isNotEmpty(data)) {
            briefingLayout.setVisibility(View.VISIBLE);
            briefingAdapter.setNewData(data);
        } else {
            briefingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestExecuteSuccess(List<WorkMadBean> data) {
        smartRefreshLayout.finishRefresh();
        if (CollectionUtils.isNotEmpty(data)) {
            workMadLayout.setVisibility(View.VISIBLE);
            // Only the first entry is shown.
            WorkMadBean bean = data.get(0);
            workMadUserName.setText(getString(R.string.common_work_data_first, bean.getUserName()));
            FrescoUtil.loadImage(workMadUserLogo, bean.getUserHeadUrl());
            // The text has two lines: the task count label with its value, then the on-time rate
            // label with its value. An empty value leaves just its label.
            StringBuilder builder = new StringBuilder();
            builder.append("任务数");
            if (!TextUtils.isEmpty(bean.getTaskSumNumber())) {
                builder.append(bean.getTaskSumNumber());
            }
            builder.append("\n");
            builder.append("按时完成率");
            if (!TextUtils.isEmpty(bean.getTaskCompletionProportionStr())) {
                builder.append(bean.getTaskCompletionProportionStr());
            }
            workMadTime.setText(builder.toString());
        } else {
            workMadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestIncomeSuccess(FinanceDate data) {
        smartRefreshLayout.finishRefresh();
        // One answer carries three lists that drive the income, expense and finance sections
        // independently. Each section is hidden when its list is empty or null.
        List<FinanceDate.IncomeListBean> incomeList = data.getIncomeList();
        if (CollectionUtils.isNotEmpty(incomeList)) {
            incomelayout.setVisibility(View.VISIBLE);
            incomeAdapter.setNewData(incomeList);
        } else {
            incomelayout.setVisibility(View.GONE);
        }

        List<FinanceDate.IncomeListBean> outlist = data.getExpenditureList();
        if (CollectionUtils.isNotEmpty(outlist)) {
            outcomelayout.setVisibility(View.VISIBLE);
            outcomeAdapter.setNewData(outlist);
        } else {
            outcomelayout.setVisibility(View.GONE);
        }

        List<FinanceDate.IncomeListBean> financeList = data.getFinanceList();
        if (CollectionUtils.isNotEmpty(financeList)) {
            financelayout.setVisibility(View.VISIBLE);
            financeAdapter.setNewData(financeList);
        } else {
            financelayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. A clicked view with no matching branch does nothing.
        int i = v.getId();
        if (i == memberInfo.getId()) {
            Intent intent = new Intent();
            intent.putExtra("title", mSelectUserText);
            // The picker receives the current options as JSON and answers through onActivityResult
            // with request code 0.
            intent.putExtra("list", GsonUtils.toString(listData));
            startActivityForResult(intent, SelectCheckScopeActivity.class, 0);
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (i == time.getId()) {
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            // Request code 1 brings the chosen dates back to onActivityResult.
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        } else if (i == workMadLayout.getId()) {
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            intent.putExtra("position", 0);
            startActivity(intent, HonourNewActivity.class);
        } else if (i == attendanceLayout.getId()) {
            // The target depends on both date mode and scope. Self-only opens a personal screen;
            // team or custom opens a team statistics screen that also gets type and, for custom,
            // the id list.
            try {
                Intent intent = null;
                if (!TextUtils.isEmpty(dayTime)) {
                    if (selectStatus == 1) {
                        // In single-day self-only mode the clock-in history screen gets no extras.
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
                    // The range label is the two ends as MM/dd joined by a hyphen, passed as
                    // attendance_statistics_date.
                    String monthTime = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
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
                    intent.putExtra("attendance_statistics_date", monthTime);
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == reportLayout.getId()) {
            try {
                Intent intent;
                // Same split as attendance: self-only opens the report main screen with dates
                // only, and other scopes open TeamReportActivity with type and, for custom, the
                // ids.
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
        } else if (i == meetingLayout.getId()) {
            Intent intent;
            // Self-only opens the personal meeting screen with the user id; other scopes get the
            // team screen with type and, for custom, the ids. This branch has no try/catch, unlike
            // the two above.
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
    }

    /**
     * Copies the custom scope's ids into a new ArrayList, which is Serializable and can go into an
     * intent extra. It returns an empty list when there are no ids.
     */
    private List<String> getUserIdArray() {
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
            for (String bean : mSelectCheckScope.getSelectUserIds()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        super.getEventBusData(data);
        // Other event types only get the base handling. The refresh event restarts from the team
        // query, so scopes are rebuilt before the reload.
        if (data.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT) {
            mPresenter.queryMyTeam();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker leaves all state unchanged and skips the
        // reload.
        if (resultCode == -1) {
            if (requestCode == 0) {
                // Request code 0 is the scope picker. Its scope is matched by selectStatus: the
                // matching entry takes the returned user ids and key indices and is selected, and
                // every other entry is unselected and loses its ids.
                mSelectCheckScope = data.getParcelableExtra("bean");
                for (SelectCheckScope scope : listData) {
                    if (mSelectCheckScope.getSelectStatus() == scope.getSelectStatus()) {
                        scope.setSelectUserIds(mSelectCheckScope.getSelectUserIds());
                        scope.setSelectKeyIndexList(mSelectCheckScope.getSelectKeyIndexList());
                        scope.setSelect(true);
                    } else {
                        scope.setSelect(false);
                        scope.setSelectUserIds(new ArrayList<>());
                    }
                }
                selectStatus = mSelectCheckScope.getSelectStatus();
                // The header shows the team entry's text, the user's name, or the name text
                // returned for a custom scope.
                if (selectStatus == 0) {
                    memberInfo.setText(mSelectCheckScope.getContent());
                } else if (selectStatus == 1) {
                    memberInfo.setText(SharedUtils.getUserName());
                } else if (selectStatus == 2) {
                    mSelectUserText = data.getStringExtra("name");
                    memberInfo.setText(mSelectUserText);
                }
            } else if (requestCode == 1) {
                // Request code 1 is the time picker; its param carries either a single day or a
                // start and end.
                selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
                dayTime = selectTimeParam.getDayTime();
                startTime = selectTimeParam.getStartTime();
                endTime = selectTimeParam.getEndTime();

                String temp;
                if (!TextUtils.isEmpty(dayTime)) {
                    temp = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
                } else {
                    // Example: a range whose start and end are the same day D becomes dayTime D
                    // with both ends null. Requests and drill-downs then use single-day mode, and
                    // the label is D alone as MM/dd.
                    if (TextUtils.equals(startTime, endTime)) {
                        // 起止为同一天时按单日处理
                        temp = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                        dayTime = startTime;
                        startTime = null;
                        endTime = null;
                    } else {
                        temp = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    }
                }
                time.setText(temp);
                // The header time label and the briefing title show the same text.
                briefingTitle.setText(getString(R.string.common_briefing, temp));
            }
            // Reload after either picker returns.
            requestData();
        }
    }

    /**
     * Opens the detail screen for an OA briefing item code. Dates use start_time/end_time, and
     * data_type carries the scope as the same strings requestBriefAndExecuteData sends, plus the
     * id list for custom. Codes 1 to 7 each lead to a screen; any other code builds the intent but
     * starts nothing.
     */
    private void oaDataItemClick(int itemType) throws Exception {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(dayTime)) {
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
        } else {
            intent.putExtra("start_time", dayTime);
            intent.putExtra("end_time", dayTime);
        }

        // Only the custom scope adds the array extra.
        if (selectStatus == 0) {
            intent.putExtra("data_type", "myTeam");
        } else if (selectStatus == 1) {
            intent.putExtra("data_type", "oneself");
        } else {
            intent.putExtra("data_type", "userIds");
            intent.putExtra("array", (Serializable) getUserIdArray());
        }

        if (itemType == 1) {
            startActivity(intent, DataPlanManagerActivity.class);
        } else if (itemType == 2) {
            // Codes 2 and 3 share DataTaskActivity and differ only in the type extra.
            intent.putExtra("type", 330001);
            startActivity(intent, DataTaskActivity.class);
        } else if (itemType == 3) {
            intent.putExtra("type", 330006);
            startActivity(intent, DataTaskActivity.class);
        } else if (itemType == 5) {
            // Codes 5 and 6 share the approval screen, with type 0 or 1.
            intent.putExtra("type", 0);
            startActivity(intent, ModuleSelect.selectDataApprovalActivity());
        } else if (itemType == 6) {
            intent.putExtra("type", 1);
            startActivity(intent, ModuleSelect.selectDataApprovalActivity());
        } else if (itemType == 7) {
            startActivity(intent, ModuleSelect.selectDataMeetingMainActivity());
        } else if (itemType == 4) {
            // Code 4 follows the attendance split: team and custom scopes get type and the team
            // day screen, and self-only gets the clock-in history. The dates are the only other
            // extras, so in range mode the team screen receives the range ends.
            if (selectStatus != 1) {
                intent.putExtra("type", selectStatus);
                startActivity(intent, ModuleSelect.toTeamDayAttendanceStatisticsActivity());
            } else {
                startActivity(intent, ModuleSelect.toClockInHistoryActivity());
            }
        }
    }
}
