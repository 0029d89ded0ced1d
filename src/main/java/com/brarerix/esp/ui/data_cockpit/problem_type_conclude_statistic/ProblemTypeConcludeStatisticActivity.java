/*
 * A filterable list screen of per problem type completion statistics. The launching intent
 * provides the initial team list, date option and optional custom start and end dates. Each filter
 * change, from the team picker result, the date dropdown or a custom time result, updates these
 * fields and then calls requestList. requestList builds a BaseDataCockpitDTO for the presenter.
 * The presenter calls back into requestProblemTypeConcludeStatisticSuccess on both success and
 * failure, so the refresh spinner stops either way. Tapping a row forwards the current filters and
 * the row's problem type to BlowWhistleDataActivity.
 */
package com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic;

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
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.belmetec.esp.common.select_time.SelectTimeActivity;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 问题类型办结统计
 */
public class ProblemTypeConcludeStatisticActivity extends BaseMVPActivity<ProblemTypeConcludeStatisticContract.View, ProblemTypeConcludeStatisticPresenter> implements ProblemTypeConcludeStatisticContract.View, View.OnClickListener {
    private LinearLayout mLlGovTeam;
    private TextView mTvGovTeam;
    private TextView mTvDate;
    private View mViewLine;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;


    // 临时变量
    private List<GovTeamListBean> mGovTeamList;
    /**
     * This is the selected date option, and requestList reads its name and id. It must be non-null
     * by the time initData finishes, because it is read without checks.
     */
    private TypeModel mDateTypeModel;
    /**
     * Dates in yyyy-MM-dd form, used only when the date option is the "自定义" entry; choosing any
     * other option clears them to null.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * This dropdown is created lazily on first use and then reused, so its title list is built
     * only once.
     */
    private DropDownSingleSelectPopWindow mTimePopWindow;

