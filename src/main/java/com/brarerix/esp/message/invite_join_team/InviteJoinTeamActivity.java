/*
 * Lists team-join invitations and lets the user accept or reject each one. initData sets up the
 * adapter and requests page 1 with a progress dialog, while pull-to-refresh requests further pages
 * without one. An accept or reject tap stores the row's position and the chosen status, then calls
 * the presenter. updateInviteStatus uses those stored values to mark that row once the server
 * replies. After an accept, user info is rechecked and a MORE_COMPANY event is posted on EventBus.
 */
package com.brarerix.esp.message.invite_join_team;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.login.Utils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.InviteJoinTeamDTO;
import com.brarerix.esp.model.message.InviteJoinTeamListDTO;
import com.brarerix.esp.model.message.NewInviteJoinTeamVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class InviteJoinTeamActivity extends BaseMVPActivity<InviteJoinTeamContract.View, InviteJoinTeamPresenter> implements InviteJoinTeamContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based page number. The refresh listener resets it to 1 when the list is empty and
     * otherwise increments it before each request.
     */
    private int page = 1;
    private int pageSize = 10;
    private RemindAdapter remindAdapter;
    /**
     * With listBean, this records the last tapped row. updateInviteStatus reads it when the reply
     * arrives, so it always describes the most recent tap.
     */
    private int clickPosition;
    // status sent for the clicked item: "1" accept, "2" reject
    private String clickStatus;
    private NewInviteJoinTeamVO listBean;
    /**
     * Starts empty and is given to the adapter. requestListSuccess replaces this reference with
     * whatever list the server returns.
     */
    private List<NewInviteJoinTeamVO> list = new ArrayList<>();

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        mTvTitle.setText("邀请加入团队");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无邀请"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        // Hands the adapter the initially empty list, so the empty view shows until data arrives.
        remindAdapter.setNewData(list);
        requestList(true);
    }

    /**
     * The body posted is the InviteJoinTeamListDTO, carrying page as current and pageSize as size.
     * showPro decides whether a progress dialog appears.
     */
    private void requestList(boolean showPro) {
        InviteJoinTeamDTO listDTO = new InviteJoinTeamDTO();
        listDTO.setSort("reverse");
        listDTO.setPageNum(page);
        listDTO.setPageSize(pageSize);
        listDTO.setPhone(SharedUtils.getUserInfo().getPhoneNum());
        listDTO.setUserId(SharedUtils.getUserId());
        InviteJoinTeamListDTO inviteJoinTeamListDTO = new InviteJoinTeamListDTO();
        inviteJoinTeamListDTO.setSize(pageSize);
        inviteJoinTeamListDTO.setCurrent(page);
        mPresenter.requestList(mRefreshLayout,showPro, inviteJoinTeamListDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // Child clicks fire only for views registered with addOnClickListener in convert, which
        // here are the reject and accept buttons.
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickPosition = position;
            listBean = remindAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_reject:
                    //拒绝
                    clickStatus = "2";
                    mPresenter.updateStatus(listBean.getId(), "2");
                    break;
                case R.id.tv_accept:
                    //同意
                    clickStatus = "1";
                    mPresenter.updateStatus(listBean.getId(), "1");
                    break;
                default:
                    break;
            }
        });
        // Page advances on every pull while the list is non-empty, whether or not the previous
        // page had data. For example, after page 1 loads, the next pull requests page 2.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any click here finishes the
        // screen.
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    public void requestListSuccess(List<NewInviteJoinTeamVO> list) {
        // A null list leaves everything unchanged. An empty list replaces the stored reference but
        // not what the adapter shows.
        if (list == null) {
            return;
        }
        this.list = list;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Each response replaces the whole adapter data with the received page instead of
        // appending to it.
        remindAdapter.setNewData(list);
        if (list == null || list.size() <= 0) {
        }
    }

    @Override
    public void updateInviteStatus(boolean flag) {
        // flag is true when the update call succeeded and false when it failed.
        if (flag) {
            // Reject only marks the row as rejected (2) and redraws it.
            if ("2".equals(clickStatus)) {
                remindAdapter.getItem(clickPosition).setJoinResult(2);
                remindAdapter.notifyItemChanged(clickPosition);
                return;
            }
            // Accept marks the row as agreed (1). The MORE_COMPANY event is posted only from the
            // callback that checkUserInfo runs.
            remindAdapter.getItem(clickPosition).setJoinResult(1);
            remindAdapter.notifyItemChanged(clickPosition);
            Utils.checkUserInfo(getNetTag(), () -> {
                EventBusMode bus = new EventBusMode<>(EventBusType.MORE_COMPANY);
                EventBus.getDefault().post(bus);
            });
        } else {
            // On failure the row's result goes back to 0, the value under which convert shows the
            // buttons.
            remindAdapter.getItem(clickPosition).setJoinResult(0);
        }
    }

    /**
     * Binds one invitation per row. joinResult chooses between the buttons (0) and a result label
     * (1 agreed, 2 rejected).
     */
    private class RemindAdapter extends BaseQuickAdapter<NewInviteJoinTeamVO, BaseViewHolder> {

        public RemindAdapter() {
            super(R.layout.app_message_item_invite_join_team);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewInviteJoinTeamVO item) {
            helper.setText(R.id.tv_time, item.getCreateName());
            SimpleDraweeView img_head = helper.getView(R.id.img_head);
            // getTeamInfo must be non-null for every item, since both the logo and the name are
            // read from it without a check.
            FrescoUtil.loadImage(img_head, item.getTeamInfo().getTeamLogo());
            helper.setText(R.id.tv_company_name, item.getTeamInfo().getTeamName());


            // setGone(id, true) makes the view visible. A joinResult other than 0, 1 or 2 leaves
            // the visibility that the recycled row already had.
            if (item.getJoinResult() == 0) {
                helper.setGone(R.id.ll_button, true);
                helper.setGone(R.id.tv_result, false);
            } else if (item.getJoinResult() == 1) {
                helper.setGone(R.id.ll_button, false);
                helper.setGone(R.id.tv_result, true);
                helper.setText(R.id.tv_result, "已同意");
            } else if (item.getJoinResult() == 2) {
                helper.setGone(R.id.ll_button, false);
                helper.setGone(R.id.tv_result, true);
                helper.setText(R.id.tv_result, "已拒绝");
            }
            // Registers both buttons so taps reach the activity's item child click listener.
            helper.addOnClickListener(R.id.tv_reject);
            helper.addOnClickListener(R.id.tv_accept);
        }
    }
}
