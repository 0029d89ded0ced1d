/*
 * Shows the paged list of companies the current user created and lets the user edit, delete or
 * start certification for each one. List and delete requests go through CreatePresenter, which
 * calls requestListSuccess or deleteFirmSuccess back on this fragment; mPage and mList are the
 * state those callbacks read and change. Pull-to-refresh resets mPage to 1 and load-more advances
 * it, and a first-page result replaces the list while later pages append to it. Certification
 * status changes arrive over EventBus and are patched into the matching row, and a successful
 * delete is also reported to the host activity when it supplied a CallBackDelete.
 */
package com.brarerix.common.firm.firm_my.create_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_add.AddFirmActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.firm.firm_result.ResultFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmEventBusBean;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.common.model.request.firm.FirmDeleteDTO;
import com.brarerix.common.model.request.firm.FirmMyCreateListDTO;
import com.brarerix.common.model.result.firm.FirmMyCreateListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的公司：我创建的公司列表
 */
public class CreateFragment extends BaseMVPFragment<CreateContract.View, CreatePresenter> implements CreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Page number of the most recent list request, starting at 1; requestListSuccess clears the
     * list only when it is 1 and compares it with the total page count.
     */
    public int mPage = 1;
    /**
     * Company-name filter copied into every list request; when it is null the request goes out
     * with no name set.
     */
    public String searchText;
    private SmartRefreshLayout mRefreshLayout;
    private FirmMyCreateAdapter mAdapter;
    private SwipeRecyclerView mRecyclerView;
    /**
     * Position of the row whose delete was confirmed, kept so deleteFirmSuccess knows which
     * adapter row to remove; only one pending delete is tracked at a time.
     */
    private int mClickPos;
    private CallBackDelete mCallBack;
    private int mPageSize = 10;
    private List<FirmInfoBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_firm_my_create;
    }

    @Override
    protected void initView(android.view.View view) {
        // Registering here is what lets getEventBusData receive the firm status events handled
        // below.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host activity must implement CallBackDelete, or this cast throws ClassCastException;
        // if there is no activity yet the callback stays null and deletes are not reported upward.
        mCallBack = (CallBackDelete) getActivity();
        // initAdapter relies on mRecyclerView found in initView, and initListener relies on the
        // mAdapter created here, so view lookup, then adapter setup, then listeners must run in
        // that order.
        initAdapter();
        requestList(true);
    }


    private void initAdapter() {

        mAdapter = new FirmMyCreateAdapter();
        // mList is replaced with a new list and then handed to setNewData, and requestListSuccess
        // later clears and refills that same list before notifying, so the adapter and mList must
        // stay one instance.
        mList = new ArrayList<>();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), true, "您还没有上传过公司"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener((view, i) -> {
            // i == mList.size()为 footer view的位置
            if (CollectionUtils.isEmpty(mAdapter.getData()) || i == mList.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("firm_id", mAdapter.getData().get(i).getFirmId());
            startActivity(intent, FirmDetailActivity.class);
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList(false);
            }
        });
    }


    /**
     * Builds the request from the current filter, page and fixed page size of 10; showProgress is
     * true for the first load and refresh(), and false for pull gestures, whose own indicator is
     * already visible.
     */
    public void requestList(boolean showProgress) {
        FirmMyCreateListDTO dto = new FirmMyCreateListDTO();
        dto.setFirmName(searchText);
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, showProgress, dto);
    }

    @Override
    public void requestListSuccess(FirmMyCreateListVO mData) {
        // A null result leaves the list, the adapter and the load-more state unchanged.
        if (mData == null) {
            return;
        }

        if (mPage == 1) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(mData.getList())) {
            mList.addAll(mData.getList());
        }

        // Runs over the whole list, not just the new page, so rows from earlier pages get their
        // display times copied again on each load.
        for (FirmInfoBean firm : mList) {
            firm.setCreateTimeShow(firm.getCreateTime());
            firm.setAttestationTimeShow(firm.getAttestationTime());
        }


        mAdapter.notifyDataSetChanged();

        // With 3 pages in total, loading page 3 gives 3 >= 3 and turns load-more off, while page 2
        // leaves it on.
        if (mPage >= mData.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int i) {

        // getItem returns null for a position outside the data, so the edit and delete branches
        // stop there; the certification branches read mList directly instead.
        FirmInfoBean firmDetail = mAdapter.getItem(i);
        if (view.getId() == R.id.tv_update) {
            if (firmDetail == null) return;
            Intent intent = new Intent(getActivity(), AddFirmActivity.class);
            intent.putExtra("intent_flag", 1);
            intent.putExtra("firm_bean", firmDetail);
            // Opens the edit screen for this company with flag 1 and request code 1, started from
            // the activity so the result goes to the activity and not this fragment.
            getActivity().startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.tv_delete) {
            if (firmDetail == null) return;
            DialogUtils.showWarningDialog(getActivity(), "确定要删除该公司？", "取消", () -> {
            }, "确定", (WarnDialog.OnSureClickListener) () -> {
                // The position and firm id are read only when the user confirms, and
                // deleteFirmSuccess later removes the row at this saved position.
                mClickPos = i;
                FirmDeleteDTO firmDeleteDTO = new FirmDeleteDTO();
                firmDeleteDTO.setFirmId(mList.get(i).getFirmId());
                mPresenter.deleteFirm(firmDeleteDTO);
            });
        } else if (view.getId() == R.id.tv_de_certification) {
            // 1. 需要检验此人是否在该团队
            ValidateResult result = RequestFirmActivity.validateTeam(mList.get(i).getFirmName());
            // Certification is only started when the team check passes; its search id is then
            // handed on to the request screen together with the firm's details.
            if (!result.isValidate()) {
                ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                return;
            }
            FirmInfoBean firmInfoBean = mList.get(i);
            startActivity(RequestFirmActivity.startRequestFirm(getContext(), firmInfoBean.getFirmId(),
                    firmInfoBean.getLogo(), firmInfoBean.getIsAttestation(), firmInfoBean.getFirmName(),
                    firmInfoBean.getTeamId(), result.getmSearchId(), getActivity()));
        } else if (view.getId() == R.id.tv_certification_ing) {
            // 跳转到公司认证结果页面
            FirmInfoBean firmBean = mList.get(i);
            // 1. 需要检验此人是否在该团队
            ValidateResult result = RequestFirmActivity.validateTeam(mList.get(i).getFirmName());
            // This branch does not stop when the team check fails and forwards only the search id;
            // the firm id must be a numeric string or Long.parseLong throws NumberFormatException.
            startActivity(ResultFirmActivity.getResultActivity(getContext(),
                    Long.parseLong(firmBean.getFirmId()), result.getmSearchId()));
        }
    }

    @Override
    public void deleteFirmSuccess(String firmId) {
        ToastNewUtils.show("删除成功");
        // Removing through the adapter drops the row at the saved position from the list shared
        // with mList and refreshes the view.
        mAdapter.remove(mClickPos);
        if (mCallBack != null) {
            mCallBack.onDeleteClick(firmId);
        }
    }

    /**
     * Replaces the first row whose firm id matches; if no row matches, the list is unchanged but
     * the adapter is still notified.
     */
    public void update(FirmInfoBean firmBean) {
        for (int i = 0; i < mList.size(); i++) {
            if (firmBean.getFirmId().equals(mList.get(i).getFirmId())) {
                mList.set(i, firmBean);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Going back to page 1 makes the next result replace the whole list, and it shows the progress
     * dialog, unlike pull-to-refresh.
     */
    public void refresh() {
        mPage = 1;
        requestList(true);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (null == mode) {
            return;
        }
        // Only REFRESH_FIRM_COMPANY is handled; any other event type is ignored, and that event's
        // payload must be a FirmEventBusBean.
        switch (mode.getEventBusType()) {
            case REFRESH_FIRM_COMPANY:
                refreshData((FirmEventBusBean) (mode.getMode()));
                break;
        }
    }

    private void refreshData(FirmEventBusBean busBean) {
        KLog.d("busBean = " + busBean);
        if (CollectionUtils.isNotEmpty(mList)) {
            for (FirmInfoBean bean : mList) {
                // The firm id is stored as a string but compared as a long, so a non-numeric id
                // throws; only the first match gets the new status, and the method returns right
                // after notifying.
                if (Long.parseLong(bean.getFirmId()) == busBean.getFirmId()) {
                    bean.setIsAttestation(busBean.getStatus());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Implemented by the host activity to hear the id of each company deleted from this list.
     */
    public interface CallBackDelete {
        void onDeleteClick(String firmId);
    }

}
