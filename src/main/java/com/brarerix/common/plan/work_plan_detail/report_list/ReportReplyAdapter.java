/*
 * Binds one reply row per ReportCommentBean: the avatar loaded through FrescoUtil, the author, the
 * time and the content. Each row also gets a label marking the comment as a plan or a node
 * comment.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReportReplyAdapter extends BaseQuickAdapter<ReportCommentBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's whole life, so every row gets the same label: 1 picks the plan label
     * and any other value picks the node label.
     */
    private int reportNature;

    public ReportReplyAdapter(int reportNature){
        super(R.layout.plan_item_report_reply);
        this.reportNature = reportNature;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportCommentBean item) {
        FrescoUtil.loadImage( (SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getCreateByDesc());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_reply_content, item.getContent());
        if (reportNature==1){
            //0节点1计划
            helper.setText(R.id.tv_comment_type, "计划评论：");
        }else {
            helper.setText(R.id.tv_comment_type, "节点评论：");
        }

    }
}
