/*
 * Shows a paged list of updates from the firms the user follows. From each row the user can open
 * the firm, follow or unfollow it, or turn it into a customer or clue for chosen teams. The
 * fragment builds request DTOs and hands them to FirmDynamicPresenter, and results come back
 * through the contract's success callbacks, which change mList and redraw the adapter. Tapping a
 * row or its more button stores the row index in mClickPos, and the later callbacks of that chain
 * read it, so picking another row in between retargets them. EventBus events reload the list or
 * drop a deleted firm.
 */
package com.brarerix.common.firm.firm_dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_message.FirmMessageAdapter;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMessageListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMessageListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmDynamicFragment extends BaseMVPFragment<FirmDynamicContract.View, FirmDynamicPresenter>
        implements FirmDynamicContract.View, BaseQuickAdapter.OnItemChildClickListener, BottomDialog.OnListener, View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRecyclerView;

    private FirmMessageAdapter mAdapter;
    /**
     * Follow state from the last team lookup, where 0 means not followed; it decides whether
     * option 0 sends a follow or an unfollow request.
     */
    private int collectType;

    /**
     * 1-based number of the page last requested; requestListSuccess reads it to decide between
     * replacing and appending.
     */
    public int mPage = 1;
    private int mPageSize = 10;

    /**
     * Rows behind the adapter; its indexes match adapter positions, which is what mClickPos relies
     * on.
     */
    private List<FirmMessageListVO.ListBean> mList = new ArrayList<>();
    /**
     * Teams whose isConvertCustomer is 0, rebuilt on each team lookup and offered in the customer
     * team dialog.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Teams whose isConvertClue is 0, rebuilt on each team lookup and offered in the clue team
     * dialog.
     */
    private List<TeamBean> mClueList = new ArrayList<>();
    private LinearLayout mLlSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_dynamic;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);
        initAdapter();
        // Only this first load shows a progress dialog; refresh and load-more pass false and rely
        // on the refresh layout instead.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        // Load-more moves to the next page and appends to the list; refresh goes back to page 1 so
        // that requestListSuccess clears the list first.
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
     * Index in mList of the row being acted on, set on a row tap or a more-button tap and read by
     * the later dialog and network callbacks.
     */
    private int mClickPos;

    private void initAdapter() {
        mAdapter = new FirmMessageAdapter();
        // Shown while the list is empty; its button opens the firm search screen.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_firm_collect_view, null);
        TextView tvTitle = emptyView.findViewById(R.id.tv_title);
        TextView tvRemark = emptyView.findViewById(R.id.tv_remark);
        tvTitle.setText("您关注的企业暂无动态");
        tvRemark.setText("去关注更多企业获得动态、服务、产品等更新提醒");

        // Multiplying before dividing keeps integer precision. For example, if getHasVirtualKey
        // gives 2000, the status bar is 60, the navigation bar is 100 and 100dp is 300, then (2000
        // - 60 - 100 - 300) * 125 / 634 = 192500 / 634 = 303 px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // Place the title at 125/634 of the usable screen height
        params.topMargin = (DensityUtils.getHasVirtualKey(getActivity()) -
                DensityUtils.getStatusBarHeight(getActivity()) -
                DensityUtils.getNavigationBarHeight(getActivity()) -
                DensityUtils.dpToPx(getActivity(), 100)) * 125 / 634;
        tvTitle.setLayoutParams(params);

        TextView tvDeCollect = emptyView.findViewById(R.id.tv_de_collect);
        tvDeCollect.setOnClickListener(v -> {
            startActivity(SearchFirmActivity.class);
        });
        mAdapter.setEmptyView(emptyView);
        // The footer sits after the rows, so its adapter position equals mList.size().
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnItemClickListener((view, adapterPosition) -> {
            // Ignores taps when there is no data or when the footer is tapped. With 10 rows,
            // positions 0 to 9 load a detail and position 10 is the footer.
            if (CollectionUtils.isEmpty(mAdapter.getData()) ||
                    adapterPosition == mList.size()) return;
            mClickPos = adapterPosition;
            mPresenter.requestDetail(mList.get(mClickPos).getFirmId() + "");
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given mList, and later code mutates mList and notifies the adapter
        // instead of passing in a new list.
        mAdapter.setNewData(mList);
    }

    /**
     * Sends whatever mPage holds, so callers set mPage before calling.
     */
    public void requestList(boolean showProgress) {
        FirmMessageListDTO dto = new FirmMessageListDTO();
        dto.setPageNum(mPage);
        dto.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, showProgress, dto);
    }

    @Override
    public void requestListSuccess(FirmMessageListVO vo) {
        if (vo == null) return;
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With pages = 3, loading page 3 gives 3 >= 3 and turns load-more off; a refresh back to
        // page 1 turns it on again.
        if (mPage >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The more button looks up the firm's teams, and the option dialog opens once they arrive.
        // Delete removes the row from the adapter only, with no server request. The card body
        // opens the detail page.
        if (view.getId() == R.id.rl_more) {
            if (mList.size() == 0) return;
            mClickPos = position;
            FirmTeamDTO dto = new FirmTeamDTO();
            dto.setFirmId(mList.get(mClickPos).getFirmId() + "");
            mPresenter.requestTeam(dto);
        } else if(view.getId() == R.id.rl_delete) {
            mAdapter.remove(position);
        } else if(view.getId() == R.id.cl) {
            jumptoDetail(position);
        }
    }

    /**
     * Passes the firm id, detail type 1 and the product, menu and menu-child ids. If the row has
     * no secondary menu detail or no menu child, it returns without starting the activity.
     */
    private void jumptoDetail(int position) {
        Intent intent = new Intent();
        intent.putExtra("firm_id", mList.get(position).getFirmId() + "");
        intent.putExtra("firm_detail_type", 1);
        FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean bean =
                mList.get(position).getSecondaryMenuChildDetailVO();
        if(bean == null) return;
        FirmMessageListVO.ListBean.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild =
                bean.getMenuChild();
        if(menuChild == null) return;
        intent.putExtra("firm_product_id", menuChild.getProductId());
        intent.putExtra("firm_menu_id", menuChild.getMenuId() + "");
        intent.putExtra("firm_menu_child_id", menuChild.getMenuChildId() + "");
        startActivityForResult(intent, FirmDetailActivity.class, 0);
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO vo) {
        // A firm deleted on the server loses its row, and no option dialog is shown.
        if(vo.getIsDeleted() == 1) {
            mAdapter.remove(mClickPos);
            ToastUtils.show("该企业已不存在");
            return;
        }
        // Index 0 is always follow or unfollow, depending on isAttention; the conversion options
        // are added only when at least one team can still convert.
        List<String> list = new ArrayList<>();
        collectType = vo.getIsAttention();
        if (vo.getIsAttention() == 0) {
            list.add("+关注");
        } else {
            list.add("取消关注");
        }
        // Fresh lists on each lookup, so teams from the previously chosen firm are not carried
        // over.
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        if (vo != null && vo.getStatusList() != null && vo.getStatusList().size() != 0) {
            for (TeamBean teamBean : vo.getStatusList()) {
                // A team with both flags at 0 goes into both lists.
                if (teamBean.getIsConvertCustomer() == 0) {
                    mCustomerList.add(teamBean);
                }
                if (teamBean.getIsConvertClue() == 0) {
                    mClueList.add(teamBean);
                }
            }
            if (mCustomerList.size() != 0) {
                list.add("设为客户");
            }
            if (mClueList.size() != 0) {
                list.add("设为线索");
            }
        }
        String str[] = new String[list.size()];
        list.toArray(str);
        new BottomDialog.Builder(getActivity(), false)
                .setList(str)
                .setListener(this)
                .show();
    }

    @Override
    public void onSelected(Dialog dialog, int position, String tag) {
        dialog.dismiss();
        // The option indexes shift with the list built in requestTeamSuccess. When both team lists
        // are non-empty, the options are follow, customer, clue (0, 1, 2). With only clue teams
        // they are follow, clue, so 1 means clue, which is why case 1 checks mCustomerList.
        switch (position) {
            case 0:
                FirmCancelCollectDTO dto = new FirmCancelCollectDTO();
                dto.setFirmId(mList.get(mClickPos).getFirmId() + "");
                if (collectType == 0) {
                    mPresenter.requestAddCollect(dto);
                } else {
                    mPresenter.requestCancelCollect(dto);
                }
                break;
            case 1:
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }
                break;
            case 2:
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }

    /**
     * Type 0 converts to a customer with scope 2, and type 1 converts to a clue with scope 1. The
     * callback receives the teams checked in the dialog.
     */
    private void setTeamDialog(int type, String title, List<TeamBean> list) {
        FirmTeamSelectDialog dialog = new FirmTeamSelectDialog(getActivity(), title);
        dialog.setList(list);
        dialog.setCallback(list1 -> {
            // mClickPos is read when the user confirms in the dialog, not when the dialog opens.
            FirmMessageListVO.ListBean bean = mList.get(mClickPos);
            ConvertFriendToCustomerOrClueDTO dto = new ConvertFriendToCustomerOrClueDTO();
            dto.setFirmId(bean.getFirmId() + "");
            dto.setTeamName(bean.getFirmName());
            dto.setPhone(bean.getContactPhone());
            List<Long> listId = new ArrayList<>();
            // Teams with an empty id are skipped; the others go through Long.parseLong, which
            // throws NumberFormatException for a non-numeric id.
            for (TeamBean teamBean : list1) {
                if (!TextUtils.isEmpty(teamBean.getTeamId())) {
                    listId.add(Long.parseLong(teamBean.getTeamId()));
                }
            }
            dto.setTeamIdList(listId);
            if (type == 0) {
                dto.setScope(2);
                mPresenter.setAsCustomer(dto);
            } else if (type == 1) {
                dto.setScope(1);
                mPresenter.setAsClue(dto);
            }
        });
        dialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    @Override
    public void requestDetailSuccess(FirmDetailVO vo) {
        // Null data does nothing; a deleted firm loses its row instead of opening a page.
        if (vo != null) {
            if(vo.getIsDeleted() == 1) {
                ToastUtils.show("该企业已不存在");
                mAdapter.remove(mClickPos);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("firm_bean", vo);
            startActivity(intent, FirmDetailActivity.class);
        }
    }

    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        // The row is updated in place and redrawn rather than reloading the page.
        mList.get(mClickPos).setIsAttention(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        mAdapter.remove(mClickPos);
    }

    @Override
    public void requestFailureDelete(HttpFailure failure) {
        // Only the FIRM_DELETE failure code, which follow and unfollow report, removes the row;
        // any other failure leaves the list unchanged.
        if(failure != null && failure.getCode() == HttpFailure.FIRM_DELETE) {
            mAdapter.remove(mClickPos);
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Linear scan that removes the first row whose firm id equals id by String.equals and then
     * stops; nothing happens when no row matches.
     */
    public void deleteItem(String id) {
        for(int i = 0; i < mList.size(); i++) {
            if(id.equals(mList.get(i).getFirmId())) {
                mAdapter.remove(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        // Runs on the main thread. A refresh event reloads page 1 without a progress dialog. A
        // delete event casts its payload to String, so a payload of another type throws
        // ClassCastException.
        if (mode.getEventBusType() == EventBusType.REFRESH_FIRM_COLLECT) {
            mPage = 1;
            requestList(false);
        } else if(mode.getEventBusType() == EventBusType.FIRM_DELETE) {
            deleteItem((String) mode.getMode());
        }
    }

    @Override
    public void onDestroyView() {
        // Checks registration first, so the fragment only unregisters when it is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }
}
