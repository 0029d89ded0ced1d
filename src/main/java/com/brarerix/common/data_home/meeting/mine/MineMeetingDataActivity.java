/*
 * Shows one user's meeting list and total for a date range. The range, user and mode come from
 * intent extras. With type 1 the list is fetched through the presenter, which calls
 * requestDataSuccess. Otherwise the static mDataMeetingBean, expected to be set before launch, is
 * shown directly. Both paths end in setData, which refills the adapter's list and the total label.
 */
package com.brarerix.common.data_home.meeting.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 我的会议数据
 */
public class MineMeetingDataActivity extends BaseMVPActivity<MineMeetingDataContract.View,
        MineMeetingDataPresenter> implements MineMeetingDataContract.View {

    private RecyclerView mRecyclerView;
    private List<DataMeetingListVO.MeetingItem> mList = new ArrayList<>();
    private MineMeetingDataAdapter mAdapter;
    private String mStartDate;
    private String mEndDate;
    private TextView mTvDate;
    private TextView mTvTotal;
    private String mUserId;
    /**
     * It is read from the "type" extra, which defaults to 0.
     */
    private int mSelectStatus;//是点击了下拉筛选 去更新数据
    /**
     * The field is static, so it is shared by every instance and read when the type is not 1.
     */
    public static DataMeetingListVO mDataMeetingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_team_meeting_data;
    }

    @Override
    protected void initView() {
        mTvTotal = findViewById(R.id.tv_total);
        mTvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // The extras must be read first, because setViewData formats the dates and the adapter
        // must exist before setData can fill it.
        getIntentData();
        setViewData();
        initAdapter();
        if (mSelectStatus == 1) {//1下拉框  0一开始的数据返回
            requestData();
        } else {
            setData(mDataMeetingBean);
        }
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent(MineMeetingDataActivity.this, ModuleSelect.selectOAMeetingDetailActivity());
                String id = mAdapter.getData().get(position).getMeetingId();
                // A meeting id that is not a number makes parseLong throw, and the catch just
                // prints the trace, so nothing opens.
                intent.putExtra("id", Long.parseLong(id));
                intent.putExtra("type", 0);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mStartDate = intent.getStringExtra("start_time");
        mEndDate = intent.getStringExtra("end_time");
        mUserId = intent.getStringExtra("user_id");
        mSelectStatus = intent.getIntExtra("type", 0);

    }

    private void setViewData() {
        // The label starts at zero and keeps that text unless setData receives items.
        mTvTotal.setText("总计" + 0 + "次");
        String s1 = DateSelectUtils.format2format(mStartDate, "yyyy-MM-dd", "MM/dd");
        String s2 = DateSelectUtils.format2format(mEndDate, "yyyy-MM-dd", "MM/dd");
        // Equal start and end dates show one MM/dd value. Otherwise the label reads "MM/dd -
        // MM/dd".
        if (TextUtils.equals(mStartDate, mEndDate)) {
            mTvDate.setText(s1);
        } else {
            mTvDate.setText(s1 + " - " + s2);
        }
    }

    private void initAdapter() {
        // mList is the list handed to the adapter here, and setData refills this same object
        // before notifying.
        mList = new ArrayList<>();
        mAdapter = new MineMeetingDataAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    private void requestData() {
        DataStatisticsDTO dataStatisticsDTO = new DataStatisticsDTO();
        dataStatisticsDTO.setStartDate(mStartDate);
        dataStatisticsDTO.setEndDate(mEndDate);
        dataStatisticsDTO.setUserId(mUserId);
        dataStatisticsDTO.setCompanyId(SharedUtils.getCompanyId());
        // The type is fixed at "oneself", and the company id is taken from shared storage.
        dataStatisticsDTO.setType("oneself");
        mPresenter.requestData(dataStatisticsDTO);
    }

    @Override
    protected String setTopBarTitle() {
        return "会议明细";
    }


    @Override
    public void requestDataSuccess(List<DataMeetingListVO> dataOnlineListVOList) {
        // A null or empty response changes nothing, so the list stays empty and the total stays at
        // zero.
        if (CollectionUtils.isNotEmpty(dataOnlineListVOList)) {
            for (DataMeetingListVO bean : dataOnlineListVOList) {
                //我的会议数据
                if (TextUtils.equals(bean.getUserId(), mUserId)) {
                    if (CollectionUtils.isNotEmpty(bean.getItems())) {
                        setData(bean);
                    }
                    // The loop stops at the first entry for this user even when its items are
                    // empty, so later entries are never checked.
                    break;
                }
            }
        }

    }

    private void setData(DataMeetingListVO bean) {
        // A null bean or empty items leaves the current list and total as they are.
        if (bean != null && CollectionUtils.isNotEmpty(bean.getItems())) {
            mList.clear();
            mList.addAll(bean.getItems());
            mAdapter.notifyDataSetChanged();
            //明细json中有返回总计num
            if (bean.getNum() != null) {
                // An empty value falls back to "0" and an empty unit to "次". For example, value
                // "3" with an empty unit gives "总计3次". With no num object, the total label is left
                // unchanged.
                String value = TextUtils.isEmpty(bean.getNum().getValue()) ? "0" : bean.getNum().getValue();
                String unit = TextUtils.isEmpty(bean.getNum().getUnit()) ? "次" : bean.getNum().getUnit();
                mTvTotal.setText("总计" + value + unit);
            }
        }
    }
}
