/*
 * Shows a paged feed of firm news posts and lets the user act on each firm from it. The presenter
 * fetches pages and answers through the View callbacks. pageNum tracks the last page asked for,
 * and mList backs the adapter, so every list change goes through mList and is then followed by a
 * notify. Tapping a row's more button stores its index in mClickPos and asks for the firm's team
 * status. That answer builds a bottom menu, and the follow, unfollow, customer and clue steps that
 * follow all read the row at mClickPos. An event bus delivers the unread message count shown on
 * the top bar.
 */
package com.brarerix.common.firm.firmseeinfo;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_detail.FirmDetailActivity;
import com.brarerix.common.firm.firm_message.dynamic_remind.DynamicRemindActivity;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.common.model.result.firm.TeamBean;
import com.brarerix.common.widget.FirmTeamSelectDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FirmSeeInfoActivity extends BaseMVPActivity<FirmSeeInfoConstract.View, FirmSeeInfoPresenter>
        implements FirmSeeInfoConstract.View,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshLoadMoreListener,
        BottomDialog.OnListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private FirmSeeInfoAdapter mAdapter;
    /**
     * Passed to the adapter as its data list, so rows removed through the adapter also leave this
     * list.
     */
    private List<FirmSeeInfoModel> mList = new ArrayList<>();
    private int pageNum = 1;
    public static final int pageSize = 10;
    /**
     * Row index of the last more-button tap. The menu choice, the team dialog and the follow
     * callbacks all act on this row, so it must still point at the same firm when they run.
     */
    private int mClickPos;
    /**
     * Unread count for the top-bar badge. It is seeded from the msg_num extra, or 0 if that extra
     * is absent, and later replaced by FIRM_MSG_NUM events.
     */
    private int mMsgNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_seeinfo_firm;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mMsgNumber = getIntent().getIntExtra("msg_num", 0);
    }

    @Override
    protected String setTopBarTitle() {
        return "看动态";
    }

    @Override
    protected void initView() {
        // Registered here so that FIRM_MSG_NUM events reach getEventBusData.
        EventBus.getDefault().register(this);
        getTopbarView().rightIcon(R.drawable.ic_app_social_connection_msg_number_new)
                .rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(DynamicRemindActivity.class);
                    }
                })
                .rightMsg(mMsgNumber);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new FirmSeeInfoAdapter(mList, this);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestInfoList(true);
    }

    /**
     * Resets to page 1 on refresh; otherwise sends the pageNum that onLoadMore has already
     * advanced.
     */
    private void requestInfoList(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        mPresenter.requestInfoList(pageNum, refresh);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 条目子控件的点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The close button only drops the row locally; no request is sent.
        if (view.getId() == R.id.iv_close) {
            mAdapter.remove(position);
        } else if (view.getId() == R.id.rl_more) {
            if (mList.size() == 0) {
                return;
            }
            mClickPos = position;
            FirmTeamDTO dto = new FirmTeamDTO();
            dto.setFirmId(mList.get(position).getFirmId() + "");
            // The reply arrives in requestTeamSuccess, which builds the action menu for this row.
            mPresenter.requestTeam(dto);
        } else if (view.getId() == R.id.tv_firm_name
                || view.getId() == R.id.iv_logo
        ) {
            Intent intent = new Intent(this, FirmDetailActivity.class);
            intent.putExtra("firm_id", mList.get(position).getFirmId() + "");
            startActivity(intent);
        } else if (view.getId() == R.id.iv_info_firm) {
            // Opens the post in the web view page. The URL carries the post id, the current user
            // id and a fixed app suffix.
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("title", "新闻详情");
            intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW
                    + CommonUrl.FIRM_CHILD_WEB_VIEW
                    + "?id=" + mList.get(position).getCompanyInformationId()
                    + "&userId=" + SharedUtils.getUserId()
                    + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
            startActivity(intent, FirmChildWebViewActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the row body itself reloads the whole feed from page 1.
        requestInfoList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advanced before the request; requestInfoList steps it back if that page comes back null.
        pageNum++;
        requestInfoList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestInfoList(true);
    }

    @Override
    public void requestInfoList(FirmSeeInfoAllModel result, boolean refresh) {
        // Whichever spinner is running is stopped first, even when the result is null.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (result != null) {
            // Load-more stays on only while pages remain beyond the one just loaded. With 3 pages,
            // once page 3 arrives 3 > 3 is false, so it turns off.
            refreshLayout.setEnableLoadMore(result.getPages() > pageNum);
            // On refresh, page 1 replaces the old rows instead of being appended to them.
            if (refresh) {
                mList.clear();
            }
            mList.addAll(result.getList());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (!refresh && pageNum > 1) {
            // The page did not load, so the next load-more asks for it again.
            pageNum--;
        }
    }

    /**
     * @param firmId 已删除的公司id
     */
    private void firmDelete(String firmId) {
        // Tells subscribers to FIRM_DELETE which firm id no longer exists.
        EventBusMode eventBusMode = new EventBusMode<String>(EventBusType.FIRM_DELETE);
        eventBusMode.setMode(firmId);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void requestTeamSuccess(FirmTeamVO result) {
        // A firm flagged as deleted is announced and removed, and no menu is shown.
        if (result != null && result.getIsDeleted() == 1) {
            firmDelete(mList.get(mClickPos).getFirmId() + "");
            mAdapter.remove(mClickPos);
            ToastUtils.show("该公司已不存在");
            return;
        }
        List<String> list = new ArrayList<>();

        // A null reply is treated as not followed, so the menu offers +关注.
        if (result == null || result.getIsAttention() == 0) {//未关注为0，关注为1
            list.add("+关注");
        } else {
            list.add("取消关注");
        }
        // Rebuilt on every reply so that onSelected and setTeamDialog use current teams. A team
        // goes into the customer list if it can still be converted to a customer, and into the
        // clue list likewise; one team can be in both.
        mCustomerList = new ArrayList<>();
        mClueList = new ArrayList<>();
        if (result != null && result.getStatusList() != null && result.getStatusList().size() != 0) {
            for (TeamBean bean : result.getStatusList()) {
                if (bean.getIsConvertCustomer() == 0) {//可以转换
                    mCustomerList.add(bean);
                }

                if (bean.getIsConvertClue() == 0) {
                    //可以转换
                    mClueList.add(bean);
                }
            }
            if (mCustomerList.size() != 0) {
                list.add("设为客户");
            }

            if (mClueList.size() != 0) {
                list.add("设为线索");
            }
        }

        // The menu order is fixed: the follow entry first, then customer if any team qualifies,
        // then clue. onSelected relies on this order.
        String[] strArray = new String[list.size()];
        list.toArray(strArray);//将list里面的数据放到数组里
        new BottomDialog.Builder(this, false)
                .setList(strArray)
                .setListener(this)
                .show();

    }

    @Override
    public void onSelected(Dialog dialog, int position, String text) {
        dialog.dismiss();

        // Positions follow the order built in requestTeamSuccess. Position 1 is the customer entry
        // when one was added, otherwise the clue entry. For example, with no customer teams and
        // some clue teams the menu is [+关注, 设为线索], and position 1 opens the clue dialog.
        switch (position) {
            case 0:
                FirmAddConcernDTO dto = new FirmAddConcernDTO();
                dto.setFirmId(mList.get(mClickPos).getFirmId() + "");
                // Follow versus unfollow is chosen from the row's own flag, not from the reply's
                // isAttention that set the menu label.
                if (mList.get(mClickPos).getIsAttention() == 0) {
                    //关注
                    mPresenter.requestAddCollect(dto);
                } else {
                    //取消关注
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
                // Position 2 exists only when both entries were added, so here it is always the
                // clue entry.
                setTeamDialog(1, "选择联系人所属团队", mClueList);
                break;

            default:
                break;
        }

    }

    @Override
    public void requestFailureDelete(HttpFailure failure) {
        // Only the firm-missing code removes the row at mClickPos; any other failure leaves the
        // list unchanged.
        if (failure != null && failure.getCode() == HttpFailure.FIRM_DELETE) {//80000014 公司不存在
            mAdapter.remove(mClickPos);
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void requestCancelCollectSuccess() {
        ToastNewUtils.show("取消关注成功");

        // The count comes from the tapped row but is written to every row of the same firm, since
        // the feed can show several posts per firm. For example, 12 followers becomes 11 on each
        // of them.
        FirmSeeInfoModel firmSeeInfoModel = mList.get(mClickPos);
        int attentionNumber = firmSeeInfoModel.getAttentionNumber();
        for (FirmSeeInfoModel f : mList) {
            if (f.getFirmId() == firmSeeInfoModel.getFirmId()) {
                f.setAttentionNumber(attentionNumber - 1);
                f.setIsAttention(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private List<TeamBean> mCustomerList = new ArrayList<>();
    private List<TeamBean> mClueList = new ArrayList<>();

    /**
     * type 0 converts to a customer and type 1 to a clue; list holds the teams offered for
     * selection.
     */
    private void setTeamDialog(int type, String title, List<TeamBean> list) {

        FirmTeamSelectDialog firmTeamSelectDialog =
                new FirmTeamSelectDialog(this, title);
        firmTeamSelectDialog.setList(list);

        // Runs when the user confirms the teams, and reads the firm at mClickPos at that moment.
        firmTeamSelectDialog.setCallback(teamBeans -> {
            FirmSeeInfoModel mModel = mList.get(mClickPos);

            ConvertFriendToCustomerOrClueDTO dto = new ConvertFriendToCustomerOrClueDTO();
            dto.setFirmId(mModel.getFirmId() + "");//公司id
            dto.setTeamName(mModel.getFirmName());//公司name
            dto.setPhone(mModel.getContactPhone());
            List<Long> mListId = new ArrayList<>();
            for (TeamBean bean : teamBeans) {
                // Blank team ids are skipped; the rest must be numeric, or parseLong throws.
                if (!TextUtils.isEmpty(bean.getTeamId())) {
                    mListId.add(Long.parseLong(bean.getTeamId()));
                }
            }
            dto.setTeamIdList(mListId);

            //设为客户给2
            if (type == 0) {
                // Scope is the only field that tells the shared endpoint which conversion to make;
                // the clue branch below uses 1.
                dto.setScope(2);
                mPresenter.setAsCustomer(dto);
            } else if (type == 1) {
                //设为线索
                dto.setScope(1);
                mPresenter.setAsClue(dto);
            }
        });

        firmTeamSelectDialog.show();
    }


    @Override
    public void requestAddCollectSuccess() {
        ToastNewUtils.show("关注成功");
        // Same update as unfollow but upward: each row of this firm gets the tapped row's count
        // plus one and is marked as followed.
        int atten = mList.get(mClickPos).getAttentionNumber();
        mList.get(mClickPos).setIsAttention(1);
        for (FirmSeeInfoModel f : mList) {
            if (f.getFirmId() == mList.get(mClickPos).getFirmId()) {
                f.setAttentionNumber(atten + 1);
                f.setIsAttention(1);
            }
        }

        mAdapter.notifyDataSetChanged();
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
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }

        switch (mode.getEventBusType()) {
            case FIRM_MSG_NUM://消息数量更新
                mMsgNumber = mode.getTempInt();
                // Posted to the main thread because the event may be delivered on another thread
                // and the badge is a view.
                runOnUiThread(() -> getTopbarView().rightMsg(mMsgNumber));
                break;
            default:
                break;
        }

    }
}
