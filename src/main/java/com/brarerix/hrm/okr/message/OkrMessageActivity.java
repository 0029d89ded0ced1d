/*
 * Shows a paged list of HR reminder messages for the logged-in user and routes taps on them to the
 * screen each message subtype belongs to. initData builds the adapter over the shared list field
 * and asks the presenter for page 1. Each pull on the refresh layout asks for the next page, and
 * requestListSuccess inserts that batch at the top. Interview and offer invitations go through a
 * chain of steps: the confirmed dialog asks the presenter to change the invitation, its success
 * triggers a message status update, and that success marks the row and redraws it.
 */
package com.brarerix.hrm.okr.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.HRMCode;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.comfire.EnsureComingActionActivity;
import com.brarerix.hrm.labor_relation_manager.contract_manager.ContractManagerActivity;
import com.brarerix.hrm.labor_relation_manager.leave.EnsureLeaveingActivity;
import com.brarerix.hrm.okr.bean.OkrMsgRemindDTO;
import com.brarerix.hrm.okr.bean.OkrMsgRemindListVO;
import com.brarerix.hrm.okr.manager.OkrManagerActivity;
import com.brarerix.hrm.salary.pay_slip_detail.PaySlipDetailActivity;
import com.brarerix.hrm.staff_manager.edit.EditStaffInfoActivity;
import com.brarerix.hrm.utils.HRMUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class OkrMessageActivity extends BaseMVPActivity<OkrMessageContract.View, OkrMessagePresenter> implements OkrMessageContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mtvTitle;
    private TextView mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;
    /**
     * One-based page of the next request; it is reset to 1 only when the list is empty, otherwise
     * incremented before each pull-to-refresh load.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list handed to the adapter, so rows added through the adapter are what the refresh
     * listener checks for emptiness.
     */
    private List<OkrMsgRemindListVO.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_message_list;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The stock top bar is hidden because the layout carries its own back button and title
        // view, filled below.
        getTopbarView().hideTopBar();
        mtvTitle.setText("人事管理");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        remindAdapter = new RemindAdapter(list);
        // The empty view is set before any data arrives, so the placeholder shows until a
        // non-empty page is inserted.
        remindAdapter.setEmptyView(HRMUtils.getEmptyView(this, mRecyclerView, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        remindAdapter.setNewData(list);

        // Only this initial load shows a progress indicator; later loads from the refresh gesture
        // pass false.
        requestList(true);
    }

    /**
     * Builds the paging request from the current page field, so callers must update page first;
     * page 1 is reported to the presenter as the first load.
     */
    private void requestList(boolean isShowProgress) {
        OkrMsgRemindDTO remindDTO = new OkrMsgRemindDTO();
        remindDTO.setPageNo(page);
        remindDTO.setPageSize(pageSize);
        remindDTO.setUserId(SharedUtils.getUserId());
        mPresenter.requestList(mRefreshLayout, page == 1, isShowProgress, remindDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            OkrMsgRemindListVO.ListBean bean = remindAdapter.getData().get(position);
            Intent intent = new Intent();
            // The subtype decides the target screen; 5, 6, 7 and any subtype not listed do nothing
            // on a row tap, and 15 only shows a toast.
            switch (bean.getMsgSubType()) {
                case 1:
                case 2:
                    intent.putExtra("okr_manager_select_cycle_id", bean.getDetailId());
                    startActivity(intent, OkrManagerActivity.class);
                    break;
                case 3:
                    // The slip screen gets the message's own user id as a string here, while the
                    // child-click path below sends the logged-in user's id.
                    intent.putExtra("user_id", bean.getUserId() + "");
                    intent.putExtra("id", bean.getDetailId() + "");
                    startActivity(intent, PaySlipDetailActivity.class);
                    break;
                case 4:
                    // Unlike subtypes 8 and 9, this opens the current user's own staff record
                    // rather than the message's user.
                    intent.putExtra("user_id", SharedUtils.getUserId());
                    startActivity(intent, EditStaffInfoActivity.class);
                    break;
                case 5:
                case 6:
                case 7:
                    break;
                case 8:
                    intent.putExtra("user_id", bean.getUserId());
                    startActivity(intent, EnsureLeaveingActivity.class);
                    break;
                case 9:
                    intent.putExtra("user_id", bean.getUserId());
                    startActivity(intent, EnsureComingActionActivity.class);
                    break;
                case 10:
                    startActivity(intent, ContractManagerActivity.class);
                    break;
                case 15:
                    ToastUtils.show("请前往PC端完成录入");
                    break;
            }
        });
        // Child clicks come only from views registered with addOnClickListener in convert: the pay
        // slip layout and the invitation reject and receive buttons.
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OkrMsgRemindListVO.ListBean bean = remindAdapter.getData().get(position);
            if (bean.getMsgSubType() == 3 && view.getId() == R.id.layout_pay_slip) {
                Intent intent = new Intent(this, PaySlipDetailActivity.class);
                intent.putExtra("user_id", SharedUtils.getUserId());
                intent.putExtra("id", String.valueOf(bean.getDetailId()));
                startActivity(intent);
            }
            if (bean.getMsgSubType() == 15) {
                ToastUtils.show("请前往PC端完成录入");
            }
            // Subtype 13 maps to the offer codes and 14 to the interview codes; the fourth
            // argument, 1 for accept or 2 for reject, later becomes the stored row status.
            if (view.getId() == R.id.tv_reject) {
                if (bean.getMsgSubType() == 13) {
                    showConfirmedDialog(position, bean.getDetailId(), HRMCode.REJECTED, 2, "确定拒绝邀请");
                } else if (bean.getMsgSubType() == 14) {
                    showConfirmedDialog(position, bean.getDetailId(), HRMCode.INTERVIEW_REJECTED, 2, "确定拒绝邀请");
                }
            } else if (view.getId() == R.id.tv_receive) {
                if (bean.getMsgSubType() == 13) {
                    showConfirmedDialog(position, bean.getDetailId(), HRMCode.ACCEPTED, 1, "确定接受邀请");
                } else if (bean.getMsgSubType() == 14) {
                    showConfirmedDialog(position, bean.getDetailId(), HRMCode.INTERVIEW_ACCEPTED, 1, "确定接受邀请");
                }
            }
        });
        // The refresh gesture loads further pages rather than reloading: with 10 rows already
        // present, page moves from 1 to 2 and that page is requested without a progress dialog.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });
    }

    /**
     * Nothing is sent until the user confirms; status picks the endpoint, and type travels through
     * the presenter callbacks unchanged to become the row status.
     */
    private void showConfirmedDialog(int position, Long id, int status, int type, String message) {
        DialogUtils.showWarningDialog(this, message, "确定", "取消",
                () -> {
                    if (status == HRMCode.INTERVIEW_ACCEPTED || status == HRMCode.INTERVIEW_REJECTED) {
                        // 面试相关
                        mPresenter.changeResumeStatus(position, id, status, type);
                    } else if (status == HRMCode.REJECTED || status == HRMCode.ACCEPTED) {
                        // offer相关
                        mPresenter.changeOfferStatus(position, id, status, type);
                    }
                });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void requestListSuccess(boolean isFirst, OkrMsgRemindListVO response) {
        // A null response leaves both the list and the refresh state untouched.
        if (response == null) {
            return;
        }

        // Refresh stays enabled only while more pages exist; for example, with 3 total pages,
        // receiving page 3 disables the pull gesture.
        if (page >= response.getTotalPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        if (CollectionUtils.isEmpty(response.getList())) {
            return;
        }
        // Each new batch is prepended, so later pages appear above the rows already shown.
        remindAdapter.addData(0, response.getList());
        if (response.getList().size() <= 0) {
            return;
        }
        // Scrolls to the last row of the inserted batch, which sits just above the rows that were
        // on screen; with 10 new rows that is position 9.
        mRecyclerView.scrollToPosition(response.getList().size() - 1);
    }

    @Override
    public void changeResumeStatusSuccess(int position, String data, int type) {
        // Second step of the invitation chain: the row's message id and the accept or reject type
        // are sent to update the message itself.
        mPresenter.changeMsgStatus(position, remindAdapter.getItem(position).getId() + "", String.valueOf(type));
    }

    @Override
    public void changeMsgStatusSuccess(int position, String data, String type) {
        ToastUtils.show("操作成功");
        // Writing the type into the item makes convert show the status label instead of the
        // buttons when the row is redrawn.
        remindAdapter.getItem(position).setStatus(type);
        remindAdapter.notifyItemChanged(position);
    }

    /**
     * Maps the item type of each message bean to one of four row layouts: salary message, plain
     * content, content with button, and invitation.
     */
    private class RemindAdapter extends BaseMultiItemQuickAdapter<OkrMsgRemindListVO.ListBean, BaseViewHolder> {
        RemindAdapter(List<OkrMsgRemindListVO.ListBean> list) {
            super(list);
            addItemType(2, R.layout.item_salary_msg);
            addItemType(3, R.layout.item_hrm_only_content);
            addItemType(4, R.layout.item_hrm_have_button);
            addItemType(5, R.layout.item_hrm_invite);
        }

        @Override
        protected void convert(BaseViewHolder helper, OkrMsgRemindListVO.ListBean item) {
            switch (helper.getItemViewType()) {
                case 2:
                    SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_user_header);
                    simpleDraweeView.setImageResource(R.drawable.ic_salary_message);
                    helper.setText(R.id.item_msg_time, item.getCreateTime());
                    helper.setText(R.id.tv_name, item.getMsgTitle());
                    // Registering the pay slip layout routes its taps to the child click listener.
                    helper.addOnClickListener(R.id.layout_pay_slip);
                    break;
                case 3:
                    setHintText(helper, item.getMsgType());
                    ImageView imageView = helper.getView(R.id.draweeView);
                    setImage(imageView, item.getMsgType());
                    helper.setText(R.id.tv_time, item.getCreateTime());
                    helper.setText(R.id.tv_content, item.getMsgTitle());
                    break;
                case 4:
                    helper.setText(R.id.tv_time, item.getCreateTime());
                    helper.setText(R.id.tv_content, item.getMsgTitle());
                    break;
                case 5:
                    setHintText(helper, item.getMsgType());
                    ImageView imageView1 = helper.getView(R.id.draweeView);
                    setImage(imageView1, item.getMsgType());
                    helper.setText(R.id.tv_time, item.getCreateTime());
                    helper.setText(R.id.tv_content, item.getMsgTitle());
                    helper.setText(R.id.tv_reject, "拒绝邀请");
                    helper.setText(R.id.tv_receive, "接受邀请");
                    helper.addOnClickListener(R.id.tv_reject).addOnClickListener(R.id.tv_receive);
                    // An empty status means the invitation is unanswered, so the buttons show and
                    // the status label is hidden; "1" and "2" are the accept and reject values
                    // written after a successful update.
                    if (TextUtils.isEmpty(item.getStatus())) {
                        helper.setGone(R.id.tv_status, false);
                        helper.setGone(R.id.ll_button, true);
                    } else {
                        helper.setGone(R.id.tv_status, true);
                        helper.setGone(R.id.ll_button, false);
                        if (TextUtils.equals(item.getStatus(), String.valueOf(1))) {
                            helper.setText(R.id.tv_status, "已接受邀请");
                        } else if (TextUtils.equals(item.getStatus(), String.valueOf(2))) {
                            helper.setText(R.id.tv_status, "已拒绝邀请");
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Message types 1 to 8 each pick a category caption; any other value sets nothing.
     */
    private void setHintText(BaseViewHolder viewHolder, int type) {
        if (type == 1) {
            viewHolder.setText(R.id.tv_title_hint, "花名册");
        } else if (type == 2) {
            viewHolder.setText(R.id.tv_title_hint, "入职");
        } else if (type == 3) {
            viewHolder.setText(R.id.tv_title_hint, "离职");
        } else if (type == 4) {
            viewHolder.setText(R.id.tv_title_hint, "合同");
        } else if (type == 5) {
            viewHolder.setText(R.id.tv_title_hint, "招聘");
        } else if (type == 6) {
            viewHolder.setText(R.id.tv_title_hint, "面试");
        } else if (type == 7) {
            viewHolder.setText(R.id.tv_title_hint, "OKR");
        } else if (type == 8) {
            viewHolder.setText(R.id.tv_title_hint, "智能薪酬");
        }
    }

    /**
     * Uses the same type values as setHintText to pick the row icon.
     */
    private void setImage(ImageView draweeView, int type) {
        if (type == 1) {
            draweeView.setImageResource(R.drawable.ic_msg_roster);
        } else if (type == 2) {
            draweeView.setImageResource(R.drawable.ic_msg_entry);
        } else if (type == 3) {
            draweeView.setImageResource(R.drawable.ic_msg_leave);
        } else if (type == 4) {
            draweeView.setImageResource(R.drawable.ic_msg_contract);
        } else if (type == 5) {
            draweeView.setImageResource(R.drawable.ic_recruitment);
        } else if (type == 6) {
            draweeView.setImageResource(R.drawable.ic_interview);
        } else if (type == 7) {
            draweeView.setImageResource(R.drawable.ic_okr_message_new);
        } else if (type == 8) {
            draweeView.setImageResource(R.drawable.ic_salary_message);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image registers this listener, so any click here closes the screen.
        finish();
    }
}
