/*
 * Shows a paged list of organizations with their undertaken-problem totals, processed counts and
 * completion rate, filtered by a team selection and a date option taken from the launching Intent.
 * initData reads the "list", "time", "start_time" and "end_time" extras, binds the adapter to
 * mList and requests the first page. Pull-to-refresh, load-more, the team picker, the date popup
 * and the custom-time picker each set mPage and the filter fields, then call requestList again.
 * The presenter answers through requestListSuccess or requestListFailure, which stop the refresh
 * animations and merge the page into mList. Tapping a row opens BlowWhistleDataActivity with that
 * row's organization and the current filters.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_undertake_problem_statistic;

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
import com.belmetec.esp.model.request.DataCockPageDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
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
 * @Description: 服务单位承办问题统计Activity
 */
public class ServiceUnitUndertakeProblemStatisticActivity extends BaseMVPActivity<ServiceUnitUndertakeProblemStatisticContract.View, ServiceUnitUndertakeProblemStatisticPresenter> implements ServiceUnitUndertakeProblemStatisticContract.View, View.OnClickListener {
    private LinearLayout mLlGovTeam;
    private TextView mTvGovTeam;
    private TextView mTvDate;
    private View mViewLine;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Selected teams, parsed from a JSON extra; null or empty means no team filter, sent as a null
     * id list and shown as "全部".
     */
    private List<GovTeamListBean> mGovTeamList;
    /**
     * Current date option; requestList picks its branch from this object's dictionary name, so it
     * must be set before any request, which initData does from the "time" extra.
     */
    private TypeModel mDateTypeModel;
    /**
     * Start and end dates for the custom option, read as "yyyy-MM-dd" by requestList; set to null
     * whenever a preset option is chosen.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Built on the first date tap and reused afterwards.
     */
    private DropDownSingleSelectPopWindow mTimePopWindow;
    /**
     * One-based page number; onLoadMore increments it before requesting, and requestListFailure
     * undoes that increment.
     */
    private int mPage = 1;
    private ServiceUnitUndertakeProblemStatisticAdapter mAdapter;
    /**
     * Passed to the adapter with setNewData; requestListSuccess changes it in place and then
     * notifies the adapter, so it is never reassigned.
     */
    private final List<ServiceUnitUndertakeProblemStatisticItemVO> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_data_cockpit_view_all;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务单位承办问题统计";
    }

    @Override
    protected void initView() {
        mLlGovTeam = findViewById(R.id.ll_gov_team);
        mTvGovTeam = findViewById(R.id.tv_gov_team);

        mTvDate = findViewById(R.id.tv_date);
        mViewLine = findViewById(R.id.view_line);

        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // 政府城市用户显示执行团队筛选
        if (SharedUtils.isEspGovCity()) {
            mLlGovTeam.setVisibility(View.VISIBLE);
        } else {
            mLlGovTeam.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // A JSON array of GovTeamListBean, in the same form this screen sends at the team click
        // and at the row click.
        String dataModel = intent.getStringExtra("list");
        mGovTeamList = GsonUtils.toList(dataModel, GovTeamListBean.class);
        // Accent colour only when at least one team was passed in; the arrow starts in its closed
        // state.
        setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);//未选择
        mTvGovTeam.setText(getTeamListTitle(mGovTeamList));

        // Here "time" must hold a serialized TypeModel, while the row click forwards only its
        // dictionary id under the same key.
        mDateTypeModel = (TypeModel) intent.getSerializableExtra("time");
        mStartTime = intent.getStringExtra("start_time");
        mEndTime = intent.getStringExtra("end_time");
        mTvDate.setText(mDateTypeModel.getDictionaryName());
        setFilterTextColor(mTvDate, true, false);//默认选中

        mAdapter = new ServiceUnitUndertakeProblemStatisticAdapter();
        // The empty view appears while mList has no rows, which includes a failed first page.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first page is loaded right away with the filters received from the Intent.
        requestList();
    }

    @Override
    protected void initListener() {
        mTvGovTeam.setOnClickListener(this);
        mTvDate.setOnClickListener(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; if it fails, requestListFailure
                // rolls it back so the next load-more asks for the same page.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes requestListSuccess clear mList before adding the new
                // rows.
                mPage = 1;
                requestList();
            }
        });

        // Forwards the tapped row's organization with the current team list, date id and custom
        // dates; the flag value 149 is passed unchanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("department_id", mAdapter.getData().get(position).getOrgId());
            intent.putExtra("department_name", mAdapter.getData().get(position).getOrgName());
            intent.putExtra("flag", 149);
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            intent.putExtra("time", mDateTypeModel.getDictionaryId());
            intent.putExtra("start_time", mStartTime);
            intent.putExtra("end_time", mEndTime);
            startActivity(intent, BlowWhistleDataActivity.class);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //选择执行团队
        if (id == mTvGovTeam.getId()) {
            // The current selection goes out as JSON; the picker's result comes back with request
            // code 0 and is handled in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mGovTeamList));
            startActivityForResult(intent, SelectGovTeamActivity.class, 0);
        }
        //选择日期
        else if (id == mTvDate.getId()) {
            showSelectDateDialog();
        }
    }

    /**
     * 选择日期
     */
    private void showSelectDateDialog() {
        // The popup and its titles come from EspDataUtils.getHomeDateFilterList, in that list's
        // order.
        if (mTimePopWindow == null) {
            List<TypeModel> homeDateFilterList = EspDataUtils.getHomeDateFilterList();
            List<String> titleList = new ArrayList<>();
            for (TypeModel typeModel : homeDateFilterList) {
                titleList.add(typeModel.getDictionaryName());
            }
            mTimePopWindow = new DropDownSingleSelectPopWindow(ServiceUnitUndertakeProblemStatisticActivity.this, titleList,
                    (index) -> {
                        // The index is looked up in a fresh call of getHomeDateFilterList, so this
                        // relies on that list having the same order as the titles built above.
                        TypeModel typeModel = EspDataUtils.getHomeDateFilterList().get(index);
                        // The custom option opens the time picker (request code 1) and leaves
                        // mDateTypeModel unchanged, so cancelling the picker keeps the previous
                        // filter.
                        if (TextUtils.equals(typeModel.getDictionaryName(), "自定义")) {
                            startActivityForResult(SelectTimeActivity.class, 1);
                        } else {
                            mDateTypeModel = typeModel;
                            mTvDate.setText(mDateTypeModel.getDictionaryName());
                            // A preset option drops any custom dates and reloads from page 1.
                            mStartTime = null;
                            mEndTime = null;
                            mPage = 1;
                            requestList();
                        }
                        mTimePopWindow.dismiss();
                    });
        }
        //关闭日期弹窗时，关闭日期的筛选状态
        mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvDate, true, false));
        // A second tap while the popup is open closes it; opening it switches the arrow to the
        // open style, and the dismiss listener switches it back.
        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mViewLine);
            setFilterTextColor(mTvDate, true, true);
        }
    }

    /**
     * 请求列表数据
     */
    private void requestList() {
        DataCockPageDTO pageDTO = new DataCockPageDTO();
        pageDTO.setPageNo(mPage);
        // The page size is fixed at 15 rows.
        pageDTO.setPageSize(15);
        // An empty or null selection sends null rather than an empty id list.
        if (CollectionUtils.isEmpty(mGovTeamList)) {
            pageDTO.setGovTeamIdList(null);
        } else {
            List<String> teamIdList = new ArrayList<>();
            for (GovTeamListBean bean : mGovTeamList) {
                teamIdList.add(bean.getId());
            }
            pageDTO.setGovTeamIdList(teamIdList);
        }
        // Three cases: "自定义" sends begin and end timestamps with a null flag; "全部" sends only a
        // null flag; any other option sends its dictionary id parsed as an int, so that id must be
        // numeric or parseInt throws.
        String dateText = mDateTypeModel.getDictionaryName();
        if (TextUtils.equals(dateText, "自定义")) {//自定义
            pageDTO.setTimeFlag(null);
            // Start gets " 00:00" and end gets " 23:59" before parsing, so the range covers both
            // whole days to the minute; both dates must be non-null on this branch.
            long startTimeStamp = DateSelectUtils.timeToStamp(mStartTime + " 00:00", "yyyy-MM-dd HH:mm");
            long endTimeStamp = DateSelectUtils.timeToStamp(mEndTime + " 23:59", "yyyy-MM-dd HH:mm");
            pageDTO.setBeginTime(startTimeStamp);
            pageDTO.setEndTime(endTimeStamp);
        } else if (TextUtils.equals(dateText, "全部")) {//全部
            pageDTO.setTimeFlag(null);
        } else {
            pageDTO.setTimeFlag(Integer.parseInt(mDateTypeModel.getDictionaryId()));
        }
        mPresenter.requestList(pageDTO);
    }

    @Override
    public void requestListSuccess(DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO> pageVO) {
        // Both are stopped whichever of refresh or load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null page is treated as an empty page so the steps below need no further null check.
        if (pageVO == null) {
            pageVO = new DataCockpitPageVO<>();
        }
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(pageVO.getList())) {
            mList.addAll(pageVO.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while the current page is below the total; with 3 pages it is
        // enabled after pages 1 and 2 and disabled after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < pageVO.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 is never decremented, so a failed refresh retries page 1.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes no filter and sends no request.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The new team selection replaces the old one, updates the label and colour, and reloads
        // from page 1.
        if (requestCode == 0) {//selectGovTeam
            mGovTeamList = GsonUtils.toList(data.getStringExtra("list"), GovTeamListBean.class);
            setFilterTextColor(mTvGovTeam, CollectionUtils.isNotEmpty(mGovTeamList), false);//未选择
            mTvGovTeam.setText(getTeamListTitle(mGovTeamList));
            mPage = 1;
            requestList();
        } else if (requestCode == 1) {//selectDate
            // Entry 2 of getHomeDateFilterList is used as the custom option, so requestList takes
            // its custom branch only when that entry's name is "自定义".
            mDateTypeModel = EspDataUtils.getHomeDateFilterList().get(2);
            mTvDate.setText(mDateTypeModel.getDictionaryName());
            mStartTime = data.getStringExtra("start_time");
            mEndTime = data.getStringExtra("end_time");
            mPage = 1;
            requestList();
        }
    }

    /**
     * 根据状态切换按钮不同的状态
     *
     * @param textView   按钮
     * @param hasContent true:有选择内容，false:无选择内容
     * @param show       true:按钮被点击选中状态，false:按钮被点击未选中
     */
    private void setFilterTextColor(TextView textView, boolean hasContent, boolean show) {
        Drawable drawable;
        // hasContent picks the text colour and show picks the arrow, giving four icon
        // combinations.
        if (hasContent) {//有选择内容时，文字为强调色
            textView.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
            if (show) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null);
            }
        } else {//无选择内容时，文字为灰色
            textView.setTextColor(BaseUtils.getColor(this, R.color.color909399));
            if (show) {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null);
            } else {
                drawable = getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null);
            }
        }
        //箭头显示在文字右侧
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 根据选择的团队，设置标题名称
     *
     * @param dataModel List
     * @return 标题
     */
    private String getTeamListTitle(List<GovTeamListBean> dataModel) {
        // Null or empty gives "全部".
        if (CollectionUtils.isEmpty(dataModel)) {
            return "全部";
        }
        StringBuilder builder = new StringBuilder();
        // Named, non-null teams are joined with "、": teams A and B build "A、B、", and the final
        // substring cuts the last separator to give "A、B".
        for (GovTeamListBean bufferModel : dataModel) {
            if (bufferModel != null && !TextUtils.isEmpty(bufferModel.getTeamName())) {
                builder.append(bufferModel.getTeamName());
                builder.append("、");
            }
        }
        // If no entry has a name the title is an empty string, not "全部".
        if (TextUtils.isEmpty(builder.toString())) {
            return "";
        } else {
            return builder.substring(0, builder.length() - 1);
        }
    }
}
