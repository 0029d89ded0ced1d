/*
 * Binds rows of the approval list: avatar, name, time, a nested list of summary lines, and either
 * an action bar with tv_solution and tv_agree or a colored status badge. Pending rows (dataType 0)
 * choose between bar and badge with the adapter-wide isHaveButton flag, while other lists choose
 * per row by showButton. The avatar and the two action views are registered as child clicks, so
 * taps on them reach the host through the library's child-click listener.
 */
package com.brarerix.oa.approval.approval_fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ApprovalListAdapter extends BaseQuickAdapter<WaitMyApproveVO.ListBean, BaseViewHolder> {


    private Context context;

    private OnClickListener listener;

    /**
     * Set by the host through setHaveButton; read only when dataType is 0, and it applies to every
     * row alike.
     */
    private boolean isHaveButton;

    /**
     * The two-argument constructor keeps this default of 0.
     */
    private int dataType = 0;// 0是待我审批，1是我提交的审批

    public ApprovalListAdapter(Context context, OnClickListener listener, int dataType) {
        super(R.layout.oa_approval_item_wait_my_approved);
        this.context = context;
        this.listener = listener;
        this.dataType = dataType;
    }

    public ApprovalListAdapter(Context context, OnClickListener listener) {
        super(R.layout.oa_approval_item_wait_my_approved);
        this.context = context;
        this.listener = listener;
    }

    public void setHaveButton(boolean haveButton) {
        isHaveButton = haveButton;
    }

    @Override
    protected void convert(final BaseViewHolder helper, WaitMyApproveVO.ListBean item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.draweeView), item.getUserHeadUrl());
        helper.addOnClickListener(R.id.draweeView);
        helper.setText(R.id.tv_name, item.getApproveName());
        helper.setText(R.id.tv_time, item.getDisplayTime());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // 把内容列表的触摸事件交给整个条目处理
        recyclerView.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
        // Hidden first because rows are recycled; it is shown again only when this item has at
        // least one summary line.
        recyclerView.setVisibility(View.GONE);
        if (item.getApproveSynopsis() != null && item.getApproveSynopsis().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            List<String> data = item.getApproveSynopsis();
            // A fresh inner adapter is created on each bind and filled with this item's lines.
            ContentAdapter contentAdapter = new ContentAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(contentAdapter);
            contentAdapter.setNewData(data);
        }
        TextView tvStatus = helper.getView(R.id.tv_shenpi_status);
        if (dataType == 0) { //代表是待我审批的数据
            // setGone takes a visible flag: with isHaveButton true the action bar shows and the
            // spacer view_gone hides, and the reverse otherwise.
            helper.setGone(R.id.rl_approve_bar, isHaveButton);
            helper.setGone(R.id.view_gone, !isHaveButton);
            if (isHaveButton) { //需要显示审批条
                tvStatus.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.tv_solution);
                helper.addOnClickListener(R.id.tv_agree);
            } else { //需要显示一条状态
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(item.getDisplayStatus());
                // Statuses 3, 4 and 5 each get their own text color and background; any other
                // value gets the accent color with the wait background.
                switch (item.getApproveStatus()) {
                    case 3:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.color7CC384));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_agree);
                        break;
                    case 4:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorE98E46));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_reject);
                        break;

                    case 5:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.color606266));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_cancel);
                        break;
                    default:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_wait);
                        break;
                }
            }

        } else {// 我提交的审批
            // Here the choice is made per row: showButton 0 gives the status badge with the same
            // color mapping as above, and any other value gives the action bar.
            if(item.getShowButton() == 0) {// 等于0说明不需要审批按钮，只需要显示状态,
                helper.setGone(R.id.rl_approve_bar, false);
                helper.setGone(R.id.view_gone, true);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(item.getDisplayStatus());
                switch (item.getApproveStatus()) {
                    case 3:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.color7CC384));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_agree);
                        break;
                    case 4:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorE98E46));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_reject);
                        break;

                    case 5:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.color606266));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_cancel);
                        break;
                    default:
                        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvStatus.setBackgroundResource(R.drawable.shape_approval_wait);
                        break;
                }
            } else { // 执行到了else说明，需要审批按钮
                helper.setGone(R.id.rl_approve_bar, true);
                helper.setGone(R.id.view_gone, false);
                tvStatus.setVisibility(View.GONE);
                // Registered on each bind that shows the bar, so the host's child-click listener
                // receives these views with this row's position.
                helper.addOnClickListener(R.id.tv_solution);
                helper.addOnClickListener(R.id.tv_agree);
            }
        }


    }

    private class ContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ContentAdapter() {
            super(R.layout.oa_approval_item_child_approval_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv = helper.getView(R.id.tv_content);
            // The raw line goes to BaseUtils.setTextColor together with the view; this adapter
            // sets no text itself.
            BaseUtils.setTextColor(tv, item);
        }
    }


    public interface OnClickListener {
        void onClick(int position);
    }


}
