/*
 * Shows a paged list of per-organisation issue statistics, filtered by a set of grid teams and a
 * date range. initData reads the first team list and date filter from the launching Intent.
 * requestList then builds a DTO from mPage, mGovTeamList, mDateTypeModel and the custom times, and
 * hands it to the presenter, which calls back requestListSuccess or requestListFailure. The team
 * picker, the date popup and the custom-time screen each reset mPage to 1 before requesting, so
 * the success callback replaces the list rather than appending to it. Tapping a row opens the
 * shared statistics screen with that row's organisation and the current filters.
 */
package com.brarerix.esp.ui.home_fragment.dept_resolve_issue_statistic;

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
import com.belmetec.esp.common.select_gov_team.SelectGovTeamActivity;
import com.belmetec.esp.common.select_time.SelectTimeActivity;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter.DeptResolveIssueStatisticAdapter;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description: 部门(服务单位)解决问题统计 的 页面
 */
public class DeptResolveIssueStatisticActivity extends BaseMVPActivity<DeptResolveIssueStatisticContract.View
        , DeptResolveIssueStatisticPresenter> implements DeptResolveIssueStatisticContract.View
        , View.OnClickListener {

    private DeptResolveIssueStatisticAdapter mAdapter;
    private TextView mTvArea;
    private LinearLayout mLlArea;
    private TextView mTvDate;
    private View mViewLine;
    private LinearLayout mLlFilter;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent as pageNo; load-more increments it, refresh and each filter change
     * reset it to 1, and requestListFailure rolls it back when a later page fails.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter through setNewData, so requestListSuccess changes it in
     * place and only needs notifyDataSetChanged.
     */
    private final List<ItemOrgStaticVO> mList = new ArrayList<>();


    /**
     * Selected grid teams; null or empty means no team filter, so the request sends a null id list
     * and the label reads 全部.
     */
    private List<GovTeamListBean> mGovTeamList;
    /**
     * Current date filter entry; requestList uses its name to choose between sending custom times,
     * no time flag at all, or its numeric id as timeFlag.
     */
    private TypeModel mDateTypeModel;
    /**
     * Dates in yyyy-MM-dd form, since requestList appends a time and parses them with "yyyy-MM-dd
     * HH:mm"; they are only read when the date entry is 自定义 and are cleared when a preset is
     * picked.
     */
    private String mStartTime;// 自定义选择时间
    private String mEndTime;
    /**
     * Created on the first open of the date filter and reused after that.
     */
    private DropDownSingleSelectPopWindow mTimePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_unit_commit_problem_num;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务单位提交问题数";// 固定
    }

    @Override
    protected void initView() {
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mLlArea = (LinearLayout) findViewById(R.id.ll_area);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mViewLine = findViewById(R.id.view_line);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);

    }

    @Override
    protected void initData() {
        // EspGov定制,显示选择网格
        if (SharedUtils.isEspGovCity()) {
            mLlArea.setVisibility(View.VISIBLE);
        } else {
            mLlArea.setVisibility(View.GONE);
        }

        // 上个页面传递过来的数据
        Intent intent = getIntent();
        String list = intent.getStringExtra("list");
        // Parses the JSON team list sent under "list"; the same key and format are used when
        // passing the list to the team picker and to the detail screen.
        mGovTeamList = GsonUtils.toList(list, GovTeamListBean.class);

        setFilterTextColor(mTvArea, CollectionUtils.isNotEmpty(mGovTeamList), false);
        mTvArea.setText(getTeamListTitle(mGovTeamList));

        // 日期筛选,由上个页面传入
        mDateTypeModel = (TypeModel) intent.getSerializableExtra("time");
        // These are only used by requestList when the date entry passed in is 自定义.
        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");

        // 筛选框-时间的更新
        mTvDate.setText(mDateTypeModel.getDictionaryName());
        // The date label is always drawn as selected because some date entry is always active;
        // only the arrow changes while the popup is open.
        setFilterTextColor(mTvDate, true, false);

        mAdapter = new DeptResolveIssueStatisticAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // First load requests page 1 with the filters read above.
        requestList();
    }

    @Override
    protected void initListener() {
        mTvArea.setOnClickListener(this);
        mTvDate.setOnClickListener(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before requesting; requestListFailure steps back if this page fails.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击进入详情
            Intent intent = new Intent();
            // The adapter's data is mList, so the position indexes the same rows that are shown.
            intent.putExtra("department_id", mAdapter.getData().get(position).getOrgId());
            intent.putExtra("department_name", mAdapter.getData().get(position).getOrgName());
            intent.putExtra("flag", 1260);
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // The detail screen gets only the date entry's id under "time", whereas this screen
            // received a serialized TypeModel under that key.
            intent.putExtra("time", mDateTypeModel.getDictionaryId());
            intent.putExtra("start_time", mStartTime);
            intent.putExtra("end_time", mEndTime);
            startActivity(intent, BlowWhistleDataActivity.class);// 公用 吹哨-数据统计 的页面
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mTvArea.getId()) {// 选择网格
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            // Request code 0 is matched in onActivityResult to apply the team list that comes
            // back.
            startActivityForResult(intent, SelectGovTeamActivity.class, 0);
        } else if (v.getId() == mTvDate.getId()) {// 选择时间
            showSelectDateDialog();
        }
    }

    private void showSelectDateDialog() {
        // Popup items follow the order of getHomeDateFilterList, so the click position maps back
        // to the same TypeModel.
        if (mTimePopWindow == null) {
            List<String> list = new ArrayList<>();
            for (TypeModel typeModel : EspDataUtils.getHomeDateFilterList()) {
                list.add(typeModel.getDictionaryName());
            }
            mTimePopWindow = new DropDownSingleSelectPopWindow(this, list, position -> {
                TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(position);

                // Choosing 自定义 does not change the filter here; it opens the time picker with
                // request code 1, and the filter changes only when that screen returns OK.
                if (TextUtils.equals(typeModel.getDictionaryName(), "自定义")) {
                    startActivityForResult(SelectTimeActivity.class, 1);
                } else {
                    mDateTypeModel = typeModel;
                    mTvDate.setText(typeModel.getDictionaryName());
                    mStartTime = null;
                    mEndTime = null;

                    // Preset entries reload from page 1 straight away.
                    mPage = 1;
                    requestList();
                }

                mTimePopWindow.dismiss();
            });
        }

        // Puts the arrow back to collapsed however the popup is dismissed.
        mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvDate, true, false));

        // Tapping the date label toggles the popup open or closed.
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mViewLine);
            setFilterTextColor(mTvDate, true, true);
        }
    }


    private void requestList() {
        DeptResolveIssueStatisticDTO dto = new DeptResolveIssueStatisticDTO();
        dto.setPageNo(mPage);
        // Page size is fixed at 15; requestListSuccess keeps load-more enabled while mPage is
        // below the returned page count.
        dto.setPageSize(15);

        // 选择的网格
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            dto.setGovTeamIdList(null);
        } else {
            List<String> list = new ArrayList<>();
            for (GovTeamListBean govTeamListBean : mGovTeamList) {
                list.add(govTeamListBean.getId());
            }
            dto.setGovTeamIdList(list);
        }

        // 日期筛选器
        String dateName = mDateTypeModel.getDictionaryName();
        if (TextUtils.equals(dateName, "自定义")) {
            dto.setTimeFlag(null);
            // The start date is taken at 00:00 and the end date at 23:59, so both days are
            // included in full.
            long startTimeStamp = DateSelectUtils.timeToStamp(mStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTimeStamp = DateSelectUtils.timeToStamp(mEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            dto.setBeginTime(startTimeStamp);
            dto.setEndTime(endTimeStamp);
        } else if (TextUtils.equals(dateName, "全部")) {
            // 全部 sends neither a time flag nor begin and end times.
            dto.setTimeFlag(null);
        } else {
            // Other presets send their dictionary id, which must parse as an integer or parseInt
            // throws NumberFormatException.
            dto.setTimeFlag(Integer.parseInt(mDateTypeModel.getDictionaryId()));
        }

        mPresenter.requestList(dto);
    }


    @Override
    public void requestListSuccess(DataCockpitPageVO<ItemOrgStaticVO> data) {
        // Both finish calls run whether this was a refresh or a load-more, which stops whichever
        // indicator is active.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // A null payload is treated as an empty page, so page 1 ends up with an empty list.
        if (data == null) {
            data = new DataCockpitPageVO<>();
        }

        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }

        mAdapter.notifyDataSetChanged();

        // For example, with 3 pages returned, load-more stays on after pages 1 and 2 and turns off
        // after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the filters unchanged, and data is only read after this check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0) { // 选择网格
            String list = data.getStringExtra("list");

            mGovTeamList = GsonUtils.toList(list, GovTeamListBean.class);
            setFilterTextColor(mTvArea, CollectionUtils.isNotEmpty(mGovTeamList), false);
            mTvArea.setText(getTeamListTitle(mGovTeamList));

            mPage = 1;
            requestList();
        } else if (requestCode == 1) {// 选择时间
            // Makes the entry at index 2 of the date filter list the current date entry, paired
            // with the returned start and end; requestList uses those times only if that entry's
            // name is 自定义.
            TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mDateTypeModel = typeModel;
            mTvDate.setText(mDateTypeModel.getDictionaryName());
            mStartTime = data.getStringExtra("start_time");
            mEndTime = data.getStringExtra("end_time");

            mPage = 1;
            requestList();
        }
    }

    /**
     * isSelect chooses accent or grey text with the matching arrow set, and isExpand chooses the
     * arrow shown while the popup is open.
     */
    private void setFilterTextColor(TextView textView, boolean isSelect, boolean isExpand) {
        if (isSelect) {
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            Drawable drawable;
            if (isExpand) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            Drawable drawable;
            if (isExpand) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }


    /**
     * 获取 选中网格标题
     */
    private String getTeamListTitle(List<GovTeamListBean> teamList) {
        // With no teams selected the label reads 全部.
        if (CollectionUtils.isEmpty(teamList)) {
            return "全部";
        }
        // Teams named A and B build "A、B、", and the trailing 、 is cut off to give "A、B".
        StringBuilder stringBuilder = new StringBuilder();
        for (GovTeamListBean bean : teamList) {
            if (bean != null && !TextUtils.isEmpty(bean.getTeamName())) {
                stringBuilder.append(bean.getTeamName());
                stringBuilder.append("、");
            }
        }

        // A non-empty list in which no team has a name yields an empty label.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return "";
        }

        // 去掉末尾的顿号
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

}
