/*
 * Shows the stored user's recruitment messages in a paged list: registration-form requests,
 * interview invitations and offers, each with two buttons until it is answered. initData asks the
 * presenter for page 1, and each pull-down asks for the next page. requestListSuccess puts every
 * returned page above the rows already shown. A button tap records the row in mClickPos and the
 * choice in isAgree, then calls the presenter; for a registration form it opens the form first.
 * updateMessageSuccess later reads both fields to mark that row answered, so they must not change
 * between a call and its callback.
 */
package com.brarerix.esp.message.hrm_receive_offer_remind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.HrmReceiveOfferListVO;
import com.brarerix.esp.model.message.HrmReceiveOfferRemindListDTO;
import com.brarerix.hrm.recruitment_management.Interview_management.registration_form.RegistrationFormActivity;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HrmReceiveOfferRemindActivity extends BaseMVPActivity<HrmReceiveOfferRemindContract.View, HrmReceiveOfferRemindPresenter>
        implements HrmReceiveOfferRemindContract.View, View.OnClickListener{
    private ImageView mImgBack;
    private TextView mtvTitle,mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;


    /**
     * Backing rows handed to the adapter in initData; the refresh handler uses its size to pick
     * the next page, and updateMessageSuccess changes rows in it by position.
     */
    private List<HrmReceiveOfferListVO.ListBean> list = new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1; the refresh handler recomputes it
     * before each pull.
     */
    private int page = 1;
    /**
     * Adapter position of the row whose button was tapped last; onActivityResult and
     * updateMessageSuccess both act on that row.
     */
    private int mClickPos;
    /**
     * True when the last tap was agree or fill in, false for reject or ignore; decides whether
     * updateMessageSuccess sets status 1 or 2.
     */
    private boolean isAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_oa_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mtvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        // The layout brings its own back button and title, so the base top bar is hidden and the
        // title is set by hand.
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mtvTitle.setText("工作机遇");
        remindAdapter = new RemindAdapter();
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this,mRecyclerView,"暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRecyclerView));
        // The adapter is given list as its data; requestList(true) then loads page 1 with a
        // progress dialog, while later pulls load without one.
        remindAdapter.setNewData(list);
        requestList(true);
    }

    /**
     * Builds the request for the current page at 10 rows per page. The user and team ids are added
     * only when a stored value exists, and a stored value that isn't a number makes Long.parseLong
     * throw. The first argument to the presenter is true only for page 1.
     */
    private void requestList(boolean showProgress) {
        HrmReceiveOfferRemindListDTO dto = new HrmReceiveOfferRemindListDTO();
        dto.setPageNo(page);
        dto.setPageSize(10);
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        mPresenter.requestList(page == 1, showProgress, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // Pulling down loads the next page instead of reloading. page stays 1 while nothing is
        // shown, otherwise it is the page after the rows already loaded: 2, 3 and so on.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                // With 20 rows shown, 20 / 10 + 1 requests page 3.
                page = list.size() / 10 + 1;
            }
            requestList(false);
        });
        remindAdapter.setOnItemClickListener((adapter, view, i) -> {
            HrmReceiveOfferListVO.ListBean listBean = remindAdapter.getData().get(i);
            // A missing subtype is read as 13 and shown as an offer, here and in the button
            // handler.
            Integer subType = listBean.getMsgSubType() == null ? 13 : listBean.getMsgSubType();
            // Only interview invitations (12) and offers (13) open the position page, passing the
            // detail id and a source code of 1; tapping a registration-form row (11) does nothing.
            if (subType == 12 || subType == 13) {
                Intent intent = new Intent();
                intent.putExtra("id", listBean.getDetailId());
                intent.putExtra("source_code", 1);
                startActivity(intent, PositionCheckActivity.class);
            }
        });

        // Each branch sets isAgree before its request, and mClickPos is set first, so
        // updateMessageSuccess marks the tapped row with the right status.
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            mClickPos = position;
            HrmReceiveOfferListVO.ListBean listBean = remindAdapter.getData().get(position);
            String msgId = listBean.getId();//消息ID
            String detail_id = listBean.getDetailId();//详情ID
            String arrangeId = listBean.getModularId();//模块ID
            Integer subType = listBean.getMsgSubType() == null ? 13 : listBean.getMsgSubType();
            // Agreeing to a registration form opens the form for result with request code 0; the
            // status update is sent only after the form returns RESULT_OK, in onActivityResult.
            if (subType == 11 && id == R.id.tv_agree) {//待填写
                isAgree = true;
                Intent intent = new Intent();
                if(listBean.getDetailId()!=null) {
                    intent.putExtra("id", detail_id);
                }
                startActivityForResult(intent, RegistrationFormActivity.class,0);
            }else if (subType == 11 && id == R.id.tv_reject) {
                isAgree = false;
                // Ignoring a registration form sends status 2 straight away without opening the
                // form.
                mPresenter.updateInviteFillInfoStatus(msgId, 2);//忽略
            } else if (subType == 12 && id == R.id.tv_agree) {//邀请
                isAgree = true;
                // Invitations and offers send the row's module id as the arrangement or offer id,
                // with 1 for accept and 2 for reject.
                mPresenter.updateInterviewInviteStatus(arrangeId, msgId, 1);
            } else if (subType == 12 && id == R.id.tv_reject) {//邀请
                isAgree = false;
                mPresenter.updateInterviewInviteStatus(arrangeId, msgId, 2);
            } else if (subType == 13 && id == R.id.tv_agree) {
                isAgree = true;
                mPresenter.updateOfferStatus(arrangeId, msgId, 1);
            } else if (subType == 13 && id == R.id.tv_reject) {
                isAgree = false;
                mPresenter.updateOfferStatus(arrangeId, msgId, 2);
            }
        });
    }

    @Override
    public void requestListSuccess(boolean success, HrmReceiveOfferListVO hrmReceiveOfferListVO) {
        // The refresh indicator is stopped first so it ends even when no data came back.
        mRefreshLayout.finishRefresh();
        if (hrmReceiveOfferListVO == null) {
            return;
        }
        // Pulling is switched off once the current page reaches the server's page count: page 3 of
        // 3 disables it, while page 2 of 3 keeps it on.
        if (page >= hrmReceiveOfferListVO.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }

        if (CollectionUtils.isEmpty(hrmReceiveOfferListVO.getList())) {
            return;
        }
        // New rows go to the top, above earlier pages, and the list scrolls to the last new row;
        // with 10 rows returned it scrolls to position 9, just above the rows shown before.
        remindAdapter.addData(0, hrmReceiveOfferListVO.getList());
        if (hrmReceiveOfferListVO.getList().size() <= 0) return;
        mRecyclerView.scrollToPosition(hrmReceiveOfferListVO.getList().size() - 1);
    }

    @Override
    public void updateMessageSuccess() {
        // Status 1 means accepted or filled and 2 means rejected or ignored, the same values
        // convert reads; notifyItemChanged redraws the row so its buttons give way to the result
        // text.
        if (isAgree) {
            list.get(mClickPos).setStatus(1);
        } else {
            list.get(mClickPos).setStatus(2);
        }
        remindAdapter.notifyItemChanged(mClickPos);
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the registration form opened by the agree tap; mClickPos still holds
        // that tap's row and isAgree is still true, so the success callback marks the row as
        // filled.
        if (resultCode == Activity.RESULT_OK&&requestCode==0) {//已填写
            HrmReceiveOfferListVO.ListBean listBean = remindAdapter.getData().get(mClickPos);
            String msgId = listBean.getId();//消息ID
            mPresenter.updateInviteFillInfoStatus(msgId, 1);
        }
    }

    /**
     * Binds one message row: title, optional content, a type label and icon chosen by subtype, and
     * either the two buttons or a result label chosen by status.
     */
    private class RemindAdapter extends BaseQuickAdapter<HrmReceiveOfferListVO.ListBean, BaseViewHolder> {
        RemindAdapter() {
            super(R.layout.app_message_item_htm_receive_offer_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, HrmReceiveOfferListVO.ListBean item) {
            TextView tvTime = helper.getView(R.id.tv_time);
            SimpleDraweeView sdvType = helper.getView(R.id.sdv_type);
            TextView tvType = helper.getView(R.id.tv_type);
            TextView tvCommonTitle = helper.getView(R.id.tv_common_title);
            LinearLayout llCommonContent = helper.getView(R.id.ll_common_content);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);
            LinearLayout llButton = helper.getView(R.id.ll_button);
            TextView tvReject = helper.getView(R.id.tv_reject);
            TextView tvAgree = helper.getView(R.id.tv_agree);
            TextView tvResult = helper.getView(R.id.tv_result);
            // Registering both buttons sends their taps to the activity's child click listener
            // instead of the row's item click.
            helper.addOnClickListener(R.id.tv_reject);
            helper.addOnClickListener(R.id.tv_agree);

            tvTime.setText(item.getCreateTime());
            FrescoUtil.loadImage(sdvType, item.getMsgIcon());
            tvCommonTitle.setText(item.getMsgTitle());
            // Without content the content block is hidden and the title drops to normal weight;
            // with content the title turns bold above it.
            if (TextUtils.isEmpty(item.getMsgContent())) {
                tvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                llCommonContent.setVisibility(View.GONE);
            } else {
                tvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                llCommonContent.setVisibility(View.VISIBLE);
                tvCommonContent.setText(item.getMsgContent());
            }
            // Subtype 11 shows as a registration form and 12 as an interview invitation; any other
            // value, including a missing one read as 13, shows as an offer.
            Integer subType = item.getMsgSubType() == null ? 13 : item.getMsgSubType();
            if (subType == 11) {
                tvType.setText("面试登记表");
                sdvType.setImageResource(R.drawable.ic_interview);
            } else if (subType == 12) {
                tvType.setText("面试邀请");
                sdvType.setImageResource(R.drawable.ic_msg_interview_invite);
            } else {
                tvType.setText("offer");
                sdvType.setImageResource(R.drawable.ic_msg_offer);
            }
            //待填写
            Integer status = item.getStatus();
            // A missing or 0 status means unanswered and shows the buttons, worded as fill in and
            // ignore for a registration form and as accept and reject otherwise.
            if (status == null || status == 0) {
                llButton.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
                if(subType ==11){
                    tvAgree.setText("立即填写");
                    tvReject.setText("忽略");
                }else{
                    tvAgree.setText("接受");
                    tvReject.setText("拒绝");
                }
            } else if (status == 1) {
                //已填写
                llButton.setVisibility(View.GONE);
                // Status 1 hides the buttons and shows filled for a registration form, accepted
                // otherwise.
                tvResult.setVisibility(View.VISIBLE);
                if(subType ==11){
                    tvResult.setText("已填写");
                }else{
                    tvResult.setText("已接受");
                }
            } else if (status == 2) {
                //已忽略
                llButton.setVisibility(View.GONE);
                // Status 2 shows ignored for a registration form, rejected otherwise.
                tvResult.setVisibility(View.VISIBLE);
                if(subType ==11){
                    tvResult.setText("已忽略");
                }else{
                    tvResult.setText("已拒绝");
                }
            }
        }
    }
}
