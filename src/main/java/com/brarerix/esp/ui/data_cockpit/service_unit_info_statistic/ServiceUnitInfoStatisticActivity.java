/*
 * Shows a paged list of per-organisation service statistics, filtered by a set of teams and a date
 * option. The launching intent supplies the starting filters: "list" as team JSON, "time" as a
 * TypeModel, and "start_time"/"end_time". requestServiceUnitInfoStatistic turns the current
 * filters into a DataCockPageDTO for the presenter, which answers through requestListSuccess or
 * requestListFailure. Those callbacks fill the shared mList that the adapter displays. Each filter
 * change resets mPage to 1 so the reply replaces the rows, while load more advances mPage and a
 * failure steps it back. Tapping a row's counters opens a detail screen with that row's team and
 * organisation plus the current date filter.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.blow_whistle.data.BlowWhistleDataActivity;
import com.belmetec.esp.common.popwindow_single_select.DropDownSingleSelectPopWindow;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.common.select_gov_team.SingleSelectGovTeamActivity;
import com.belmetec.esp.common.select_time.SelectTimeActivity;
import com.belmetec.esp.common.services_commissioner.single_department.ServicesCommissionerSingleActivity;
import com.belmetec.esp.model.request.DataCockPageDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功能：首页-数据驾驶舱-服务单位信息统计
 */
