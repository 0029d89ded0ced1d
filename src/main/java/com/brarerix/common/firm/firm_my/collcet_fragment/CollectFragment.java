/*
 * Shows a paged list of firms the user has collected and lets them open details, start or share
 * authentication, cancel the collect, or convert the firm into a customer or clue for chosen
 * teams. initData subscribes to EventBus, sets the message badge, builds the adapter and loads
 * page 1. Requests go through CollectPresenter and come back via the CollectContract.View
 * callbacks. mClickPos is shared state: an item or "more" click sets it, and later async callbacks
 * and dialogs act on that row. EventBus messages reload the list, delete a row, or update a row's
 * authentication status.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.DragBadgeView;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_info_detail.FirmInforDetailWebActivity;
import com.brarerix.common.firm.firm_my.MyFirmActivity;
import com.brarerix.common.firm.firm_my.create_fragment.ValidateResult;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.firm.firm_result.bean.FirmEventBusBean;
import com.brarerix.common.firm.firm_search.SearchFirmActivity;
import com.brarerix.common.model.firm.FirmInfoBean;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmCancelCollectDTO;
import com.brarerix.common.model.request.firm.FirmMyCollectListDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注列表
 */
public class CollectFragment extends BaseMVPFragment<CollectContract.View, CollectPresenter>
        implements CollectContract.View, BaseQuickAdapter.OnItemChildClickListener, BottomDialog.OnListener {

    public static final String TAG = "CollectFragment";

    private RecyclerView mRecyclerView;
    private FirmMyCollectAdapterNew mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page number starting at 1. Refresh and the REFRESH_FIRM_COLLECT event reset it to 1, and
     * requestListSuccess clears existing rows only when it is 1.
     */
    public int mPage = 1;
    private int mPageSize = 10;
    /**
     * Rows behind the adapter. initAdapter passes this list to setNewData, and requestListSuccess
     * mutates it before calling notifyDataSetChanged.
     */
    private List<FirmMyCollectListVO.ListBean> mList = new ArrayList<>();
    /**
     * Index of the row a pending async action targets. The remove calls in the success and failure
     * callbacks use it, so it must be set before each request that can lead to them.
     */
    private int mClickPos;
    /**
     * Teams not yet converted to customers for the clicked firm. requestTeamSuccess rebuilds this
     * list and setTeamDialog reads it.
     */
    private List<TeamBean> mCustomerList = new ArrayList<>();
    /**
     * Teams not yet converted to clues, built in the same pass as mCustomerList.
     */
    private List<TeamBean> mClueList = new ArrayList<>();
    private RelativeLayout mSearchFrimRl;
    private RelativeLayout mInfoFrimRl;
    private RelativeLayout mManageFirmRl;
    private RelativeLayout mCreatedFirmRl;
    /**
     * Sent as the firmName filter on every list request; it stays null until something outside
     * this class assigns it.
     */
    public String searchText;    // 查询关键字

    /**
     * The count stored under "msg_num" is read back in initData to drive the badge.
     */
    public static CollectFragment newInstance(int msgNum) {

        Bundle args = new Bundle();
        args.putInt("msg_num", msgNum);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_firm_my_collect;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mSearchFrimRl = view.findViewById(R.id.rl_search_firm);
        mInfoFrimRl = view.findViewById(R.id.rl_info_firm);
        mManageFirmRl = view.findViewById(R.id.rl_manage_firm);
        mCreatedFirmRl = view.findViewById(R.id.rl_created_firm);
        // The badge is looked up here because initData reads it.
        mDvFirm = view.findViewById(R.id.dv_firm_num);
    }

    /**
     * Badge count: any value above 0 shows it with that number, and 0 or less hides it.
     */
    private int mFirmMsgNum;
    private DragBadgeView mDvFirm;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Subscribes so that getReceiver gets refresh, delete and company-status events.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mFirmMsgNum = bundle.getInt("msg_num");
            if (mFirmMsgNum > 0) {
                mDvFirm.setVisibility(View.VISIBLE);
                mDvFirm.setText(String.valueOf(mFirmMsgNum));
            } else {
                mDvFirm.setVisibility(View.GONE);
            }

        }

        // The adapter must exist before the first request, because requestListSuccess notifies it.
        initAdapter();
        // Only this first load passes isCreate true; refresh and load-more pass false.
        requestList(true);
    }

    private void initAdapter() {
        mAdapter = new FirmMyCollectAdapterNew();
        // A fresh list replaces the field and is handed to the adapter at the end of this method.
        mList = new ArrayList<>();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_firm_collect_view, null);
        TextView tvTitle = emptyView.findViewById(R.id.tv_title);

        ConstraintLayout.LayoutParams dataParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // Takes the value returned by getHasVirtualKey, subtracts the status bar, the navigation
        // bar and 100dp, then scales by 125/634 with integer division. With 2000 - 60 - 120 - 300
        // = 1520, the result is 190000 / 634 = 299 px.
        dataParams.topMargin = (DensityUtils.getHasVirtualKey(getActivity())
                - DensityUtils.getStatusBarHeight(getActivity())
                - DensityUtils.getNavigationBarHeight(getActivity())
                - DensityUtils.dpToPx(getActivity(), 100)) * 125 / 634;
        tvTitle.setLayoutParams(dataParams);


        TextView tvDeCollect = emptyView.findViewById(R.id.tv_de_collect);
        // The empty state's button opens firm search.
        tvDeCollect.setOnClickListener(view -> startActivity(SearchFirmActivity.class));
        mAdapter.setEmptyView(emptyView);
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores the click when there is no data or the position equals mList.size(),
                // since mList.get would be out of range there.
                if (CollectionUtils.isEmpty(mAdapter.getData()) || position == mList.size()) return;


                // Remembered so requestDetailSuccess can remove this row if the firm turns out to
                // be deleted.
                mClickPos = position;
                FirmMyCollectListVO.ListBean currentItem = mList.get(position);
                mPresenter.requestDetail(currentItem.getFirmId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    /**
     * Builds an invite title from the user name and firm name, plus a web link carrying both
     * firmId and teamId. It then shows the share dialog with a ShareUtil registered against this
     * context.
     */
    private void share(FirmMyCollectListVO.ListBean listBean, String text) {

        FirmWebShareInfoBean firmInfoBean = new FirmWebShareInfoBean();
        firmInfoBean.setFirmName(SharedUtils.getUserName() + "邀请你认证" + listBean.getFirmName());

        firmInfoBean.setType(0);
        firmInfoBean.setLogoUrl(listBean.getLogo());
        firmInfoBean.setUrl(SystemConfig.CURRENT_URL_WEB_VIEW + "/share/enterprise-detail?firmId="
                + listBean.getFirmId() + "&teamId=" + listBean.getTeamId());

        ShareUtil shareUtil = new ShareUtil();
        shareUtil.regToWX(getContext());
        FirmCertificateShareDialog dialog = new FirmCertificateShareDialog(getActivity());
        dialog.setData(firmInfoBean, text)
                .setShareUtil(shareUtil).show();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);

        // Load-more requests the next page and keeps existing rows. Refresh resets to page 1, so
        // requestListSuccess replaces the rows.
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

        // The host must be a MyFirmActivity, or this cast fails; the activity handles the four
        // header clicks.
        MyFirmActivity activity = (MyFirmActivity) getActivity();
        mSearchFrimRl.setOnClickListener(activity);
        mInfoFrimRl.setOnClickListener(activity);
        mManageFirmRl.setOnClickListener(activity);
        mCreatedFirmRl.setOnClickListener(activity);
    }

    /**
     * 我的收藏列表
     */
    public void requestList(boolean isCreate) {
        // Page number, page size and the optional name filter go in one DTO. The refresh layout
        // goes to the presenter alongside it.
        FirmMyCollectListDTO firmMyCollectListDTO = new FirmMyCollectListDTO();
        firmMyCollectListDTO.setFirmName(searchText);
        firmMyCollectListDTO.setPageNum(mPage);
        firmMyCollectListDTO.setPageSize(mPageSize);
        mPresenter.requestList(mRefreshLayout, isCreate, firmMyCollectListDTO);
    }

    @Override
    public void requestListSuccess(FirmMyCollectListVO firmMyCollectListVO) {
        // A null result changes nothing, not even the load-more state.
        if (firmMyCollectListVO == null) return;
        if (mPage == 1) mList.clear();
        if (CollectionUtils.isNotEmpty(firmMyCollectListVO.getList())) {
            mList.addAll(firmMyCollectListVO.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more turns off once the current page reaches the reported page count. For example,
        // with pages = 3 it turns off after page 3, and with pages = 0 it is already off after
        // page 1.
        if (mPage >= firmMyCollectListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // "More" fetches the firm's teams; requestTeamSuccess builds the action sheet from the
        // result.
        if (view.getId() == R.id.rl_more) {
            //更多
            if (mList.size() == 0) return;
            mClickPos = position;
            FirmTeamDTO firmTeamDTO = new FirmTeamDTO();
            firmTeamDTO.setFirmId(mList.get(position).getFirmId());
            mPresenter.requestTeam(firmTeamDTO);
        } else if (view.getId() == R.id.tv_authentication || view.getId() == R.id.iv_go) {
            // 待认证去认证
            int isAttestation = mList.get(position).getIsAttestation();
            // Only status values 0, 3 and 4 start authentication; any other value does nothing.
            if (isAttestation == 0 || isAttestation == 3 || isAttestation == 4) {
                // Authentication can proceed only when validateTeam accepts the firm name;
                // otherwise a toast is shown and nothing opens.
                ValidateResult validateResult = RequestFirmActivity.validateTeam(mList.get(position).getFirmName());
                if (!validateResult.isValidate()) {
                    ToastUtils.show("您目前不在该团队，无法提交认证，请先创建或加入团队");
                    return;
                }
                FirmMyCollectListVO.ListBean listBean = mList.get(position);
                Intent intent = RequestFirmActivity.startRequestFirm(getContext(), listBean.getFirmId(), listBean.getLogo(),
                        listBean.getIsAttestation(), listBean.getFirmName(), -1L, validateResult.getmSearchId(), (MyFirmActivity) getActivity());
                startActivity(intent);

            }

        } else if (view.getId() == R.id.tv_invite_authentication) {
            // 邀请认证
            share(mList.get(position), "认证后获得更多权限");
        } else if (view.getId() == R.id.cl) {
            // Passes the company information id as a string, and the logo under the key "url".
            Intent intent = new Intent(getContext(), FirmInforDetailWebActivity.class);
            intent.putExtra("id", mList.get(position).getCompanyInformationId() + "");
            intent.putExtra("firm_name", mList.get(position).getFirmName());
            intent.putExtra("url", mList.get(position).getLogo());
            startActivity(intent);
        } else if (view.getId() == R.id.cl_bottom_new) {
            // The news page URL joins the web base URL, the child-page path, the information id,
            // the user id and the app flag.
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("title", "新闻详情");
            intent.putExtra("url", com.brarerix.base.network.SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW + "?id="
                    + mList.get(position).getCompanyInformationId() + "&userId=" + SharedUtils.getUserId() + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
            startActivity(intent, FirmChildWebViewActivity.class);
        }
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO firmTeamVO) {

        // When the server reports the firm as deleted, the row at mClickPos is removed and no
        // action sheet is shown.
        if(firmTeamVO.getIsDeleted()==1){
            mAdapter.remove(mClickPos);
            ToastUtils.show("该企业已不存在");
            return;
        }
        // Index 0 is always cancel. "Set as customer" and "set as clue" are added only when at
        // least one team is not yet converted, so their positions shift. With no customer teams
        // but some clue teams, the clue option sits at index 1.
        List<String> list = new ArrayList<>();
        list.add("取消关注");
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        // 统计 是否做过设置为客户 设为线索
        if (firmTeamVO != null && firmTeamVO.getStatusList() != null && firmTeamVO.getStatusList().size() != 0) {

            for (TeamBean vo : firmTeamVO.getStatusList()) {
                // A value of 0 marks a team that can still be converted.
                if (vo.getIsConvertCustomer() == 0) {
                    mCustomerList.add(vo);
                }

                if (vo.getIsConvertClue() == 0) {
                    mClueList.add(vo);
                }
            }
            if (mCustomerList.size() != 0) {
                list.add("设为客户");
            }

            if (mClueList.size() != 0) {
                list.add("设为线索");
            }
        }


        // BottomDialog takes the options as an array.
        String[] str = new String[list.size()];
        list.toArray(str);
        new BottomDialog.Builder(getActivity(), false)
                .setList(str)
                .setListener(this)
                .show();
    }

    @Override
    public void onSelected(Dialog dialog, int pos, String name) {
        dialog.dismiss();
        // Index 1 falls back to clue when mCustomerList is empty, matching the shifted option
        // order built in requestTeamSuccess. Index 2 exists only when both options were added.
        switch (pos) {
            case 0:
                FirmMyCollectListVO.ListBean listBean = mList.get(mClickPos);
                if (listBean != null) {
                    FirmCancelCollectDTO firmCancelCollectDTO = new FirmCancelCollectDTO();
                    firmCancelCollectDTO.setFirmId(listBean.getFirmId());
                    mPresenter.requestCancelCollect(firmCancelCollectDTO);
                }
                break;
            case 1:
                // 设为客户
                if (mCustomerList.size() != 0) {
                    setTeamDialog(0, "选择客户所属团队", mCustomerList);
                } else {
                    setTeamDialog(1, "选择联系人所属团队", mClueList);
                }

                break;
            case 2:
                // 设为线索
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;
        }
    }

    /**
     * Type 0 converts to a customer with scope 2, and type 1 converts to a clue with scope 1. The
     * callback builds the request from the row at mClickPos and the teams the user picked.
     */
    private void setTeamDialog(int type, String title, List<TeamBean> list) {
        FirmTeamSelectDialog firmTeamSelectDialog = new FirmTeamSelectDialog(getActivity(), title);
        firmTeamSelectDialog.setList(list);
        firmTeamSelectDialog.setCallback(teamList -> {

            FirmMyCollectListVO.ListBean listBean = mList.get(mClickPos);
            ConvertFriendToCustomerOrClueDTO convertFriendToCustomerOrClueDTO = new ConvertFriendToCustomerOrClueDTO();
            convertFriendToCustomerOrClueDTO.setFirmId(listBean.getFirmId() + "");
            // The firm name is sent as the team name.
            convertFriendToCustomerOrClueDTO.setTeamName(listBean.getFirmName());
            convertFriendToCustomerOrClueDTO.setPhone(listBean.getContactPhone());
            List<Long> longList = new ArrayList<>();
            for (TeamBean teamBean : teamList) {
                // Blank team ids are skipped; the others must be numeric strings, or
                // Long.parseLong throws.
                if (!TextUtils.isEmpty(teamBean.getTeamId())) {
                    longList.add(Long.parseLong(teamBean.getTeamId()));
                }
            }
            convertFriendToCustomerOrClueDTO.setTeamIdList(longList);

            if (type == 0) {
                convertFriendToCustomerOrClueDTO.setScope(2);
                mPresenter.setAsCustomer(convertFriendToCustomerOrClueDTO);
            } else if (type == 1) {
                convertFriendToCustomerOrClueDTO.setScope(1);
                mPresenter.setAsClue(convertFriendToCustomerOrClueDTO);
            }

        });
        firmTeamSelectDialog.show();
    }

    @Override
    public void setAsCustomerSuccess() {
        ToastNewUtils.show("设为客户成功");
    }

    @Override
    public void setAsClueSuccess() {
        ToastNewUtils.show("设为线索成功");
    }

    private void jumptoDetail(int position) {
        Intent intent = new Intent();
        intent.putExtra("firm_id", "" + mList.get(position).getFirmId());
        intent.putExtra("firm_detail_type", 1);
        FirmMyCollectListVO.SecondaryMenuChildDetailVOBean secondaryMenuChildDetailVO = mList.get(position).getSecondaryMenuChildDetailVO();
        if (secondaryMenuChildDetailVO != null) {
            FirmMyCollectListVO.SecondaryMenuChildDetailVOBean.MenuChildBean menuChild = secondaryMenuChildDetailVO.getMenuChild();
            if (menuChild != null) {
                intent.putExtra("firm_product_id", menuChild.getProductId());
                intent.putExtra("firm_menu_id", menuChild.getMenuId() + "");
                intent.putExtra("firm_menu_child_id", menuChild.getMenuChildId() + "");
                startActivityForResult(intent, FirmDetailActivity.class, 0);
            }
        }
    }

    /**
     * 企业详情
     *
     * @param firmDetailVO
     */
    @Override
    public void requestDetailSuccess(FirmDetailVO firmDetailVO) {
        // A null detail is ignored. A deleted firm is toasted and its row removed; otherwise the
        // whole detail object is passed to FirmDetailActivity.
        if(firmDetailVO!=null) {
            if(firmDetailVO.getIsDeleted()==1){
                ToastUtils.show("该企业已不存在");
                mAdapter.remove(mClickPos);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("firm_bean", firmDetailVO);
            startActivity(intent, FirmDetailActivity.class);
        }
    }

    /**
     * 取消收藏
     */
    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");
        // Removes the row chosen when the action sheet was opened.
        mAdapter.remove(mClickPos);
    }

    /**
     * 失败
     * 企业不存在时。删除该item
     * @param httpFailure
     */
    @Override
    public void requestFailureDelete(HttpFailure httpFailure) {
        // Only the FIRM_DELETE code removes the row at mClickPos; other failures leave the list
        // unchanged here.
        if(httpFailure!=null){
            if(httpFailure.getCode()==HttpFailure.FIRM_DELETE){
                mAdapter.remove(mClickPos);
            }
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * 更新列表item数据
     */
    public void update(FirmInfoBean firmInfoBean) {
        // Updates only the first row whose firmId matches, but notifies the whole adapter even
        // when nothing matched.
        for (FirmMyCollectListVO.ListBean listBean : mList) {
            if (firmInfoBean.getFirmId().equals(listBean.getFirmId())) {
                listBean.setFirmName(firmInfoBean.getFirmName());
                listBean.setFirmLabel(firmInfoBean.getFirmLabel());
                listBean.setLogo(firmInfoBean.getLogo());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除列表item
     *
     * @param firmId
     */
    public void deleteItem(String firmId) {
        // Removes only the first matching row, through the adapter so the view updates.
        for (int i = 0; i < mList.size(); i++) {
            if (firmId.equals(mList.get(i).getFirmId())) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        // REFRESH_FIRM_COLLECT reloads from page 1. FIRM_DELETE carries the firm id as a String.
        // REFRESH_FIRM_COMPANY carries a FirmEventBusBean.
        if (mode.getEventBusType() == EventBusType.REFRESH_FIRM_COLLECT) {
            // 请求列表
            mPage = 1;
            requestList(false);
        } else if (mode.getEventBusType() == EventBusType.FIRM_DELETE) {
            // 删除
            String firmId = (String) mode.getMode();
            deleteItem(firmId);
        } else if (mode.getEventBusType() == EventBusType.REFRESH_FIRM_COMPANY) {
            FirmEventBusBean busBean = (FirmEventBusBean) mode.getMode();
            refreshData(busBean);
        }
    }

    private void refreshData(FirmEventBusBean busBean) {
        KLog.d("busBean = " + busBean);
        // 确认认证
        if (CollectionUtils.isNotEmpty(mList)) {
            for (FirmMyCollectListVO.ListBean listBean : mList) {
                // The row's firmId string is parsed to a long to compare with the event's numeric
                // id. Only the first match gets the new authentication status.
                if (Long.parseLong(listBean.getFirmId()) == busBean.getFirmId()) {
                    listBean.setIsAttestation(busBean.getStatus());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);

        // A null event is dropped after the base class has seen it.
        if (mode == null) {
            return;
        }
        switch (mode.getEventBusType()) {
            case FIRM_MSG_NUM:
                // Applies the same badge rule as initData to the new count.
                mFirmMsgNum = mode.getTempInt();
                if (mFirmMsgNum > 0) {
                    mDvFirm.setVisibility(View.VISIBLE);
                    mDvFirm.setText(String.valueOf(mFirmMsgNum));
                } else {
                    mDvFirm.setVisibility(View.GONE);
                }
                break;
        }
    }
}
