/*
 * Runs a sales report screen that first asks its presenter whether the user has a team, then
 * requests report data for one query type and either a single day or a date range. The team answer
 * decides whether the query type can be changed; the date comes from the arguments or defaults to
 * yesterday. The server's entries are stripped of null and empty reports, the first entry left
 * becomes an HTML header block, and the rest fill a list whose icons are picked by entry name.
 * Tapping the department or date label opens a picker activity, and its result updates the shared
 * query fields and triggers a new request.
 */
package com.brarerix.common.ai_report.sale_report;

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

/**
 * Acts as the view for SaleReportPresenter, which calls back requestIsHaveMyTeamSuccess and
 * requestDataSuccess.
 */
public class SaleReportFragment extends BaseMVPFragment<SaleReportContract.View, SaleReportPresenter>
        implements SaleReportContract.View, View.OnClickListener {

    private TextView mTvDate;
    private TextView mTvDepartment;
    private TextView mTvReportDate;

    private TextView mTvReportName;
    private LinearLayout mLlTop;
    private TextView mTvReportTop;
    private RecyclerView mRvReport;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter is bound once to mReportList, so later updates edit that list in place and call
     * notifyDataSetChanged.
     */
    private ReportAdapter mReportAdapter;
    private List<WorkReportListBean> mReportList = new ArrayList<>();

    /**
     * Index into CommonDataUtils.getAIQueryTypeList(); the same index gives the label shown on
     * mTvDepartment and the type sent with each report request.
     */
    private int mQueryTypePosition;

    /**
     * Handed to SelectTimeActivity and replaced by the object it returns, so the picker reopens
     * with the last selection.
     */
    private EventBusParam selectTimeParam = new EventBusParam();

    /**
     * All three hold yyyy-MM-dd strings; a non-empty dayTime means a single-day query, and
     * startTime and endTime are then ignored when the request is built.
     */
    private String dayTime;
    private String startTime;
    private String endTime;

    /**
     * The Bundle keys written here are the ones read back in initData; null date strings are
     * allowed and lead to the yesterday default.
     */
    public static SaleReportFragment newInstance(int queryTypePosition, String dayTime, String startTime, String endTime) {
        Bundle args = new Bundle();
        args.putInt("position", queryTypePosition);
        args.putString("time", dayTime);
        args.putString("start_time", startTime);
        args.putString("end_time", endTime);

        SaleReportFragment fragment = new SaleReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ai_fragment_work_report;
    }

    @Override
    protected void initView(View view) {
        mTvDate = view.findViewById(R.id.tv_date);
        mTvDepartment = view.findViewById(R.id.tv_department);
        mTvReportName = view.findViewById(R.id.tv_work_report);
        mTvReportDate = view.findViewById(R.id.tv_report_date);
        mLlTop = view.findViewById(R.id.ll_top);
        mTvReportTop = view.findViewById(R.id.tv_report_top);
        mRvReport = view.findViewById(R.id.rv_report);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvReportName.setText("销售报告");

        Bundle arguments = getArguments();
        // Without arguments the position stays 0 and all dates stay null, so the team check later
        // falls through to setDefault.
        if (arguments != null) {
            mQueryTypePosition = arguments.getInt("position");
            dayTime = arguments.getString("time");
            startTime = arguments.getString("start_time");
            endTime = arguments.getString("end_time");
        }

        // The footer view is added before the adapter is attached; the data request itself waits
        // until the team check answers.
        mReportAdapter = new ReportAdapter();
        // 添加底部视图
        mReportAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvReport, true));
        mRvReport.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvReport.setAdapter(mReportAdapter);
        mReportAdapter.setNewData(mReportList);

        // 初始化先查是否有团队
        requestIsHaveMyTeam();
    }

    @Override
    protected void initListener() {
        mTvDepartment.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        // Only pull-to-refresh is enabled, and it re-sends requestData with the current type and
        // dates.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Request codes 1 and 2 are matched against the same numbers in onActivityResult.
        if (id == mTvDepartment.getId()) {
            Intent intent = new Intent();
            intent.putExtra("position", mQueryTypePosition);
            startActivityForResult(intent, SelectQueryTypeActivity.class, 1);
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (id == mTvDate.getId()) {
            Intent intent = new Intent();
            intent.putExtra("flag", false);
            // Passes the current time selection so the picker can start from it.
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 2);
        }
    }

    /**
     * 请求查询是否有团队
     */
    public void requestIsHaveMyTeam() {
        QueryHaveMyTeamDTO queryHaveMyTeamDTO = new QueryHaveMyTeamDTO();
        String CompanyId = SharedUtils.getCompanyId();
        String UserId = SharedUtils.getUserId();
        // IDs are set only when stored values are non-empty; Long.parseLong throws
        // NumberFormatException if a stored value is not numeric.
        if (!TextUtils.isEmpty(CompanyId)) queryHaveMyTeamDTO.setCompanyId(Long.parseLong(CompanyId));
        if (!TextUtils.isEmpty(UserId)) queryHaveMyTeamDTO.setUserId(Long.parseLong(UserId));
        queryHaveMyTeamDTO.setCode("DATA");
        mPresenter.requestIsHaveMyTeam(queryHaveMyTeamDTO);
    }

    @Override
    public void requestIsHaveMyTeamSuccess(boolean isHave) {
        // The presenter also reports false on an empty response or a network failure, and that
        // path locks the query type to position 1.
        if (isHave) {
            mTvDepartment.setEnabled(true);
        } else {
            // 没有团队时使用固定的查询类型并禁止切换
            mQueryTypePosition = 1;
            mTvDepartment.setEnabled(false);
        }
        // 设置查询类型
        mTvDepartment.setText(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryTypeName());

        // 刷新日期
        selectTimeParam.setTopIndex(null);
        // Precedence: if all three dates are empty, default to yesterday; otherwise a non-empty
        // dayTime wins and clears the range; a range is shown only when both ends are set. For
        // example, with dayTime empty and both ends set, the label reads "MM/dd-MM/dd".
        if (TextUtils.isEmpty(dayTime) && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            setDefault();
        } else if (!TextUtils.isEmpty(dayTime)) {
            startTime = null;
            endTime = null;
            String sTimeString = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            mTvDate.setText(sTimeString);
            mTvReportDate.setText(String.format("(%s)", sTimeString));
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            dayTime = null;
            String s = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
            String e = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
            mTvDate.setText(s + "-" + e);
            mTvReportDate.setText(String.format("(%s)", s + "-" + e));
        }

        // Requesting only after the team check ensures mQueryTypePosition holds its final value
        // before the type is read.
        requestData();
    }

    /**
     * 设置默认查询时间（昨天）
     */
    private void setDefault() {
        Calendar calendar = Calendar.getInstance();
        // Subtracting one from Calendar.DATE rolls back across month and year boundaries, so the
        // first of a month yields the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        dayTime = DateSelectUtils.dateToTime("yyyy-MM-dd", calendar.getTime());
        // Records preset index 2 in the picker state, replacing the null set just before this
        // call.
        selectTimeParam.setTopIndex(2);

        String s = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
        mTvDate.setText(s);
        mTvReportDate.setText(String.format("(%s)", s));
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Each request is built fresh from the stored company and user IDs, the current query
        // type, the "sale" tab and the current dates.
        WorkReportListDTO workReportListDTO = new WorkReportListDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            workReportListDTO.setCompanyId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            workReportListDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        workReportListDTO.setType(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryType());

        workReportListDTO.setTab("sale");

        // The unused date fields are set to null explicitly, so a day request never carries a
        // range and a range request never carries a day.
        if (!TextUtils.isEmpty(dayTime)) {
            // 选择天
            workReportListDTO.setStartDate(null);
            workReportListDTO.setEndDate(null);
            workReportListDTO.setDate(dayTime);
        } else {
            // 选择范围
            workReportListDTO.setStartDate(startTime);
            workReportListDTO.setEndDate(endTime);
            workReportListDTO.setDate(null);
        }

        // The refresh layout travels with the request so the network layer can manage the
        // pull-to-refresh state.
        mPresenter.requestData(mRefreshLayout, workReportListDTO);
    }

    @Override
    public void requestDataSuccess(List<WorkReportListBean> data) {
        // The list is cleared before anything else, so an empty or null result shows an empty list
        // and a hidden header.
        mReportList.clear();
        if (CollectionUtils.isEmpty(data)) {
            mLlTop.setVisibility(View.GONE);
            mReportAdapter.notifyDataSetChanged();
            return;
        }

        // 收集数据
        for (int i = 0; i < data.size(); i++) {
            WorkReportListBean bean = data.get(i);
            if (bean == null || CollectionUtils.isEmpty(bean.getReports())) {
                data.remove(i);
                i--;
                continue;
            }

            // 去除空数据
            for (int j = 0; j < bean.getReports().size(); j++) {
                String s = bean.getReports().get(j);
                if (TextUtils.isEmpty(s)) {
                    bean.getReports().remove(j);
                    j--;
                }
            }
            // A bean whose reports were all empty strings is dropped here, after its inner
            // filtering.
            if (bean.getReports().size() == 0) {
                data.remove(i);
                i--;
            }
        }

        // The first remaining entry becomes the header: its reports are joined with "<br><br>" and
        // parsed as HTML, so three reports r1, r2 and r3 render as "r1<br><br>r2<br><br>r3". That
        // entry is then removed so it does not appear in the list as well.
        if (data.size() > 0) {
            mLlTop.setVisibility(View.VISIBLE);
            StringBuilder topContent = new StringBuilder();
            WorkReportListBean topBean = data.get(0);
            int size = topBean.getReports().size();
            // 拼接上面的顶部
            for (int i = 0; i < size; i++) {
                topContent.append(topBean.getReports().get(i));
                if (i < size - 1) topContent.append("<br><br>");
            }
            mTvReportTop.setText(Html.fromHtml(topContent.toString()));
            // 去除顶部，再赋值给recyclerView
            data.remove(0);
        } else {
            mLlTop.setVisibility(View.GONE);
        }
        // Only the entries after the header reach the list.
        mReportList.addAll(data);

        mReportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current type and dates unchanged and sends no request.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1) {
            // If the extra is missing, position 0 is used.
            mQueryTypePosition = data.getIntExtra("position", 0);
            mTvDepartment.setText(CommonDataUtils.getAIQueryTypeList().get(mQueryTypePosition).getQueryTypeName());
            requestData();
        } else if (requestCode == 2) {
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            // The picker's object supplies the new day or range and replaces all three fields, so
            // values from an earlier selection are overwritten.
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();

            String sTimeString = "";
            if (!TextUtils.isEmpty(dayTime)) {
                sTimeString = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else {
                // A range whose two ends are equal collapses into a single day, so the request is
                // sent with date rather than startDate and endDate.
                if (TextUtils.equals(startTime, endTime)) {
                    sTimeString = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    dayTime = startTime;
                    startTime = null;
                    endTime = null;
                } else {
                    String s = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    String e = DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    sTimeString = s + "-" + e;
                }
            }
            mTvDate.setText(sTimeString);
            mTvReportDate.setText(String.format("(%s)", sTimeString));
            requestData();
        }
    }

    /**
     * 功能分类adapter
     */
    private class ReportAdapter extends BaseQuickAdapter<WorkReportListBean, BaseViewHolder> {

        /**
         * Each row uses the item layout, and convert fills it from one WorkReportListBean.
         */
        public ReportAdapter() {
            super(R.layout.common_ai_item_work_report);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkReportListBean item) {
            ImageView imgTopType = helper.getView(R.id.img_top_type);
            ImageView imgType = helper.getView(R.id.img_type);
            TextView tvContent = helper.getView(R.id.tv_content);
            // These icons stay in place when the name matches none of the cases below.
            int topIcon = R.drawable.ic_common_ai_top_kaoqin;
            int typeIcon = R.drawable.ic_common_ai_type_kaoqin;

            StringBuilder content = new StringBuilder();
            // The reports are joined with "<br><br>" as in the header, and the joined text is
            // rendered with Html.fromHtml.
            int size = item.getReports().size();
            // 拼接报告内容
            for (int i = 0; i < size; i++) {
                content.append(item.getReports().get(i));
                if (i < size - 1) content.append("<br><br>");
            }
            tvContent.setText(Html.fromHtml(content.toString()));

            String name = item.getName();
            // A switch on a null String throws NullPointerException, so null is replaced with ""
            // and written back to the item, which then takes the default icons.
            if (name == null) {
                name = "";
                item.setName(name);
            }
            // The name must match one of these labels exactly to select its matching top and type
            // icon pair.
            switch (name) {
                case "销售机会":
                    topIcon = R.drawable.ic_common_ai_top_xiaoshoujihui;
                    typeIcon = R.drawable.ic_common_ai_type_xiaoshoujihui;
                    break;
                case "营销活动":
                    topIcon = R.drawable.ic_common_ai_top_yingxiao;
                    typeIcon = R.drawable.ic_common_ai_type_yingxiao;
                    break;
                case "跟进":
                    topIcon = R.drawable.ic_common_ai_top_genjin;
                    typeIcon = R.drawable.ic_common_ai_type_genjin;
                    break;
                case "回款":
                    topIcon = R.drawable.ic_common_ai_top_huikuan;
                    typeIcon = R.drawable.ic_common_ai_type_huikuan;
                    break;
                case "汇报":
                    topIcon = R.drawable.ic_common_ai_top_huibao;
                    typeIcon = R.drawable.ic_common_ai_type_huibao;
                    break;
                case "任务":
                    topIcon = R.drawable.ic_common_ai_top_renwu;
                    typeIcon = R.drawable.ic_common_ai_type_renwu;
                    break;
                case "外勤":
                    topIcon = R.drawable.ic_common_ai_top_waiqin;
                    typeIcon = R.drawable.ic_common_ai_type_waiqin;
                    break;
                case "会议":
                    topIcon = R.drawable.ic_common_ai_top_huiyi;
                    typeIcon = R.drawable.ic_common_ai_type_huiyi;
                    break;
                case "审批":
                    topIcon = R.drawable.ic_common_ai_top_shenpi;
                    typeIcon = R.drawable.ic_common_ai_type_shenpi;
                    break;
                case "产品":
                    topIcon = R.drawable.ic_common_ai_top_chanpin;
                    typeIcon = R.drawable.ic_common_ai_type_chanpin;
                    break;
                case "业绩":
                    topIcon = R.drawable.ic_common_ai_top_yeji;
                    typeIcon = R.drawable.ic_common_ai_type_yeji;
                    break;
            }
            imgTopType.setImageResource(topIcon);
            imgType.setImageResource(typeIcon);
        }
    }

    /**
     * 子目录内容adapter
     */
    private class ChildContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Each row shows one HTML string from the child item layout.
         */
        public ChildContentAdapter() {
            super(R.layout.common_ai_item_child_work_report);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            View viewSpace = helper.getView(R.id.view_space);
            // The spacer is hidden on the first row and shown on every later row, so gaps appear
            // only between entries.
            viewSpace.setVisibility(helper.getAdapterPosition() != 0 ? View.VISIBLE : View.GONE);
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(Html.fromHtml(item));
        }
    }
}