    // Adapter
    private ProblemTypeConcludeStatisticAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_cockpit_view_all;
    }

    @Override
    protected String setTopBarTitle() {
        return "问题类型办结统计";
    }

    @Override
    protected void initView() {
        mLlGovTeam = (LinearLayout) findViewById(R.id.ll_gov_team);
        mTvGovTeam = (TextView) findViewById(R.id.tv_gov_team);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mViewLine = findViewById(R.id.view_line);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    /**
     * The team filter row is visible only when SharedUtils.isEspGovCity() is true. The filter
     * values are still read from the intent and sent either way.
     */
    @Override
    protected void initData() {
        // 判断是哪一个版本
        if (SharedUtils.isEspGovCity()) {
            mLlGovTeam.setVisibility(View.VISIBLE);
        } else {
            mLlGovTeam.setVisibility(View.GONE);
        }
        // 获取传递进来的筛选条件
        Intent intent = getIntent();
        mGovTeamList = GsonUtils.toList(intent.getStringExtra("list"), GovTeamListBean.class);
        setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
        mTvGovTeam.setText(getTeamListTitle(mGovTeamList));
        // The intent must carry a "time" TypeModel, because getDictionaryName is called on it
        // immediately.
        mDateTypeModel = (TypeModel) intent.getSerializableExtra("time");
        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");
        mTvDate.setText(mDateTypeModel.getDictionaryName());
        // The date label always gets the selected colour, since some date option is always chosen;
        // the team label is coloured only when the list is non-empty.
        setFilterTextColor(mTvDate, true, false);

        // Adapter
        mAdapter = new ProblemTypeConcludeStatisticAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        requestList();
    }

    @Override
    protected void initListener() {
        mTvGovTeam.setOnClickListener(this);
        mTvDate.setOnClickListener(this);

        // Only pull-to-refresh is enabled. It re-requests with whatever filters are current, and
        // the full list is replaced each time.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProblemTypeConcludeStatisticItemVO vo = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("problem_type_id", vo.getProblemTypeId());
            intent.putExtra("problem_type_name", vo.getProblemTypeName());
            intent.putExtra("flag", 148);
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // Unlike the incoming intent, which carries the whole TypeModel under "time", this
            // passes only its dictionary id string.
            intent.putExtra("time", mDateTypeModel.getDictionaryId());
            intent.putExtra("start_time", mStartTime);
            intent.putExtra("end_time", mEndTime);
            ProblemTypeConcludeStatisticActivity.this.startActivity(intent, BlowWhistleDataActivity.class);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_gov_team) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // Request code 0 is matched in onActivityResult to read the chosen teams back. The
            // current selection is passed so the picker can start from it.
            this.startActivityForResult(intent, SelectGovTeamActivity.class, 0);
        } else if (id == R.id.tv_date) {
            showSelectDateDialog();
        }
    }

    /**
     * 展示选择日期dialog
     */
    private void showSelectDateDialog() {
        // The position reported by the dropdown is mapped back with get(position) on a fresh call
        // to getHomeDateFilterList. That is only correct while the list keeps the same order as
        // when the titles were built.
        if (mTimePopWindow == null) {
            List<String> titleList = new ArrayList<>();
            for (TypeModel model : EspDataUtils.getHomeDateFilterList()) {
                titleList.add(model.getDictionaryName());
            }

            mTimePopWindow = new DropDownSingleSelectPopWindow(this, titleList, position -> {
                TypeModel model = EspDataUtils.getHomeDateFilterList().get(position);
                // The custom option does not change mDateTypeModel here. The change happens only
                // when SelectTimeActivity returns RESULT_OK, so cancelling keeps the previous date
                // filter.
                if (TextUtils.equals(model.getDictionaryName(), "自定义")) {
                    ProblemTypeConcludeStatisticActivity.this.startActivityForResult(SelectTimeActivity.class, 1);
                } else {
                    mDateTypeModel = model;
                    mTvDate.setText(model.getDictionaryName());
                    // 重置开始与结束时间
                    mStartTime = null;
                    mEndTime = null;
                    requestList();
                }
                mTimePopWindow.dismiss();
            });
        }

        // Set on every call, so closing the dropdown by any route turns the arrow back to its
        // closed state.
        mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvDate, true, false));

        // A second tap on the date label closes the open dropdown instead of showing it again.
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mViewLine);
            setFilterTextColor(mTvDate, true, true);
        }
    }

    /**
     * 请求问题类型办结统计
     */
    private void requestList() {
        // A null or empty team list sends a null id list rather than an empty one. Otherwise each
        // team's id is collected in list order.
        BaseDataCockpitDTO dto = new BaseDataCockpitDTO();
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            List<String> teamIdList = new ArrayList<>();
            for (GovTeamListBean team : mGovTeamList) {
                teamIdList.add(team.getId());
            }
            dto.setGovTeamIdList(teamIdList);
        }
        String title = mDateTypeModel.getDictionaryName();
        if (TextUtils.equals(title, "自定义")) {
            dto.setTimeFlag(null);
            // A custom range covers whole days: the start date is parsed at 00:00 and the end date
            // at 23:59 with the pattern yyyy-MM-dd HH:mm. For example, one selected day becomes
            // that day from 00:00 to 23:59.
            long beginTime = DateSelectUtils.timeToStamp(mStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTime = DateSelectUtils.timeToStamp(mEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(beginTime);
            dto.setEndTime(endTime);
        } else if (TextUtils.equals(title, "全部")) {
            dto.setTimeFlag(null);
        } else {
            // Every other option is sent as a numeric time flag, so its dictionary id must parse
            // as an int or parseInt throws.
            dto.setTimeFlag(Integer.parseInt(mDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestProblemTypeConcludeStatistic(dto);
    }

    /**
     * This is also called with null when the request fails, so finishRefresh runs on both paths
     * before the adapter data is replaced.
     */
    @Override
    public void requestProblemTypeConcludeStatisticSuccess(List<ProblemTypeConcludeStatisticItemVO> list) {
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result leaves all filters unchanged and does not reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // 选择责任单位筛选
            mGovTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);
            mTvGovTeam.setText(getTeamListTitle(mGovTeamList));
            requestList();
        } else if (requestCode == 1) {
            // 自定义选择时间
            mDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvDate.setText(mDateTypeModel.getDictionaryName());
            mStartTime = data.getStringExtra("start_time");
            mEndTime = data.getStringExtra("end_time");
            requestList();
        }
    }

    /**
     * 设置筛选文字颜色和三角形
     *
     * @param tv         筛选文字控件
     * @param isSelected 是否已筛选
     * @param isOpen     是否开启
     */
    private void setFilterTextColor(TextView tv, boolean isSelected, boolean isOpen) {
        // Picks one of four arrow icons from the two flags. isSelected also picks the accent or
        // grey text colour, and the icon is placed at the right end of the text.
        Drawable drawable;
        if (isSelected) {
            tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            if (isOpen) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null);
            }
        } else {
            tv.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            if (isOpen) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null);
            }
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 获取责任单位标题
     *
     * @param mGovTeamList 责任单位列表
     * @return 以顿号分隔的单位名称
     */
    private String getTeamListTitle(List<GovTeamListBean> mGovTeamList) {
        // Both null and empty lists return "全部", which matches requestList sending no team ids in
        // that case.
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            return "全部";
        }

        StringBuilder builder = new StringBuilder();
        for (GovTeamListBean bean : mGovTeamList) {
            if (bean == null || TextUtils.isEmpty(bean.getTeamName())) {
                continue;
            }

            builder.append(bean.getTeamName());
            builder.append("、");
        }

        // This returns an empty string when every entry was null or had an empty name.
        if (TextUtils.isEmpty(builder.toString())) {
            return "";
        }

        // Cuts the trailing single-character separator. For example, teams A and B build "A、B、"
        // and become "A、B".
        return builder.substring(0, builder.length() - 1);
    }

}
