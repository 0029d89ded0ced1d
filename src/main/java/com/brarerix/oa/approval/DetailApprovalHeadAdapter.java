/*
 * Renders the strip of standard-flow nodes from ApproveFlowVosBean items, each with the node's
 * user name, a status badge, a background and avatars of its current approvers. The constructor
 * turns the overall state into two flags: 5 marks the application as revoked and 4 as rejected.
 * The badge is chosen from the node's own status first, then its position, then those flags. The
 * current node's highlight can then hide the badge again.
 */
package com.brarerix.oa.approval;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DetailApprovalHeadAdapter extends BaseQuickAdapter<ApproveFlowVosBean, BaseViewHolder> {


    /**
     * Set once by the constructor and never both true; every other state leaves both false.
     */
    private boolean isRepeal = false;
    private boolean isReject = false;

    public DetailApprovalHeadAdapter(int state) {
        super(R.layout.oa_approval_item_head_image);
        if (state == 5) {
            isRepeal = true;
        } else if (state == 4) {
            isReject = true;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveFlowVosBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // Avatars come from the node's nested approver list, using each entry's head URL.
        List<ApproveFlowVosBean> userList = item.getCurrentApproveList();
        SimpleDraweeView imgStatus = helper.getView(R.id.img_status);
        imgStatus.setVisibility(View.VISIBLE);
        // Order matters: the node's own status 3, 4 or 6 wins over the start badge of position 0.
        // For example, a first node with status 3 shows the pass badge.
        if (item.getApproveStatus() == 3) {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_pass);
        } else if (item.getApproveStatus() == 4) {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_reject);
        } else if (item.getApproveStatus() == 6) {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_zhuan);
        } else if (helper.getAdapterPosition() == 0) {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_start);
        } else if (isRepeal || isReject) {
            imgStatus.setVisibility(View.GONE);
        } else {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_wait);
        }
        // A gray background is used when the node is marked same, is not current, or the
        // application was revoked. Only the highlighted branch changes badge visibility again.
        if (item.isSame() || !item.isCurrent() || isRepeal) {
            helper.setBackgroundRes(R.id.cl_content, R.drawable.shape_approval_head_back_gray);
        } else {
            helper.setBackgroundRes(R.id.cl_content, R.drawable.shape_approval_head_back);
            // On the highlighted node the badge stays only for status 2, 3 or 4. A current first
            // node with status 1 therefore loses its start badge.
            if (item.getApproveStatus() == 2 || item.getApproveStatus() == 3 || item.getApproveStatus() == 4) {
                imgStatus.setVisibility(View.VISIBLE);
            } else {
                imgStatus.setVisibility(View.GONE);
            }
        }
        SimpleDraweeView imgBig = helper.getView(R.id.img_big);
        ConstraintLayout clCenter = helper.getView(R.id.cl_center);
        SimpleDraweeView imgCenter1 = helper.getView(R.id.img_center1);
        SimpleDraweeView imgCenter2 = helper.getView(R.id.img_center2);
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        View viewFour = helper.getView(R.id.view_four);
        SimpleDraweeView img1 = helper.getView(R.id.img1);
        SimpleDraweeView img2 = helper.getView(R.id.img2);
        SimpleDraweeView img3 = helper.getView(R.id.img3);
        SimpleDraweeView img4 = helper.getView(R.id.img4);
        imgBig.setVisibility(View.GONE);
        clCenter.setVisibility(View.GONE);
        rlImage.setVisibility(View.GONE);
        viewFour.setVisibility(View.GONE);

        // Same layout rule as the custom strip: 1, 2 or 3 avatars, or the first four of a longer
        // list. An empty list reaches the last branch and fails on index 0.
        if (userList.size() == 1) {
            imgBig.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(imgBig, userList.get(0).getUserHeadUrl());
        } else if (userList.size() == 2) {
            clCenter.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(imgCenter1, userList.get(0).getUserHeadUrl());
            FrescoUtil.loadImage(imgCenter2, userList.get(1).getUserHeadUrl());
        } else if (userList.size() == 3) {
            rlImage.setVisibility(View.VISIBLE);
            viewFour.setVisibility(View.VISIBLE);
            img4.setVisibility(View.INVISIBLE);
            FrescoUtil.loadImage(img1, userList.get(0).getUserHeadUrl());
            FrescoUtil.loadImage(img2, userList.get(1).getUserHeadUrl());
            FrescoUtil.loadImage(img3, userList.get(2).getUserHeadUrl());
        } else {
            rlImage.setVisibility(View.VISIBLE);
            viewFour.setVisibility(View.VISIBLE);
            img4.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(img1, userList.get(0).getUserHeadUrl());
            FrescoUtil.loadImage(img2, userList.get(1).getUserHeadUrl());
            FrescoUtil.loadImage(img3, userList.get(2).getUserHeadUrl());
            FrescoUtil.loadImage(img4, userList.get(3).getUserHeadUrl());
        }
    }
}
