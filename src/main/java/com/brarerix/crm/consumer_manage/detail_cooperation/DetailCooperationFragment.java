/*
 * Shows the users cooperating on one customer, lets a row be edited or removed through a bottom
 * dialog, and keeps the list in step with the server. requestList sends the customer id with a
 * page size of 1000 to the presenter, which answers through requestListSuccess. Edit opens the
 * limit screen for the chosen user, while delete goes through the presenter and ends in
 * deleteCooperationPersonSuccess. mClickPos ties these steps together: a row's child click records
 * it, and the dialog, edit and delete-success paths all read the row at that index.
 */
package com.brarerix.crm.consumer_manage.detail_cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.add_cooperation_set_limit.AddCooperationSetLimitActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.model.request.consumer_manage.QueryCooperationListDTO;
import com.brarerix.crm.model.result.consumer_manage.CooperationListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DetailCooperationFragment extends BaseMVPFragment<DetailCooperationContract.View,
        DetailCooperationPresenter> implements DetailCooperationContract.View {
    private CooperationAdapter mAdapter;
    private RecyclerView mRvTaskRecord;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Rows backing the adapter. requestListSuccess replaces them when its flag is true and appends
     * otherwise; after a delete, their count is posted for the tab.
     */
    public List<CooperationListVO.ListBean> mList = new ArrayList<>();
    public int page = 1;
    private String consumerId;
    /**
     * Row index of the last child click. It must stay valid until the dialog choice or the delete
     * callback reads it.
     */
    private int mClickPos;
    /**
     * isMaster and isBelongTo are combined in convert: if either is true, each row shows its
     * edit-or-delete button.
     */
    private boolean isMaster;
    private boolean isBelongTo;

    public static DetailCooperationFragment newInstance(String consumerId) {
        Bundle bundle = new Bundle();
        bundle.putString("consumer_id", consumerId);
        DetailCooperationFragment fragment = new DetailCooperationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRvTaskRecord = view.findViewById(R.id.rv_task_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        consumerId = getArguments().getString("consumer_id");

        mAdapter = new CooperationAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无数据"));
        mRvTaskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first load replaces mList, provided the base fragment has already set isInit.
        requestList(true, false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mClickPos = position;
            if (view.getId() == R.id.img_edit_or_delete) {
                // Only the edit-or-delete icon opens the dialog; the recorded position is used
                // once the user picks an option.
                showEditOrDeleteDialog();
            }
        });
    }

    public void requestList(boolean flag, boolean showProgress) {
        // Requests are skipped until the base fragment marks itself initialised, so calls made
        // earlier are dropped rather than queued.
        if (!isInit) {
            return;
        }
        QueryCooperationListDTO dto = new QueryCooperationListDTO();
        dto.setCustomerId(consumerId);
        dto.setPageNumber(page);
        // A page size of 1000 usually fits every cooperator into page 1, so the page check in
        // requestListSuccess then turns load-more off.
        dto.setPageSize(1000);
        mPresenter.requestList(flag, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isLoadMore, CooperationListVO vo) {
        // Both indicators stop before the null check, so a null result still ends the spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (vo == null) {
            return;
        }
        if (isLoadMore) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // With getPages() of 1, the usual case here, page 1 disables load-more; with 2 pages, page
        // 1 leaves it on.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    public void setBelongTo(boolean belongTo) {
        isBelongTo = belongTo;
        mAdapter.notifyDataSetChanged();
    }

    public void setMaster(boolean master) {
        isMaster = master;
        mAdapter.notifyDataSetChanged();
    }

    private class CooperationAdapter extends BaseQuickAdapter<CooperationListVO.ListBean, BaseViewHolder> {

        CooperationAdapter() {
            super(R.layout.consumer_item_detail_cooperation);
        }

        @Override
        protected void convert(BaseViewHolder helper, CooperationListVO.ListBean item) {
            if (item == null) {
                return;
            }
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            TextView tvPersonName = helper.getView(R.id.tv_cooperation_person_name);
            TextView tvLimit = helper.getView(R.id.tv_limit);
            TextView tvRole = helper.getView(R.id.tv_role);
            // setGone shows the view when the flag is true and sets it to GONE otherwise.
            helper.setGone(R.id.img_edit_or_delete,isMaster || isBelongTo);
            helper.addOnClickListener(R.id.img_edit_or_delete);

            // Rows without user data clear the image, name, permission and role views.
            CooperationListVO.UserBean bean = item.getUsers();
            if (bean != null) {
                FrescoUtil.loadImage(imgHead, bean.getUserHeadUrl());
                CRMUtils.setText(tvPersonName, bean.getUserName());

                // 2 读写，其他只读；
                String permission = item.getCooperationChoiceType() == 2 ? "权限: 读写" : "权限: 只读";
                // 2 联合跟进人，其他普通成员；
                String role = item.getCooperationRoleType() == 2 ? "角色: 联合跟进人" : "角色: 普通成员";

                BaseUtils.setTextColor(tvLimit, permission);
                BaseUtils.setTextColor(tvRole, role);
            } else {
                // The RecyclerView reuses rows, so clearing each field here keeps a previous
                // user's picture and text from showing on this row.
                FrescoUtil.loadImage(imgHead, null);
                tvPersonName.setText("");
                tvLimit.setText("");
                tvRole.setText("");
            }
        }
    }

    private void showEditOrDeleteDialog() {
        final String[] list = {"编辑", "删除"};
        // The callback reads the row again when the choice is made: index 0 edits that row's user
        // and index 1 deletes it.
        BottomDialog dialog = new BottomDialog(getContext(), list, index -> {
            CooperationListVO.UserBean bean = mAdapter.getData().get(mClickPos).getUsers();
            switch (index) {
                case 0:
                    editCooperationPerson();
                    break;
                case 1:
                    // A row without user data has no user id to send, so a toast is shown and no
                    // delete request goes out.
                    if (bean == null) {
                        ToastUtils.show("协作人信息为空");
                        break;
                    }
                    mPresenter.deleteCooperationPerson(consumerId, bean.getUserId());
                    break;
                default:
                    break;
            }
        });
        dialog.show();
    }

    private void editCooperationPerson() {
        CooperationListVO.UserBean bean = mAdapter.getData().get(mClickPos).getUsers();

        if (bean == null) {
            ToastUtils.show("协作人信息为空");
            return;
        }

        // The limit screen receives the ids as a JSON array string; for example, a user id of 42
        // becomes "[42]".
        List<Long> ids = new ArrayList<>();
        ids.add(bean.getUserId());

        Intent intent = new Intent();
        intent.putExtra("consumer_id", consumerId);
        intent.putExtra("list", GsonUtils.toString(ids));
        startActivity(intent, AddCooperationSetLimitActivity.class);
    }

    @Override
    public void deleteCooperationPersonSuccess() {
        // The bound check keeps a stale mClickPos, for example after a reload shortened the list,
        // from throwing on removal.
        if (mClickPos < mAdapter.getData().size()) {
            mAdapter.remove(mClickPos);
        }
        //刷新"协作列表"TAB中的数字
        EventBusMode busMode = new EventBusMode(EventBusType.CRM_CUSTOMER_DETAIL_REFRESH_COOPERATION_TAB_NUM);
        // mList's size at this point is posted so the customer detail screen can update the number
        // on the cooperation tab.
        busMode.setTempInt(mList.size());
        EventBus.getDefault().post(busMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result leaves the list untouched.
        if (-1 != resultCode) {
            return;
        }

        // Only request code 20005 reloads from page one.
        if (requestCode == 20005) {
            page = 1;
            requestList(true, false);
        }

    }
}
