/*
 * Shows a work report for the company and user ids held in SharedUtils, filtered by a query type
 * and by either one day or a start/end range. Setup first asks the presenter whether the user has
 * a team, and only the answer in requestIsHaveMyTeamSuccess settles the type and dates and sends
 * the first list request. The type comes back from SelectQueryTypeActivity under request code 1
 * and the dates from SelectTimeActivity under code 2. Each of these updates mQueryTypePosition or
 * the three date fields and requests again. The response is stripped of empty entries; the first
 * remaining group fills the top panel and the rest fill the list.
 */
package com.brarerix.common.ai_report.work_report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.select_query_type.QueryTypeModel;
import com.brarerix.common.ai_report.select_query_type.SelectQueryTypeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.ai_report.QueryHaveMyTeamDTO;
import com.brarerix.common.model.request.ai_report.WorkReportListDTO;
import com.brarerix.common.model.result.ai_report.WorkReportListBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WorkReportFragment extends BaseMVPFragment<WorkReportContract.View, WorkReportPresenter> implements WorkReportContract.View, View.OnClickListener {
    private TextView mTvDepartment, mTvDate, mTvReportName, mTvReportDate, mTvReportTop;
    private RecyclerView mRvReport;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlTop;
    private WorkReportAdapter mReportAdapter;
    /**
     * Index into CommonDataUtils.getAIQueryTypeList(). It picks both the department label text and
     * the type value sent with each request.
     */
    private int mQueryTypePosition;//查询类型下标
    /**
     * The code keeps either dayTime set with the range null, or the range set with dayTime null.
     * requestData prefers dayTime whenever it is not empty.
     */
    private String dayTime, startTime, endTime;//查询日期/起始/结束时间
    /**
     * Date picker state that is sent to SelectTimeActivity and replaced by what it returns, so the
     * picker reopens with the last choice.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * This is the list object the adapter displays. requestDataSuccess clears and refills this
     * same list and then notifies, instead of handing the adapter a new list.
     */
    private List<WorkReportListBean> mReportList = new ArrayList<>();

    /**
     * Any of the three date strings may be null. These initial values are applied only once the
     * team check answers, and there a non-empty dayTime wins over the range.
     */
    public static WorkReportFragment newInstance(int queryTypePosition, String dayTime, String startTime, String endTime) {
        WorkReportFragment fragment = new WorkReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", queryTypePosition);
        bundle.putString("time", dayTime);
        bundle.putString("start_time", startTime);
        bundle.putString("end_time", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_fragment_work_report;
    }

    @Override
    protected void initView(View view) {
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        mTvDepartment = (TextView) view.findViewById(R.id.tv_department);
        mTvReportName = (TextView) view.findViewById(R.id.tv_work_report);
        mTvReportDate = (TextView) view.findViewById(R.id.tv_report_date);
        mTvReportTop = (TextView) view.findViewById(R.id.tv_report_top);
        mRvReport = (RecyclerView) view.findViewById(R.id.rv_report);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mLlTop = (LinearLayout) view.findViewById(R.id.ll_top);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvReportName.setText("工作报告");
        Bundle bundle = getArguments();
        if (bundle != null) {//赋初值
            mQueryTypePosition = bundle.getInt("position");
            dayTime = bundle.getString("time");
            startTime = bundle.getString("start_time");
            endTime = bundle.getString("end_time");
        }
        mReportAdapter = new WorkReportAdapter();
        // The footer is added before the adapter is attached, so it shows under the rows even
        // while the list is empty.
        mReportAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvReport, true));
        mRvReport.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReport.setAdapter(mReportAdapter);
        // Binds the field list itself, which later refills in requestDataSuccess rely on.
        mReportAdapter.setNewData(mReportList);
        //请求接口
        requestIsHaveMyTeam();
    }

    @Override
    protected void initListener() {
        mTvDepartment.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh repeats the request with the current type and dates. Load-more is off,
        // so the list is only ever replaced and never appended to.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == mTvDepartment.getId()) {//选择部门
            Intent intent = new Intent();
            intent.putExtra("position", mQueryTypePosition);
            // Request code 1 is what onActivityResult matches to read the chosen type back. The
            // current index goes along so the picker opens on it.
            startActivityForResult(intent, SelectQueryTypeActivity.class, 1);
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (vid == mTvDate.getId()) {//选择日期
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            // Passes the current picker state so SelectTimeActivity can start from it. Request
            // code 2 routes its result to the date branch of onActivityResult.
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 2);
        }
    }

    /**
     * 判断是否有我的团队
     */
    public void requestIsHaveMyTeam() {
        QueryHaveMyTeamDTO param = new QueryHaveMyTeamDTO();
        String companyId = SharedUtils.getCompanyId();
        String userId = SharedUtils.getUserId();
        // Ids are stored as strings and parsed to long. An empty id leaves that field unset on the
        // request, and a non-numeric one throws NumberFormatException.
        if (!TextUtils.isEmpty(companyId)) {
            param.setCompanyId(Long.parseLong(companyId));
        }
        if (!TextUtils.isEmpty(userId)) {
            param.setUserId(Long.parseLong(userId));
        }
        param.setCode("DATA");
        mPresenter.requestIsHaveMyTeam(param);
    }

    /**
     * 判断是否有我的团队
     */
    @Override
    public void requestIsHaveMyTeamSuccess(boolean isHave) {
        if (isHave) {
            mTvDepartment.setEnabled(true);
        } else {
            // Without a team, index 1 of the type list is forced and the picker is disabled, so
            // the user cannot switch to another type.
            mQueryTypePosition = 1;
            mTvDepartment.setEnabled(false);
        }
        mTvDepartment.setText(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryTypeName());
        // Clears the picker's preset index. Only setDefault puts one back, so preset dates from
        // the arguments reach the picker without a preset index.
        selectTimeParam.setTopIndex(null);
        if (!TextUtils.isEmpty(dayTime) || !TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {//有初值
            // A single day wins over a range: when dayTime is present the range is dropped. The
            // range is used only when both ends are present. With only one end given, neither
            // label is changed and requestData sends that one bound.
            if (!TextUtils.isEmpty(dayTime)) {
                startTime = null;
                endTime = null;
                // Both labels show the day as MM/dd, so a yyyy-MM-dd value with month 3 and day 7
                // reads 03/07, and the report title wraps it as (03/07).
                String search_date = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
                mTvDate.setText(search_date);
                mTvReportDate.setText(String.format("(%s)", search_date));
            } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                dayTime = null;
                // A range label is the two ends in MM/dd joined by a dash, such as 03/01-03/07.
                String search_date = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                mTvDate.setText(search_date);
                mTvReportDate.setText(String.format("(%s)", search_date));
            }
        } else {//没有初值，设置默认值
            setDefault();
        }
        // The list is first requested only here, after type and dates are settled, so the first
        // load already uses the team-based type.
        requestData();
    }

    private void setDefault() {
        Calendar calendar = Calendar.getInstance();
        // The default day is yesterday by device time. Calendar.add rolls across month and year
        // ends, so on the first of a month it gives the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        dayTime = DateSelectUtils.dateToTime("yyyy-MM-dd", calendar.getTime());//设置默认查询日期为昨天
        selectTimeParam.setTopIndex(2);//项目初次加载日期选择默认日期下标为2
        String search_date = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
        mTvDate.setText(search_date);
        mTvReportDate.setText(String.format("(%s)", search_date));
    }

    private void requestData() {
        WorkReportListDTO param = new WorkReportListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            param.setCompanyId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            param.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        // The type value is looked up by index in the same list the picker shows, so the index and
        // the picker's list must stay in step.
        param.setType(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryType());//查询类型
        param.setTab("work");//工作报告
        // A non-empty dayTime sends a single date and nulls both range fields. Otherwise the range
        // goes out and date is null, so no request carries both kinds of date.
        if (!TextUtils.isEmpty(dayTime)) {
            param.setStartDate(null);
            param.setEndDate(null);
            param.setDate(dayTime);
        } else {
            param.setStartDate(startTime);
            param.setEndDate(endTime);
            param.setDate(null);
        }
        mPresenter.requestData(mRefreshLayout, param);
    }

    @Override
    public void requestDataSuccess(List<WorkReportListBean> result) {
        // Old rows are cleared before the result is checked, so an empty or null response also
        // empties the list and hides the top panel.
        mReportList.clear();
        if (CollectionUtils.isEmpty(result)) {
            mLlTop.setVisibility(View.GONE);
            mReportAdapter.notifyDataSetChanged();
            return;
        }
        // Filters the response in place. Blank report strings are removed from each group, and
        // groups that are null, have no reports or end up empty are removed. Each removal steps
        // the index back by one so the element that slides into that slot is not skipped. For
        // reports [a, "", b], index 1 is removed, j goes back to 0, and the next j++ reads b at
        // index 1.
        for (int i = 0; i < result.size(); i++) {
            WorkReportListBean bean = result.get(i);
            if (bean != null && !CollectionUtils.isEmpty(bean.getReports())) {
                for (int j = 0; j < bean.getReports().size(); j++) {
                    if (TextUtils.isEmpty(bean.getReports().get(j))) {
                        bean.getReports().remove(j);
                        j--;
                    }
                }
                if (bean.getReports().size() == 0) {
                    result.remove(i);
                    i--;
                }
            } else {
                result.remove(i);
                i--;
            }
        }
        // The first surviving group goes to the top panel instead of the list. Its reports are
        // joined by a double line break and rendered as HTML, and it is then removed from result
        // so it is not repeated below.
        if (result.size() > 0) {//有数据
            mLlTop.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            WorkReportListBean listBean = result.get(0);
            int count = listBean.getReports().size();
            for (int i = 0; i < count; i++) {
                stringBuilder.append(listBean.getReports().get(i));
                if (i < count - 1) {
                    stringBuilder.append("<br><br>");
                }
            }
            mTvReportTop.setText(Html.fromHtml(stringBuilder.toString()));
            result.remove(0);
        } else {//没有数据
            mLlTop.setVisibility(View.GONE);
        }
        // The list receives only the groups after the first, already filtered.
        mReportList.addAll(result);
        mReportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves type and dates untouched and sends no new request.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1) {//选择部门
            // Falls back to index 0 if the picker returned no position.
            mQueryTypePosition = data.getIntExtra("position", 0);
            mTvDepartment.setText(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryTypeName());
            requestData();
        } else if (requestCode == 2) {//选择日期
            // Keeps the returned state so the picker opens on this choice next time.
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();
            String search_date;
            if (!TextUtils.isEmpty(dayTime)) {
                search_date = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else {
                // A range whose start equals its end becomes a single day: dayTime takes the start
                // and the range is cleared, so requestData sends date instead of start and end.
                // Two different ends give a start-end label, each end in MM/dd.
                if (TextUtils.equals(startTime, endTime)) {
                    search_date = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    dayTime = startTime;
                    startTime = null;
                    endTime = null;
                } else {
                    search_date = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                }
            }
            mTvDate.setText(search_date);
            mTvReportDate.setText(String.format("(%s)", search_date));
            requestData();
        }
    }

    /**
     * Draws one report group per row: its reports joined by double line breaks and rendered as
     * HTML, plus a top icon and a type icon chosen by the group's name.
     */
    private class WorkReportAdapter extends BaseQuickAdapter<WorkReportListBean, BaseViewHolder> {

        public WorkReportAdapter() {
            super(R.layout.common_ai_item_work_report);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkReportListBean item) {
            ImageView topType = helper.getView(R.id.img_top_type);
            ImageView imgType = helper.getView(R.id.img_type);
            TextView reportContent = helper.getView(R.id.tv_content);
            StringBuilder stringBuilder = new StringBuilder();
            int count = item.getReports().size();
            for (int i = 0; i < count; i++) {
                stringBuilder.append(item.getReports().get(i));
                if (i < count - 1) {
                    stringBuilder.append("<br><br>");
                }
            }
            reportContent.setText(Html.fromHtml(stringBuilder.toString()));
            // A switch on a null String throws NullPointerException, so a missing name is turned
            // into an empty one, which then falls through to the default icons.
            if (item.getName() == null) {
                item.setName("");
            }
            // Default icon pair, kept for any name that matches none of the cases below.
            int topTypeImg = R.drawable.ic_common_ai_top_kaoqin;
            int iconTypeImg = R.drawable.ic_common_ai_type_kaoqin;
            switch (item.getName()) {
                case "任务":
                    topTypeImg = R.drawable.ic_common_ai_top_renwu;
                    iconTypeImg = R.drawable.ic_common_ai_type_renwu;
                    break;
                case "汇报":
                    topTypeImg = R.drawable.ic_common_ai_top_huibao;
                    iconTypeImg = R.drawable.ic_common_ai_type_huibao;
                    break;
                case "审批":
                    topTypeImg = R.drawable.ic_common_ai_top_shenpi;
                    iconTypeImg = R.drawable.ic_common_ai_type_shenpi;
                    break;
                case "外勤":
                    topTypeImg = R.drawable.ic_common_ai_top_waiqin;
                    iconTypeImg = R.drawable.ic_common_ai_type_waiqin;
                    break;
                case "会议":
                    topTypeImg = R.drawable.ic_common_ai_top_huiyi;
                    iconTypeImg = R.drawable.ic_common_ai_type_huiyi;
                    break;
                case "跟进":
                    topTypeImg = R.drawable.ic_common_ai_top_genjin;
                    iconTypeImg = R.drawable.ic_common_ai_type_genjin;
                    break;
                case "回款":
                    topTypeImg = R.drawable.ic_common_ai_top_huikuan;
                    iconTypeImg = R.drawable.ic_common_ai_type_huikuan;
                    break;
                case "产品":
                    topTypeImg = R.drawable.ic_common_ai_top_chanpin;
                    iconTypeImg = R.drawable.ic_common_ai_type_chanpin;
                    break;
                case "销售机会":
                    topTypeImg = R.drawable.ic_common_ai_top_xiaoshoujihui;
                    iconTypeImg = R.drawable.ic_common_ai_type_xiaoshoujihui;
                    break;
                case "营销活动":
                    topTypeImg = R.drawable.ic_common_ai_top_yingxiao;
                    iconTypeImg = R.drawable.ic_common_ai_type_yingxiao;
                    break;
                case "业绩":
                    topTypeImg = R.drawable.ic_common_ai_top_yeji;
                    iconTypeImg = R.drawable.ic_common_ai_type_yeji;
                    break;
            }
            topType.setImageResource(topTypeImg);
            imgType.setImageResource(iconTypeImg);
        }
    }

    /**
     * Row binder for single report strings rendered as HTML. The spacer view is hidden on the
     * first row and shown on every later one, so space appears only between items.
     */
    private class ChildContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ChildContentAdapter() {
            super(R.layout.common_ai_item_child_work_report);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View v = helper.getView(R.id.view_space);
            v.setVisibility(helper.getAdapterPosition() != 0 ? View.VISIBLE : View.GONE);
            TextView content = helper.getView(R.id.tv_content);
            content.setText(Html.fromHtml(item));
        }
    }
}
