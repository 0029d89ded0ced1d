/*
 * Renders the strip of custom-flow nodes. Each node shows its title, a status badge and up to four
 * approver avatars, laid out by the number of approvers. The overall approval state passed to the
 * constructor is 10 in one case: then every node after the first hides its badge, and no node gets
 * the highlighted background. The first node always shows the start badge.
 */
package com.brarerix.oa.approval;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.module.ApprovalProcessPersonBean;
import com.brarerix.oa.approval.custom.module.UserInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DetailApprovalCustomHeadAdapter extends BaseQuickAdapter<ApprovalProcessPersonBean, BaseViewHolder> {
    /**
     * The application's overall state code, fixed for the adapter's lifetime.
     */
    private int approvalState;


    public DetailApprovalCustomHeadAdapter(int state) {
        super(R.layout.oa_approval_item_head_image);
        this.approvalState = state;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessPersonBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        List<UserInfoBean> userList = item.getApproveUsers();
        SimpleDraweeView imgStatus = helper.getView(R.id.img_status);
        // The badge is made visible first so that a recycled row whose badge was hidden starts
        // from a visible badge.
        imgStatus.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() == 0) {
            imgStatus.setImageResource(R.drawable.ic_approval_head_status_start);
        } else {
            if (approvalState == 10) {
                imgStatus.setVisibility(View.GONE);
            } else {
                imgStatus.setVisibility(View.VISIBLE);
            }
            // Node status 1 or 2 shows the waiting badge, 3 pass, 4 reject, 8 the transfer badge,
            // and 5 hides the badge. The image is still set when state 10 hid the view, but it
            // stays hidden.
            if (item.getStatus() == 1 || item.getStatus() == 2) {
                imgStatus.setImageResource(R.drawable.ic_approval_head_status_wait);
            } else if (item.getStatus() == 3) {
                imgStatus.setImageResource(R.drawable.ic_approval_head_status_pass);
            } else if (item.getStatus() == 4) {
                imgStatus.setImageResource(R.drawable.ic_approval_head_status_reject);
            } else if (item.getStatus() == 8) {
                imgStatus.setImageResource(R.drawable.ic_approval_head_status_zhuan);
            } else if (item.getStatus() == 5) {
                imgStatus.setVisibility(View.GONE);
            }
        }
        // Only the current node is highlighted, and only while the overall state is not 10.
        if (item.getIsCurrentNode() == 1 && approvalState != 10) {
            helper.setBackgroundRes(R.id.cl_content, R.drawable.shape_approval_head_back);
        } else {
            helper.setBackgroundRes(R.id.cl_content, R.drawable.shape_approval_head_back_gray);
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
        // All four avatar layouts are hidden first so that exactly one is shown, chosen by the
        // approver count.
        imgBig.setVisibility(View.GONE);
        clCenter.setVisibility(View.GONE);
        rlImage.setVisibility(View.GONE);
        viewFour.setVisibility(View.GONE);

        // One approver fills the large avatar and two share the centered pair. Three use the 2x2
        // grid with the fourth cell invisible, keeping its space. Four or more show only the first
        // four. The list must not be empty, because an empty list reaches the last branch and
        // reads index 0.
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
