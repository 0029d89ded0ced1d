/*
 * Shows one tab of monitored business groups in a pull-to-refresh list and lets the user add, edit
 * or delete a monitor. Loading is lazy: onCreateView, getLayoutId and setUserVisibleHint all call
 * setParam, which runs setDates at most once, after the view exists and the tab is visible.
 * setDates binds the views, registers with EventBus, reads the tab flag and builds the list, and
 * building the list sends the first request. BusinessMonitorPresenter posts the requests and calls
 * back onSuccess, deleteSuccess or onFailure. onSuccess fills the adapter and caches the business
 * and time-interval choices that the add and edit screens receive.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.brarerix.MonitorVO;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.common.bottom_dialog.BottomDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.MonitorDeleteDTO;
import com.brarerix.pes.model.request.MonitorListDTO;
import com.brarerix.pes.real_time_monitor.monitor_set.MonitorSetActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, as the click listener for the add controls, and as the
 * child-click listener for the first-level adapter.
 */
public class BusinessMonitorFragment extends BaseMVPFragment<BusinessMonitorContract.View, BusinessMonitorPresenter> implements BusinessMonitorContract.View
        , View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Group mGroupNoData;
    private BusinessMonitorFirstLevelAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts as the adapter's data, but onSuccess gives the adapter a fresh list. After the first
     * response the rows live only in mAdapter.getData(), which is what edit and delete read.
     */
    private List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean> mList = new ArrayList<>();
    /**
     * Only decides isRefresh (pageNum == 1) for the presenter; the query DTO itself carries only
     * the tab code.
     */
    private int pageNum = 1;
    /**
     * Tab code from the "flag" argument. In onSuccess, 1 names scope entries from the department
     * map and 2 from the user map. It also filters EventBus refreshes and is passed to the set
     * screen.
     */
    private int flag;
    /**
     * Choices passed to MonitorSetActivity. Like mTimeIntervalList, it is replaced only by a
     * non-empty list from a response, so an empty one keeps the previous choices.
     */
    private List<MonitorVO.BusinessVOListBeanX> mBusinessList = new ArrayList<>();
    private List<MonitorVO.BusinessVOListBeanX> mTimeIntervalList = new ArrayList<>();
    private TextView mTvAdd;
    private ImageView mIvAdd;
    private Group mGroupNoPermission;
    //Fragment 是否可见,用于控制懒加载
    public boolean isVisible = false;
    /**
     * Set once a view exists; together with isVisible and isLoadOver it gates setParam.
     */
    public boolean isInit = false;
    /**
     * Latches after the first load, so views are bound and EventBus is registered only once.
     */
    public boolean isLoadOver = false;
    private int refreshFlag;
    /**
     * Root view inflated once and returned again on later onCreateView calls, so the bound views
     * and the adapter carry over.
     */
    private View view;

    /**
     * Stores the tab position under "flag", which setDates reads.
     */
    public static BusinessMonitorFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", position);
        BusinessMonitorFragment fragment = new BusinessMonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks the fragment initialised and tries the lazy load whenever the layout id is requested.
     */
    @Override
    protected int getLayoutId() {
        isInit = true;
        setParam();
        return R.layout.pes_fragemnt_real_monitor;
    }

    /**
     * Inflates only while view is null, then tries the lazy load; later calls return the same
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.pes_fragemnt_real_monitor, null);
            isInit = true;
            setParam();
        }
        return view;
    }

    /**
     * Can run before onCreateView. setParam then does nothing because isInit is false, and the
     * load happens in onCreateView if the tab is already visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * All three flags must hold. isLoadOver is set before setDates runs, so a nested or later call
     * skips the load.
     */
    private void setParam() {
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            setDates();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Hides every state view until the first response picks between the list, the no-data group
     * and the no-permission group.
     */
    private void setDates() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mIvAdd = view.findViewById(R.id.iv_add);
        mGroupNoData = view.findViewById(R.id.group_no_data);
        mGroupNoPermission = view.findViewById(R.id.group_no_permission);
        mTvAdd = view.findViewById(R.id.tv_add);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(false);
            }
        });
        mIvAdd.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mGroupNoData.setVisibility(View.GONE);
        mGroupNoPermission.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.GONE);

        // Registered here rather than at creation, so a tab that never became visible receives no
        // MONITOR_LIST events.
        EventBus.getDefault().register(this);
        // Without arguments flag stays 0, which matches neither name map in onSuccess.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new BusinessMonitorFirstLevelAdapter(mList, flag);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView,false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.setOnItemChildClickListener(this);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Rows are dragged by their R.id.recycler_view view; the listener passed below has empty
        // callbacks.
        mAdapter.enableDragItem(itemTouchHelper, R.id.recycler_view, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        // Replaces the refresh listener set in setDates. A pull resets pageNum to 1, so the
        // presenter receives isRefresh true.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            requestList( false);
        });

        // The first request shows a progress dialog; pull, result and event reloads don't.
        requestList( true);
    }

    /**
     * Sends only the tab code, and pageNum decides isRefresh. Example: after onActivityResult sets
     * pageNum to 1, isRefresh is true.
     */
    private void requestList(boolean showProgress) {
        MonitorListDTO dto = new MonitorListDTO();
        dto.setTabCode(flag);
        mPresenter.requestList(pageNum == 1, showProgress, dto);
    }

    @Override
    public void onClick(View view) {
        // Only the add icon and the add text open the set screen; clicks on any other view are
        // ignored.
        if (view.getId() != mIvAdd.getId() && view.getId() != mTvAdd.getId()) return;
        Intent intent = new Intent(getActivity(), MonitorSetActivity.class);
        intent.putExtra("flag", flag);
        // Both fields are created as ArrayList, so the casts hold. The set screen receives the
        // cached business and time choices for a new monitor.
        intent.putParcelableArrayListExtra("business_list", (ArrayList<? extends Parcelable>) mBusinessList);
        intent.putParcelableArrayListExtra("time_list", (ArrayList<? extends Parcelable>) mTimeIntervalList);
        // Started from the host activity with request code 0, the code that onActivityResult
        // checks.
        getActivity().startActivityForResult(intent, 0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_set) {
            showMoreDialog(position);
        }
    }

    /**
     * mPosition is the tapped row. Option 0 opens the editor for that group, and option 1 asks to
     * confirm deletion.
     */
    private void showMoreDialog(int mPosition) {
        String[] options = new String[]{"编辑监控", "删除监控"};
        new BottomDialog(getActivity(), options, new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), MonitorSetActivity.class);
                        intent.putExtra("flag", flag);
                        // Sends the tapped group as "bean", which is the only difference from the
                        // add path in onClick.
                        intent.putExtra("bean", mAdapter.getData().get(mPosition));
                        intent.putParcelableArrayListExtra("business_list", (ArrayList<? extends Parcelable>) mBusinessList);
                        intent.putParcelableArrayListExtra("time_list", (ArrayList<? extends Parcelable>) mTimeIntervalList);
                        getActivity().startActivityForResult(intent, 0);
                        break;
                    case 1:
                        showDeleteDialog(mPosition);
                        break;
                }
            }
        }).show();
    }

    /**
     * Cancel does nothing; confirm deletes the group at mPosition.
     */
    private void showDeleteDialog(int mPosition) {
        DialogUtils.showWarningDialog(getActivity(), "确定删除此监控吗?", getString(com.brarerix.common.R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(com.brarerix.common.R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                delete(mPosition);
            }
        });
    }

    /**
     * Deletes a whole group by sending every business id of every business in it. Example:
     * businesses with ids [a,b] and [c] send [a,b,c]; a group with no businesses sends an empty
     * list.
     */
    private void delete(int position) {
        MonitorDeleteDTO dto = new MonitorDeleteDTO();
        List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean> businessVOList = mAdapter.getData().get(position).getBusinessVOList();
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(businessVOList)) {
            for (MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean bean : businessVOList) {
                list.addAll(bean.getBusinessIdList());
            }
        }
        dto.setBusinessIdList(list);
        mPresenter.delete(dto);
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        }
    };

    /**
     * Any result other than RESULT_OK, such as a cancelled set screen, leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            pageNum = 1;
            requestList( false);
        }
    }

    /**
     * The no-permission group follows authSign alone, whether or not rows exist.
     */
    @Override
    public void onSuccess(boolean isRefresh, MonitorVO data) {
        // A null body returns before anything on screen changes.
        if (data == null) return;
        mRefreshLayout.finishRefresh(true);

        if (data.isAuthSign()) {
            mGroupNoPermission.setVisibility(View.GONE);
        } else {
            mGroupNoPermission.setVisibility(View.VISIBLE);
        }
        // Non-empty groups show the list and the add icon. Otherwise the no-data group shows and
        // the list and the icon are hidden.
        if (data.getCurrentTab() != null && CollectionUtils.isNotEmpty(data.getCurrentTab().getBusinessGroupVOList())) {
            mGroupNoData.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.VISIBLE);
            // Copies the response list, fills each group's user info, then hands the copy to the
            // adapter.
            List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean> list = new ArrayList<>();
            list.addAll(data.getCurrentTab().getBusinessGroupVOList());
            for (MonitorVO.CurrentTabBean.BusinessGroupVOListBean bean : list) {
                // Each scope id becomes an AuthorInfo named from this tab's map, and an id missing
                // from the map gets no name. Example: flag 2, ids [u1,u2] and a user map {u1=A}
                // give A and an unnamed u2, both with department false.
                if (CollectionUtils.isNotEmpty(bean.getScopeOfAuthorityList())) {
                    List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean.AuthorInfo> authorList = new ArrayList<>();
                    for (String id : bean.getScopeOfAuthorityList()) {
                        MonitorVO.CurrentTabBean.BusinessGroupVOListBean.AuthorInfo authorInfo = new MonitorVO.CurrentTabBean.BusinessGroupVOListBean.AuthorInfo();
                        authorInfo.setUserId(id);
                        // Scans every entry; map keys are unique, so at most one entry matches.
                        // Other flags leave entries with only the id.
                        if (flag == 1) {
                            for(Map.Entry<String, String> map : data.getRelatedDepartmentMap().entrySet()){
                                if (TextUtils.equals(id, map.getKey())) {
                                    authorInfo.setUserName(map.getValue());
                                }
                            }
                            authorInfo.setDepartment(true);
                        }
                        if (flag == 2) {
                            for(Map.Entry<String, String> map : data.getRelatedUserMap().entrySet()){
                                if (TextUtils.equals(id, map.getKey())) {
                                    authorInfo.setUserName(map.getValue());
                                }
                            }
                            authorInfo.setDepartment(false);
                        }
                        authorList.add(authorInfo);
                    }
                    bean.setUserInfoList(authorList);
                }
            }
            mAdapter.setNewData(list);
        }else {
            mGroupNoData.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(data.getBusinessVOList())) {
            mBusinessList.clear();
            mBusinessList.addAll(data.getBusinessVOList());
        }
        if (CollectionUtils.isNotEmpty(data.getTimeIntervalVOList())) {
            mTimeIntervalList.clear();
            mTimeIntervalList.addAll(data.getTimeIntervalVOList());
        }
    }

    /**
     * Reloads with the current pageNum and no progress dialog, so the deleted group disappears.
     */
    @Override
    public void deleteSuccess() {
        ToastUtils.show("操作成功");
        requestList(false);
    }

    @Override
    public void sortSuccess() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Resets pageNum on any MONITOR_LIST event, but reloads only when the event's tempInt equals
     * this tab's flag, so other tabs skip the request.
     */
    @Override
    public void getEventBusData(EventBusMode data) {
        if (data == null) return;
        if (data.getEventBusType() == EventBusType.MONITOR_LIST) {
            pageNum = 1;
            refreshFlag = data.getTempInt();
            if (flag == refreshFlag) {
                requestList( false);
            }
        }
    }

}