public class ServiceUnitInfoStatisticActivity extends BaseMVPActivity<ServiceUnitInfoStatisticContract.View,
        ServiceUnitInfoStatisticPresenter> implements ServiceUnitInfoStatisticContract.View, View.OnClickListener {

    private LinearLayout mLlGovTeam;
    private TextView mTvGovTeam;
    private TextView mTvDate;
    private View mViewLine;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private ServiceUnitInfoStatisticAdapter mAdapter;
    private DropDownSingleSelectPopWindow mTimePopWindow;

    /**
     * 1-based page of the latest request; requestListSuccess reads it to choose between replacing
     * and appending rows.
     */
    private int mPage = 1; // 页码
    /**
     * The one list handed to the adapter; it is only changed in place and followed by
     * notifyDataSetChanged, and the row click handler reads rows back through mAdapter.getData().
     */
    private final List<ServiceUnitInfoStatisticItemVO> mList = new ArrayList<>();

    /**
     * Selected teams; null or empty means no team restriction, shown as "全部" and sent as a null id
     * list.
     */
    private List<GovTeamListBean> mGovTeamList;
    private TypeModel mDateTypeModel;
    /**
     * Day strings in "yyyy-MM-dd" form, read only when the date option is "自定义" and cleared when a
     * preset option is picked.
     */
    private String mStartTime, mEndTime;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_unit_info_statistic;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务单位信息统计";
    }

    @Override
    protected void initView() {
        mLlGovTeam = findViewById(R.id.ll_gov_team);
        mTvGovTeam = findViewById(R.id.tv_gov_team);
        mTvDate = findViewById(R.id.tv_date);
        mViewLine = findViewById(R.id.view_line);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // The team filter row is hidden unless SharedUtils.isEspGovCity() is true, but teams
        // passed in the intent still filter the request.
        if (SharedUtils.isEspGovCity()) {
            mLlGovTeam.setVisibility(View.VISIBLE);
        } else {
            mLlGovTeam.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        String listStr = intent.getStringExtra("list");
        mGovTeamList = GsonUtils.toList(listStr, GovTeamListBean.class);
        // The team label is highlighted only when at least one team is selected.
        setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
        mTvGovTeam.setText(getTeamListTitle(mGovTeamList));

        // The launcher must supply "time", since its name is read straight away and every request
        // reads it again.
        mDateTypeModel = (TypeModel) intent.getSerializableExtra("time");
        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");
        mTvDate.setText(mDateTypeModel.getDictionaryName());
        // A date option is always set, so the date label is always shown as selected.
        setFilterTextColor(mTvDate, true, false);

        mAdapter = new ServiceUnitInfoStatisticAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The list is bound before the first request so the first reply fills the rows already
        // attached to the adapter.
        mAdapter.setNewData(mList);

        requestServiceUnitInfoStatistic();
    }

    @Override
    protected void initListener() {
        mTvGovTeam.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the reply arrives; requestListFailure steps it back
                // if the request fails.
                mPage++;
                requestServiceUnitInfoStatistic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh restarts at page 1, so the reply replaces the whole list.
                mPage = 1;
                requestServiceUnitInfoStatistic();
            }
        });
        // Only the three counter views registered in the adapter reach this listener.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            ServiceUnitInfoStatisticItemVO item = mAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            if (viewId == R.id.tv_service_specialist_number) { // 服务专员
                Intent intentPeople = new Intent();
                intentPeople.putExtra("teamId", item.getTeamId());
                intentPeople.putExtra("department_id", item.getOrgId());
                intentPeople.putExtra("department_name", item.getOrgName());
                startActivity(intentPeople, ServicesCommissionerSingleActivity.class);
            } else { // 提交、解决
                Intent intentDetail = new Intent();
                intentDetail.putExtra("source_code", 2);
                intentDetail.putExtra("flag", 138);
                // Only the option's dictionary id is passed on, together with the raw day strings,
                // which are null for preset options.
                intentDetail.putExtra("time", mDateTypeModel.getDictionaryId());
                intentDetail.putExtra("start_time", mStartTime);
                intentDetail.putExtra("end_time", mEndTime);
                if (viewId == R.id.tv_submit_number) {
                    intentDetail.putExtra("throughItemType", 1); // 1：提交 2：解决
                } else {
                    intentDetail.putExtra("throughItemType", 2); // 1：提交 2：解决
                }
                intentDetail.putExtra("teamId", item.getTeamId());
                intentDetail.putExtra("department_id", item.getOrgId());
                intentDetail.putExtra("department_name", item.getOrgName());
                startActivity(intentDetail, BlowWhistleDataActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mTvGovTeam.getId()) {
            Intent intent = new Intent();
            // The current selection goes to the picker as JSON under "list", the same key its
            // result is read from; request code 0 is matched in onActivityResult.
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            startActivityForResult(intent, SingleSelectGovTeamActivity.class, 0);
        } else if (viewId == mTvDate.getId()) {
            showSelectDateDialog();
        }
    }

    /**
     * Builds a request for page mPage with 15 rows per page from the team and date filters, then
     * hands it to the presenter. For example, a custom range turns the start day into a stamp at
     * 00:00 and the end day into a stamp at 23:59, so both whole days are covered.
     */
    private void requestServiceUnitInfoStatistic() {
        DataCockPageDTO requestDTO = new DataCockPageDTO();
        requestDTO.setPageNo(mPage);
        requestDTO.setPageSize(15);
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            // An empty selection sends no id list at all rather than an empty one.
            requestDTO.setGovTeamIdList(null);
        } else {
            List<String> list = new ArrayList<>();
            for (GovTeamListBean govTeamListBean : mGovTeamList) {
                list.add(govTeamListBean.getId());
            }
            requestDTO.setGovTeamIdList(list);
        }
        String dictionaryName = mDateTypeModel.getDictionaryName();
        // The custom option sends explicit begin and end stamps and no time flag.
        if (TextUtils.equals(dictionaryName, "自定义")) {
            requestDTO.setTimeFlag(null);
            long startTime = DateSelectUtils.timeToStamp(mStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            requestDTO.setBeginTime(startTime);
            requestDTO.setEndTime(endTime);
        } else if (TextUtils.equals(dictionaryName, "全部")) {
            requestDTO.setTimeFlag(null);
        } else {
            // Every other option sends its dictionary id as an integer time flag; an id that is
            // not numeric throws NumberFormatException.
            requestDTO.setTimeFlag(Integer.parseInt(mDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestList(requestDTO);
    }

    @Override
    public void requestListSuccess(DataCockpitPageVO<ServiceUnitInfoStatisticItemVO> result) {
        // Both spinners are stopped because either gesture may have started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) {
            // A null result is replaced with an empty page object so the steps below need no null
            // checks.
            result = new DataCockpitPageVO<>();
        }
        // Page 1 replaces the rows and later pages append to them.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load more stays on only while pages remain; with 3 pages it is on after pages 1 and 2
        // and off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the optimistic increment from onLoadMore, so the next load more asks for the same
        // page again. Page 1 is never lowered, and the rows already shown are kept.
        if (mPage > 1) {
            mPage = mPage - 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes no filter and sends no request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Team picker result: parse the new selection, update the label and reload from page 1.
        if (requestCode == 0) { // 网格
            String listStr = data.getStringExtra("list");
            mGovTeamList = GsonUtils.toList(listStr, GovTeamListBean.class);
            setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
            mTvGovTeam.setText(getTeamListTitle(mGovTeamList));
            mPage = 1;
            requestServiceUnitInfoStatistic();
        } else if (requestCode == 1) { // 时间
            // Custom-time result: the entry at index 2 of getHomeDateFilterList becomes the
            // current option. The custom branch in requestServiceUnitInfoStatistic runs only if
            // that entry is named "自定义".
            mDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvDate.setText(mDateTypeModel.getDictionaryName());
            mStartTime = data.getStringExtra("start_time");
            mEndTime = data.getStringExtra("end_time");
            mPage = 1;
            requestServiceUnitInfoStatistic();
        }
    }

    /**
     * isSelect chooses the accent or grey text colour, and isUp chooses the arrow direction among
     * four drawables. The arrow is placed after the text.
     */
    private void setFilterTextColor(TextView textView, boolean isSelect, boolean isUp) {
        Drawable drawable;
        if (isSelect) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            if (isUp) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null);
            }
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            if (isUp) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null);
            }
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * The popup is built once, from the option names, and a tap on the date label opens it or
     * closes it. A tapped position indexes getHomeDateFilterList again, so the popup depends on
     * that list keeping the same order.
     */
    private void showSelectDateDialog() {
        if (mTimePopWindow == null) {
            List<String> datePopList = new ArrayList<>();
            List<TypeModel> dateList = EspDataUtils.getHomeDateFilterList();
            for (TypeModel typeModel : dateList) {
                datePopList.add(typeModel.getDictionaryName());
            }
            mTimePopWindow = new DropDownSingleSelectPopWindow(this, datePopList, position -> {
                TypeModel dateBean = EspDataUtils.getHomeDateFilterList().get(position);
                if (TextUtils.equals(dateBean.getDictionaryName(), "自定义")) {
                    // The custom option keeps the current option until SelectTimeActivity returns
                    // a result with request code 1.
                    startActivityForResult(SelectTimeActivity.class, 1);
                } else {
                    mDateTypeModel = dateBean;
                    mTvDate.setText(dateBean.getDictionaryName());
                    mStartTime = null;
                    mEndTime = null;
                    mPage = 1;
                    requestServiceUnitInfoStatistic();
                }
                mTimePopWindow.dismiss();
            });
        }
        // Closing the popup, by a pick or otherwise, turns the arrow back down.
        mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvDate, true, false));
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mViewLine);
            // The arrow points up while the popup is open.
            setFilterTextColor(mTvDate, true, true);
        }
    }

    /**
     * Joins the non-empty team names with "、"; teams A and B give "A、B". An empty list gives "全部",
     * and a list with no usable names gives "".
     */
    private String getTeamListTitle(List<GovTeamListBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "全部";
        } else {
            StringBuilder teamName = new StringBuilder();
            for (GovTeamListBean team : list) {
                if (team != null && !TextUtils.isEmpty(team.getTeamName())) {
                    teamName.append(team.getTeamName());
                    teamName.append("、");
                }
            }
            if (TextUtils.isEmpty(teamName.toString())) {
                return "";
            }
            // Removes the separator left after the last name.
            return teamName.substring(0, teamName.length() - 1);
        }
    }
}
