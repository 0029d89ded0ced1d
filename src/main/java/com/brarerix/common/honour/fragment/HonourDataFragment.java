/*
 * Shows a ranking list for one honour type and the period chosen for it. newInstance stores a
 * BundleData in the arguments; initData then reads the type and period, builds the list, and sends
 * the first query through the presenter. requestListSuccess fills the shared mList. When the first
 * answer is empty, it sends one more query for the earlier period. onActivityResult takes a newly
 * picked period from SelectTimeActivity, updates the label and queries again.
 */
package com.brarerix.common.honour.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonCode;
import com.brarerix.common.R;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.data_home.work_mad.WorkMadAdapter;
import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.honour.BundleData;
import com.brarerix.common.model.request.data_crm.WorkMadDTO;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 荣耀殿堂 数据解读
 */
public class HonourDataFragment extends BaseMVPFragment<WorkMadFragmentContract.View, WorkMadFragmentPresenter>
        implements WorkMadFragmentContract.View {

    private TextView mTvDate;
    private RecyclerView mRecyclerView;

    private WorkMadAdapter mAdapter;
    private List<WorkMadBean> mList = new ArrayList<>();

    /**
     * Query range in yyyy-MM-dd, written only by setTime from selectTimeParam. For a single day
     * both fields hold the same date, and both stay null when no BundleData arrives.
     */
    private String mStartTime, mEndTime;

    /**
     * Honour kind sent as the query type. It also picks the empty-view text, the fallback rule and
     * the adapter's mode.
     */
    private int mType = CommonCode.HONOUR_TYPE_WORK;

    private EventBusParam selectTimeParam = new EventBusParam();//荣耀殿堂时间选择

    /**
     * These two flags drive a fallback that runs once. When an answer is empty while isToday is
     * true, the flags flip and the earlier period is queried. Nothing sets isToday back to true
     * afterwards.
     */
    private boolean isToday = true;
    private boolean isYesterday = false;

    /**
     * The BundleData goes under the key bean, which setViewData reads back; without it no date is
     * shown and no range is set.
     */
    public static HonourDataFragment newInstance(BundleData bundle) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("bean", bundle);
        HonourDataFragment fragment = new HonourDataFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_work_mad;
    }

    @Override
    protected void initView(View view) {
        mTvDate = view.findViewById(R.id.tv_date);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Order matters: setViewData sets mType and the range, which initAdapter and
        // requestDefaultData both read. setTime writes to mTvDate, so initView must already have
        // run.
        setViewData();

        initAdapter();

        requestDefaultData();
    }

    private void setViewData() {
        Bundle bundle = getArguments();
        BundleData bundleData = null;
        if (bundle != null) {
            bundleData = (BundleData) bundle.getSerializable("bean");
        }

        if (bundleData != null) {
            selectTimeParam = bundleData.getEventBusParam();
            mType = bundleData.getType();
            setTime();
        }
    }

    private void setTime() {

        if (selectTimeParam == null) {
            return;
        }


        String time;
        // An empty day time marks a custom pick, where equal start and end mean one day. Otherwise
        // the day time fills both ends. Each label is converted from yyyy-MM-dd to MM/dd.
        if (TextUtils.isEmpty(selectTimeParam.getDayTime())) {//自定义

            if (TextUtils.equals(selectTimeParam.getStartTime(), selectTimeParam.getEndTime())) {//开始时间等于结束时间=日
                time = DateSelectUtils.format2format(selectTimeParam.getStartTime(), "yyyy-MM-dd", "MM/dd");
                mStartTime = selectTimeParam.getStartTime();
                mEndTime = selectTimeParam.getStartTime();
            } else {//区间
                time = DateSelectUtils.format2format(selectTimeParam.getStartTime(), "yyyy-MM-dd", "MM/dd") + " - "
                        + DateSelectUtils.format2format(selectTimeParam.getEndTime(), "yyyy-MM-dd", "MM/dd");
                mStartTime = selectTimeParam.getStartTime();
                mEndTime = selectTimeParam.getEndTime();
            }

        } else {
            time = DateSelectUtils.format2format(selectTimeParam.getDayTime(), "yyyy-MM-dd", "MM/dd");
            mStartTime = selectTimeParam.getDayTime();
            mEndTime = selectTimeParam.getDayTime();
        }

        mTvDate.setText(time);
    }


    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkMadAdapter(mType);

        //设置空布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_honour, null);
        TextView tvContent = emptyView.findViewById(R.id.tv_content);
        // A type outside these four cases keeps the text the empty layout was inflated with.
        switch (mType) {
            case CommonCode.HONOUR_TYPE_WORK:
                tvContent.setText("暂无工作狂人");
                break;
            case CommonCode.HONOUR_TYPE_SALE:
                tvContent.setText("暂无销售达人");
                break;
            case CommonCode.HONOUR_TYPE_HRM:
                tvContent.setText("暂无绩效高手");
                break;
            case CommonCode.HONOUR_TYPE_PES:
                tvContent.setText("暂无排行");
                break;
        }

        mAdapter.setEmptyView(emptyView);

        // Later results clear and refill mList in place and then call notifyDataSetChanged, with
        // no further setNewData, so they rely on this list being the one handed over here.
        mAdapter.setNewData(mList);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void requestDefaultData() {
        WorkMadDTO dto = new WorkMadDTO();
        dto.setCompanyId(SharedUtils.getCompanyId());
        dto.setQueryType(mType);

        // On the first call the picked range is sent. On the fallback call isToday is false, and
        // only the branch below sets the dates.
        if (isToday) {
            dto.setStartTime(mStartTime);
            dto.setEndTime(mEndTime);
        }

        // Work rankings fall back one day by shifting both ends. The other types use the range the
        // comment calls last month: both ends come from mStartTime, with selectors 1 and 2.
        if (mType == CommonCode.HONOUR_TYPE_WORK) {
            if (isYesterday) {
                dto.setStartTime(DateSelectUtils.getYesterday(mStartTime, "yyyy-MM-dd", "yyyy-MM-dd"));
                dto.setEndTime(DateSelectUtils.getYesterday(mEndTime, "yyyy-MM-dd", "yyyy-MM-dd"));
            }
        } else {//上个月
            if (isYesterday) {
                dto.setStartTime(DateSelectUtils.getLastDayOfLastMonth(mStartTime, "yyyy-MM-dd", "yyyy-MM-dd", 1));
                dto.setEndTime(DateSelectUtils.getLastDayOfLastMonth(mStartTime, "yyyy-MM-dd", "yyyy-MM-dd", 2));
            }
        }

        mPresenter.requestList(dto);
    }

    /**
     * Sends the range exactly as setTime left it, with no fallback shift.
     */
    private void requestData() {
        WorkMadDTO dto = new WorkMadDTO();
        dto.setCompanyId(SharedUtils.getCompanyId());
        dto.setQueryType(mType);
        dto.setStartTime(mStartTime);
        dto.setEndTime(mEndTime);
        mPresenter.requestList(dto);
    }

    @Override
    protected void initListener() {
        // Opens the time picker with the current selection; the answer comes back to
        // onActivityResult under request code 1.
        mTvDate.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        });


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mAdapter.getData(), and that row's user id opens the chat user info
            // screen.
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mAdapter.getData().get(position).getUserId());
        });
    }


    @Override
    public void requestListSuccess(List<WorkMadBean> list) {
        // Each answer replaces the list. Trace: an empty answer while isToday is true flips the
        // flags, draws the cleared list and sends the fallback query. That answer arrives with
        // isYesterday true, and the label moves to the fallback period only if rows came back.
        // When both answers are empty, the empty view shows under the original label.
        mList.clear();

        //如果今日数据没有,去请求昨日的,如果昨日也没有,则为空
        if (CollectionUtils.isEmpty(list)) {
            if (isToday) {
                isToday = false;
                isYesterday = true;
                // The cleared list is drawn now; the fallback result refills it when it answers.
                mAdapter.notifyDataSetChanged();
                requestDefaultData();
                return;
            }
        } else {
            mList.addAll(list);
        }

        //请求的为昨天的数据
        if (isYesterday) {
            // Cleared here so later answers from requestData do not move the label.
            isYesterday = false;

            if (CollectionUtils.isNotEmpty(mList)) {
                //设置日期为昨天
                if (mType == CommonCode.HONOUR_TYPE_WORK) {
                    mTvDate.setText(DateSelectUtils.getYesterday(mStartTime, "yyyy-MM-dd", "MM/dd"));
                } else {//上个月
                    mTvDate.setText(DateSelectUtils.getLastDayOfLastMonth(mStartTime, "yyyy-MM-dd", "MM/dd", 1)
                            + " - " + DateSelectUtils.getLastDayOfLastMonth(mStartTime, "yyyy-MM-dd", "MM/dd", 2));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick keeps the current range and rows.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {//选择时间
            // The new pick replaces the selection, relabels the date and queries again. If the
            // first query had found rows, isToday is still true, so an empty answer here still
            // triggers the one-time fallback, now relative to the new range.
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            setTime();

            requestData();
        }
    }
}
