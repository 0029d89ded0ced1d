/*
 * Lets the user edit the filter for a report list and returns it to the caller: a
 * LookReportRequestBean arrives as the "bean" extra and goes back under the same key with
 * RESULT_OK once confirmed. initData fills a three-column grid of report types and a horizontal
 * row of chosen senders from that bean, and the click handlers write the user's choices back into
 * the same bean. Senders come back through the SELECT_PERSON event after the picker opens, and
 * start and end days come back through onSelect, which checks the date range. Confirming turns the
 * chosen days into timestamps plus display strings and then finishes.
 */
package com.brarerix.oa.report.read;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.FilterTypeBean;
import com.brarerix.oa.model.request.LookReportRequestBean;
import com.brarerix.oa.report.adapter.FilterReportPeopleAdapter;
import com.brarerix.oa.report.adapter.FilterReportTypeAdapter;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FilterReportActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, DateSelectUtils.OnSelectDateListener {
    private TextView mTvStart;
    private TextView mTvEnd;
    private NoDoubleClickTextView mTvCancel;
    private NoDoubleClickTextView mTvQueding;
    private RecyclerView mRvFilterTypeReport;
    private FilterReportTypeAdapter mAdapterType;
    private RecyclerView mRecyclerViewPeople;
    private FilterReportPeopleAdapter receiverAdapter;
    private LookReportRequestBean requestBean;
    /**
     * Cleared and refilled with the current senders' user ids on each tap of the add cell, so the
     * picker opens with them already selected.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private String showStartTime;
    private String showEndTime;
    /**
     * Which date the open picker is for: 1 for the start day, 2 for the end day; set just before
     * the picker opens and read in onSelect.
     */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_filter_report;
    }

    @Override
    protected void initView() {
        mRecyclerViewPeople = (RecyclerView) findViewById(R.id.recycler_view_people);
        mTvStart = (TextView) findViewById(R.id.tv_start);
        mTvEnd = (TextView) findViewById(R.id.tv_end);
        mTvCancel = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);
        mTvQueding = (NoDoubleClickTextView) findViewById(R.id.tv_queding);
        mRvFilterTypeReport = (RecyclerView) findViewById(R.id.rv_filter_type_report);

        mRvFilterTypeReport.setLayoutManager(new GridLayoutManager(this, 3));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPeople.setLayoutManager(layoutManager);
    }


    @Override
    protected void initData() {
        // The caller must pass the bean, because initData reads from it at once with no null
        // check.
        requestBean = (LookReportRequestBean) getIntent().getSerializableExtra("bean");
        EventBus.getDefault().register(this);
        showStartTime = requestBean.getShowBeginTime();
        showEndTime = requestBean.getShowEndTime();
        if (!TextUtils.isEmpty(showStartTime)) {
            mTvStart.setText(showStartTime);
        }
        if (!TextUtils.isEmpty(showEndTime)) {
            mTvEnd.setText(showEndTime);
        }
        // The list index doubles as the report type id: index 0 means no type filter, and indexes
        // 1 to 3 match ids "1" to "3".
        List<FilterTypeBean> listType = new ArrayList<>();
        listType.add(new FilterTypeBean(false, "全部"));
        listType.add(new FilterTypeBean(false, "日报"));
        listType.add(new FilterTypeBean(false, "周报"));
        listType.add(new FilterTypeBean(false, "月报"));

        // Checks the cell for the bean's current type; an id other than null or "1" to "3" leaves
        // every cell unchecked.
        if (requestBean.getReportTypeId() == null) {//全部
            listType.get(0).setChecked(true);
        } else if (requestBean.getReportTypeId().equals("1")) {
            listType.get(1).setChecked(true);
        } else if (requestBean.getReportTypeId().equals("2")) {
            listType.get(2).setChecked(true);
        } else if (requestBean.getReportTypeId().equals("3")) {
            listType.get(3).setChecked(true);
        }
        mAdapterType = new FilterReportTypeAdapter(this, listType);
        mRvFilterTypeReport.setAdapter(mAdapterType);

        List<QueryTeamOrgEmpTreeResult> list = new ArrayList<>();
        if (requestBean.getList() != null) {
            list.addAll(requestBean.getList());
        }
        // An empty result is always kept as the last item and acts as the "add" cell; onItemClick,
        // onClick and the event handler all rely on it being last.
        list.add(new QueryTeamOrgEmpTreeResult());
        receiverAdapter = new FilterReportPeopleAdapter(list);
        mRecyclerViewPeople.setAdapter(receiverAdapter);
    }

    @Override
    protected void initListener() {
        receiverAdapter.setOnItemClickListener(this);
        mAdapterType.setOnItemClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvQueding.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (receiverAdapter.equals(adapter)) {
            // The last position is the empty add cell, not a real person.
            if (position == adapter.getData().size() - 1) {//添加收件人
                selectList.clear();
                // Stops one short of the end so the placeholder's id is skipped; with three people
                // shown plus the add cell, size is 4 and ids at 0 to 2 are sent.
                for (int i = 0; i < receiverAdapter.getData().size() - 1; i++) {
                    selectList.add(String.valueOf(receiverAdapter.getData().get(i).getUserId()));
                }

                OAUtils.selectWriteReportSender(this, selectList);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, receiverAdapter.getData().get(position).getUserId() + "");
            }
        } else if (mAdapterType.equals(adapter)) {
            // Maps the grid position back to the id used in initData: position 0 clears the
            // filter, and position 2 stores "2".
            requestBean.setReportTypeId(position == 0 ? null : String.valueOf(position));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_queding) {
            // A size above 1 means at least one real person besides the placeholder.
            if (receiverAdapter.getData().size() > 1) {
                List<String> list = new ArrayList<>();
                // The placeholder is removed from the adapter's own list before the ids are
                // collected, so only real people reach the bean.
                receiverAdapter.getData().remove(receiverAdapter.getData().size() - 1);
                for (QueryTeamOrgEmpTreeResult bean : receiverAdapter.getData()) {
                    list.add(String.valueOf(bean.getUserId()));
                }

                requestBean.setSenderIdList(list);
                requestBean.setList(receiverAdapter.getData());
            } else {
                requestBean.setSenderIdList(null);
                requestBean.setList(null);
            }
            // A day that fails to convert leaves the timestamp empty but keeps the bean's old
            // display string, since that setter is only reached on success.
            try {
                // The start day gets the midnight suffix and the end day the last-second suffix,
                // so the range covers both whole days.
                requestBean.setBeginTime(String.valueOf(TimeUtils.dateToStamp(showStartTime + startTimeHouZhui)));
                requestBean.setShowBeginTime(showStartTime);
            } catch (Exception e) {
                e.printStackTrace();
                requestBean.setBeginTime("");
            }
            try {
                requestBean.setEndTime(String.valueOf(TimeUtils.dateToStamp(showEndTime + endTimeHouZhui)));
                requestBean.setShowEndTime(showEndTime);
            } catch (Exception e) {
                e.printStackTrace();
                requestBean.setEndTime("");
            }

            Intent intent = new Intent();
            intent.putExtra("bean", requestBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_start) {
            type = 1;
            // Both date views open the same picker, so only the type flag set beforehand tells
            // onSelect which day it got.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        } else if (id == R.id.tv_end) {
            type = 2;
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }

        EventBusType type = mode.getEventBusType();
        if (type == EventBusType.SELECT_PERSON) {
            try {
                // Clears first, then adds the picked people, then adds a new placeholder so the
                // add cell stays last; if the payload can't be added, the exception is only logged
                // and the list stays cleared.
                receiverAdapter.getData().clear();
                receiverAdapter.getData().addAll((List<QueryTeamOrgEmpTreeResult>) mode.getMode());
                receiverAdapter.getData().add(new QueryTeamOrgEmpTreeResult());
                receiverAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Time-of-day suffixes joined to a bare day to mark its first and last second.
     */
    private static final String endTimeHouZhui = " 23:59:59";
    private static final String startTimeHouZhui = " 00:00:00";

    @Override
    public void onSelect(String date) {
        if (type == 1) {
            // Both sides are parsed with the day-only format, so the suffix does not change the
            // value: a start day later than the saved end day is refused, and the same day is
            // accepted.
            if (!TextUtils.isEmpty(showEndTime) && string2Millis(date + endTimeHouZhui) > string2Millis(showEndTime)) {
                ToastUtils.show("开始时间不能大于结束时间");
                return;
            }
        } else {
            // An end day earlier than the saved start day is refused; equal days pass.
            if (!TextUtils.isEmpty(showStartTime) && string2Millis(showStartTime) > string2Millis(date + endTimeHouZhui)) {
                ToastUtils.show("结束时间不能小于开始时间");
                return;
            }
        }
        // Only reached when the range check passes, so a refused day changes neither the text nor
        // the saved value.
        if (type == 1) {
            mTvStart.setText(date);
            showStartTime = date;
        } else {
            mTvEnd.setText(date);
            showEndTime = date;
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, made on first
     * use.
     */
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * 将时间的字符串转为毫秒
     *
     * @param time     格式为yyyy-MM-dd
     * @return 毫秒
     */
    private long string2Millis(String time) {
        try {
            SimpleDateFormat format = SDF_THREAD_LOCAL.get();
            if (format == null) {
                format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SDF_THREAD_LOCAL.set(format);
            }
            // parse(String) reads only as much as the pattern needs, so a day with a time suffix
            // still parses, to that day's midnight in the default time zone.
            return format.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed parse returns -1, which is earlier than any real day, so in onSelect a bad
            // end value blocks every start day, and a bad start value lets every end day through.
            return -1;
        }
    }
}
