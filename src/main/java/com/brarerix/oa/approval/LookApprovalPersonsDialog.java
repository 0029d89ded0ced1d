/*
 * Dialog that shows approvers in a grid of six per row, each with avatar, name and a status badge.
 * The constructor turns the overall approve status into two flags: 5 sets isRepeal and 4 sets
 * isReject. These flags only change the badge of pending approvers outside the urge flow. Tapping
 * an avatar closes the dialog and opens that user's single-chat info screen.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LookApprovalPersonsDialog extends BaseDialog {

    private boolean isRepeal = false;
    private boolean isReject = false;

    public LookApprovalPersonsDialog(Context context, int approveStatus, List<ApproveFlowVosBean> users) {
        super(context, R.layout.dialog_look_approval_persons);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setWidth(0.8f);
        setCanceledOnTouchOutside(true);
        // The flags are set before the adapter binds any row, and HeadAdapter reads them while
        // binding.
        if (approveStatus == 5) {
            isRepeal = true;
        } else if (approveStatus == 4) {
            isReject = true;
        }

        HeadAdapter headAdapter = new HeadAdapter();
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            // The position indexes the same users list given to setNewData, so it maps to the
            // tapped person. String.valueOf turns a null id into "null".
            String userId = String.valueOf(users.get(position).getUserId());
            BaseUtils.jump2SingleChatUserInfoActivity(context, userId);
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(headAdapter);
        headAdapter.setNewData(users);
    }

    /**
     * Non-static so convert can read the dialog's isRepeal and isReject flags.
     */
    private class HeadAdapter extends BaseQuickAdapter<ApproveFlowVosBean, BaseViewHolder> {


        HeadAdapter() {
            super(R.layout.oa_approval_item_detail_look_approval_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApproveFlowVosBean item) {
            helper.setText(R.id.tv_name, item.getUserName());
            SimpleDraweeView imgHead = (SimpleDraweeView) helper.getView(R.id.img_head);
            FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
            SimpleDraweeView imgStatus = (SimpleDraweeView) helper.getView(R.id.img_status);
            Integer approveWay = item.getApproveWay();
            // A missing or zero approveWay is the urge flow, which uses its own badge rules below.
            boolean isUrgeFlow = approveWay == null || approveWay == 0;
            if (!isUrgeFlow) {
                imgStatus.setVisibility(View.VISIBLE);
                // Outside the urge flow the badge starts visible: 3 shows pass, 4 reject, 6
                // transferred. Any other status shows wait, unless the whole approval was repealed
                // or rejected; then the badge is hidden. For example, status 1 in an approval with
                // overall status 4 has no badge.
                switch (item.getApproveStatus()) {
                    case 3:
                        imgStatus.setImageResource(R.drawable.ic_approval_head_status_pass);
                        break;
                    case 4:
                        imgStatus.setImageResource(R.drawable.ic_approval_head_status_reject);
                        break;
                    case 6:
                        imgStatus.setImageResource(R.drawable.ic_approval_head_status_zhuan);
                        break;
                    default:
                        if (isRepeal || isReject) {
                            imgStatus.setVisibility(View.GONE);
                        } else {
                            imgStatus.setImageResource(R.drawable.ic_approval_head_status_wait);
                        }
                }

            } else {
                // In the urge flow the badge is hidden first, so a recycled cell keeps no old
                // badge. It is shown only for status 4, 1 or 2, 3 and 6; status 5 and any other
                // value leave it hidden.
                imgStatus.setVisibility(View.GONE);
                if (item.getApproveStatus() == 4) {
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_approval_head_status_reject);
                } else if (item.getApproveStatus() == 1
                        || item.getApproveStatus() == 2) {
                    // 待审批
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_approval_head_status_wait);
                } else if (item.getApproveStatus() == 3) {
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_approval_head_status_pass);
                } else if (item.getApproveStatus() == 6) {
                    // 转交后
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.ic_approval_head_status_zhuan);
                }
            }
        }
    }

}
