/*
 * Shows HR data groups in a pull-to-refresh list, filtered by a viewing scope (managed team, self
 * only or a custom set of users) and by a single day or a date range. At startup it sets today's
 * date, builds the scope choices and the adapter, then asks the presenter for managed teams.
 * querySuccess picks a default scope and calls requestData. requestData builds two parameter
 * objects from the shared scope and date fields and hands both to the presenter, whose results
 * refill the list. The scope and date pickers return through onActivityResult, which updates those
 * fields and requests again; tapping an item opens a detail screen with the same scope and dates.
 */
package com.brarerix.common.data_home.data_hrm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.data_home.pes_data.WorkLatestConstant;
import com.brarerix.common.data_home.selectcheckscope.SelectCheckScopeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.model.request.HrmDataParams;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.HrmDataVO;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class HrmDataFragment extends BaseMVPFragment<DataHrmContract.View, DataHrmPresenter> implements DataHrmContract.View,
        View.OnClickListener, DataHrmAdapter.OnClickListener {
    private TextView memberInfo;
    private TextView time;
    /**
     * Current scope entry, assigned by querySuccess or by the scope picker's result; it holds null
     * until one of them runs, and requestData and the item click both read it.
     */
    private SelectCheckScope mSelectCheckScope;
    /**
     * Scope code shared by both request builders and the item click: 0 managed team, 1 self only,
     * 2 custom, as the branches below treat it.
     */
    private int selectStatus = 0;
    /**
     * Set only when a custom scope is returned, and sent back to the scope picker as its title.
     */
    private String mSelectUserText;
    /**
     * Round-tripped with the time picker: sent when it opens and replaced by what it returns.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    /**
     * Single day as "yyyy-MM-dd"; whenever it is non-empty it wins over startTime and endTime in
     * every request and item click.
     */
    private String dayTime;
    private String startTime;
    private String endTime;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;
    private DataHrmAdapter mAdapter;
    /**
     * Handed to the adapter in initAdapter; requestDataSuccess clears and refills this same list
     * object, then notifies the adapter.
     */
    private List<HrmDataVO.DataGroupList> mData = new ArrayList<>();
    /**
     * Reused across requests, so requestData resets each field it sets on every call.
     */
    private WorkDataParams workDataParams = new WorkDataParams();

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_data_hrm;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        memberInfo = (TextView) rootView.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_member);
        time = (TextView) rootView.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_time);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRvData = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any request so dayTime already holds today and the first query uses the
        // single-day path.
        setDate();
        //设置选择团队或个人列表
        setCheckScopeList();
        // The adapter must exist before queryMyTeam, since its result leads to requestDataSuccess
        // filling mData.
        initAdapter();
        //获取 我管理的团队
        mPresenter.queryMyTeam();
    }

    private void setDate() {
        // dayTime keeps the request format; the label below uses the shorter month/day form.
        dayTime = BaseUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        String dateTime = BaseUtils.dateToString(System.currentTimeMillis(), "MM/dd");
        time.setText(dateTime);
        selectTimeParam.setTopIndex(1);
    }

    private void setCheckScopeList() {
        // Adds the self-only entry (status 1), which is the base entry each time querySuccess
        // rebuilds the list.
        SelectCheckScope so = new SelectCheckScope();
        so.setContent("仅看本人");
        so.setSelectStatus(1);
        listData.add(so);
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(getActivity(), mRvData);
        mAdapter = new DataHrmAdapter(this);
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is enabled; it reruns requestData with the current scope and dates.
        mRefreshLayout.setEnableLoadMore(false);
        memberInfo.setOnClickListener(this);
        time.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            requestData();
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        Intent intent = new Intent();
        // Request code 0 opens the scope picker with the choices serialized as JSON; request code
        // 1 opens the time picker.
        if (vId == memberInfo.getId()) {
            //团队或个人
            intent.putExtra("title", mSelectUserText);
            intent.putExtra("list", GsonUtils.toString(listData));
            startActivityForResult(intent, SelectCheckScopeActivity.class, 0);
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (vId == time.getId()) {
            //选择日期
            intent.putExtra("bean", selectTimeParam);
            startActivityForResult(intent, SelectTimeActivity.class, 1);
        }
    }

    @Override
    public void querySuccess(List<String> data) {
        // Clears before rebuilding so a repeat query, such as one from the refresh event, does not
        // duplicate entries.
        listData.clear();
        setCheckScopeList();
        // With managed teams the list becomes [team(0), self(1), custom(2)] and the team entry is
        // the default; with none it stays [self(1)] and the label shows the user's name.
        if (CollectionUtils.isNotEmpty(data)) {
            SelectCheckScope so = new SelectCheckScope();
            so.setContent("我管理的团队");
            so.setSelectStatus(0);
            listData.add(0, so);
            SelectCheckScope soe = new SelectCheckScope();
            soe.setContent("自定义");
            soe.setSelectStatus(2);
            listData.add(soe);
            mSelectCheckScope = so;
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(mSelectCheckScope.getContent());
        } else {
            mSelectCheckScope = listData.get(0);
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(SharedUtils.getUserName());
        }
        // Index 0 is the default chosen in both branches, so it is the one marked selected.
        listData.get(0).setSelect(true);
        // The first data request is sent only here, after a scope has been chosen.
        requestData();
    }

    @Override
    public void requestDataSuccess(HrmDataVO vo) {
        // A null result leaves the list empty but still notifies the adapter.
        mData.clear();
        if (vo != null) {
            mData.addAll(vo.getDataGroupList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // On failure it only stops the refresh indicator and leaves the old list shown.
        mRefreshLayout.finishRefresh();
    }

    private void requestData() {
        HrmDataParams params = new HrmDataParams();
        params.setTeamId(SharedUtils.getCompanyId());
        // Scope 0 sends a null auth type and no user array.
        if (selectStatus == 0) {
            // 我管理的团队
            params.setDataAuthTypeFront(null);
        } else if (selectStatus == 1) {
            // 仅看本人
            params.setDataAuthTypeFront(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_MY);
        } else if (selectStatus == 2) {
            // 自定义
            params.setDataAuthTypeFront(WorkLatestConstant.DATA_BRIEF_AUTH_TYPE_DEFINE);
            // String ids are parsed to Long; a null or empty id list yields an empty array, and a
            // non-numeric id makes Long.parseLong throw.
            List<Long> selectUserIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                for (String userId : mSelectCheckScope.getSelectUserIds()) {
                    selectUserIds.add(Long.parseLong(userId));
                }
            }
            params.setUserIdArray(selectUserIds);
        }
        params.setUserId(SharedUtils.getUserId());
        // A set dayTime is sent as one date timestamp with the range cleared; otherwise the range
        // is sent as two timestamps.
        if (!TextUtils.isEmpty(dayTime)) {
            params.setStartDate(null);
            params.setEndDate(null);
            params.setDate(DateSelectUtils.timeToStamp(dayTime, "yyyy-MM-dd"));
        } else {
            params.setStartDate(DateSelectUtils.timeToStamp(startTime, "yyyy-MM-dd"));
            params.setEndDate(DateSelectUtils.timeToStamp(endTime, "yyyy-MM-dd"));
            params.setDate(null);
        }

        // The second request mirrors the same scope with named types and plain date strings
        // instead of timestamps.
        workDataParams.setCompanyId(SharedUtils.getCompanyId());
        // Reset each call so custom user ids from an earlier request are not sent with another
        // scope.
        workDataParams.setUserIdArray(null);
        if (selectStatus == 0) {
            workDataParams.setType("myTeam");
        } else if (selectStatus == 1) {
            workDataParams.setType("oneself");
        } else if (selectStatus == 2) {
            workDataParams.setType("userIds");
            List<Long> selectUserIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                for (String userId : mSelectCheckScope.getSelectUserIds()) {
                    selectUserIds.add(Long.parseLong(userId));
                }
            }
            workDataParams.setUserIdArray(selectUserIds);
        }

        workDataParams.setUserId(SharedUtils.getUserId());
        if (!TextUtils.isEmpty(dayTime)) {
            workDataParams.setStartDate(null);
            workDataParams.setEndDate(null);
            workDataParams.setDate(dayTime);
        } else {
            workDataParams.setStartDate(startTime);
            workDataParams.setEndDate(endTime);
            workDataParams.setDate(null);
        }

        // Both parameter objects and the refresh layout go to the presenter in one call.
        mPresenter.requestData(mRefreshLayout, workDataParams, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing and sends no request.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            //选择 团队/个人 返回数据
            mSelectCheckScope = data.getParcelableExtra("bean");
            // The returned entry's ids and key indexes are copied onto the entry with the same
            // status and every other entry is deselected and emptied. Example: custom with ids "5"
            // and "9" marks status 2 selected with those ids, and the next request sends the user
            // array [5, 9].
            for (SelectCheckScope select : listData) {
                if (mSelectCheckScope.getSelectStatus() == select.getSelectStatus()) {
                    select.setSelectUserIds(mSelectCheckScope.getSelectUserIds());
                    select.setSelectKeyIndexList(mSelectCheckScope.getSelectKeyIndexList());
                    select.setSelect(true);
                } else {
                    select.setSelect(false);
                    select.setSelectUserIds(new ArrayList<>());
                }
            }
            selectStatus = mSelectCheckScope.getSelectStatus();
            if (selectStatus == 0) {
                // 我管理的团队
                memberInfo.setText(mSelectCheckScope.getContent());
            } else if (selectStatus == 1) {
                // 仅看本人
                memberInfo.setText(SharedUtils.getUserName());
            } else if (selectStatus == 2) {
                // 自定义
                mSelectUserText = data.getStringExtra("name");
                memberInfo.setText(mSelectUserText);
            }
        } else if (requestCode == 1) {
            // 返回的时间
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();
            String dateTime = "";
            if (!TextUtils.isEmpty(dayTime)) {
                dateTime = DateSelectUtils
                        .format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else if (TextUtils.equals(startTime, endTime)) {
                dateTime = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                dayTime = startTime;
                startTime = null;
                endTime = null;
            } else {
                dateTime = DateSelectUtils
                        .format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils
                        .format2format(endTime, "yyyy-MM-dd", "MM/dd");
            }

            time.setText(dateTime);
        }
        // Runs for either request code once the result is RESULT_OK.
        requestData();
    }

    /**
     * EventBus 消息处理
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // The refresh event restarts from queryMyTeam, which rebuilds the scope list and resets
        // the selection to its default before requesting again.
        if (mode.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT) {
            //刷新数据，重新完成第一步查询之后的操作
            mPresenter.queryMyTeam();
        }
    }


    @Override
    public void onClick(HrmDataVO.DataGroupList.ItemList itemType) {
        // Any exception while building or launching the intent is printed, not thrown.
        try {
            int type = itemType.getItemType();
            Intent intent = new Intent();
            // Each target receives the scope code, the custom ids as JSON only when present, the
            // same day as start and end when dayTime is set, and the item type.
            intent.putExtra("data_type", selectStatus);
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                intent.putExtra("bean", GsonUtils.toString(mSelectCheckScope.getSelectUserIds()));
            }
            if (!TextUtils.isEmpty(dayTime)) {
                intent.putExtra("start_time", dayTime);
                intent.putExtra("end_time", dayTime);
            } else {
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
            }
            intent.putExtra("type", type);
            // The item type picks the detail screen; types not listed open nothing.
            switch (type) {
                case 101:
                    startActivity(intent, ModuleSelect.toDataOkrActivity());
                    break;
                case 102:
                case 122:
                case 123:
                    startActivity(intent, ModuleSelect.toDataInterviewActivity());
                    break;
                case 103:
                case 110:
                    startActivity(intent, ModuleSelect.toDataInterpolateActivity());
                    break;
                case 105:
                    startActivity(intent, ModuleSelect.toDataCommissionActivity());
                    break;
                case 106:
                    // Opens only when the first detail value is non-zero; a missing list or a zero
                    // value shows a toast and returns. compareTo, unlike equals, also treats a
                    // scaled value such as 0.00 as zero.
                    if (CollectionUtils.isNotEmpty(itemType.getItemDetailList())) {
                        if (StringUtils.stringToBigDecimal(itemType.getItemDetailList().get(0).getItemValue())
                                .compareTo(BigDecimal.ZERO) == 0) {
                            ToastUtils.show("暂无绩效分数");
                            return;
                        }
                    } else {
                        ToastUtils.show("暂无绩效分数");
                        return;
                    }
                    intent.putExtra("title", "我的绩效");
                    startActivity(intent, ModuleSelect.toPerformanceCheckFlowActivity());
                    break;
                case 109:
                case 118:
                case 119:
                    startActivity(intent, ModuleSelect.toDataPositionActivity());
                    break;
                case 111:
                    // The contacts screen opens at position 0.
                    intent.putExtra("current_position", 0);
                    startActivity(intent, AddressBookActivity.class);
                    break;
                case 112:
                case 113:
                case 114:
                case 115:
                case 116:
                case 117:
                    startActivity(intent, ModuleSelect.toDataStaffActivity());
                    break;
                case 120:
                case 121:
                case 124:
                    startActivity(intent, ModuleSelect.toDataResumeActivity());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
