/*
 * Renders the nested comment entries under a flow record. Each entry shows its author, with a
 * fixed label for the current user, a title that depends on the care flag, the time and text, a
 * four-column image grid that opens PhotoActivity, and a one-column attachment list. A delete view
 * appears only on the current user's own non-care comments. It is registered as a child view, so
 * taps reach the item-child listener that the owning adapter sets.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.PhotoActivity;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailCommentAdapter extends BaseQuickAdapter<ApproveCommentVO, BaseViewHolder> {


    private Context context;

    public DetailCommentAdapter(Context context) {
        super(R.layout.oa_approval_item_detail_comment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveCommentVO item) {
        // A care entry with no text and no images collapses its content block, leaving only the
        // header.
        if (item.isCare() && TextUtils.isEmpty(item.getCommentContent()) && CollectionUtils.isEmpty(item.getImagesInfo())) {
            helper.setGone(R.id.cl_content, false);
        } else {
            helper.setGone(R.id.cl_content, true);
        }
        if (TextUtils.equals(item.getCreateBy(), SharedUtils.getUserId())) {
            helper.setText(R.id.tv_name, "我");
        } else {
            helper.setText(R.id.tv_name, item.getCommentUserName());
        }

        if (item.isCare()) {
            helper.setText(R.id.tv_comment_title, "转交");
        } else {
            helper.setText(R.id.tv_comment_title, "发表评论");
        }

        // Care entries and other users' comments never show the delete view. addOnClickListener
        // routes taps to the item-child click listener instead of handling them here.
        if (TextUtils.equals(item.getCreateBy(), SharedUtils.getUserId()) && !item.isCare()) {
            helper.setGone(R.id.tv_delete_comment, true);
            helper.addOnClickListener(R.id.tv_delete_comment);
        } else {
            helper.setGone(R.id.tv_delete_comment, false);
        }
        helper.setText(R.id.tv_time, item.getDisplayTime());
        TextView tvComment = helper.getView(R.id.tv_comment);
        if (TextUtils.isEmpty(item.getCommentContent())) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(item.getCommentContent());
        }
        List<ImageResultModel> imageInfo = item.getImagesInfo();
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        if (CollectionUtils.isNotEmpty(imageInfo)) {
            rvImage.setVisibility(View.VISIBLE);
            // A new adapter is made on every bind so that a recycled row shows only this entry's
            // images.
            DetailCommentPicAdapter adapterPic = new DetailCommentPicAdapter();
            rvImage.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvImage.setAdapter(adapterPic);
            adapterPic.setNewData(item.getImagesInfo());
            adapterPic.setOnItemClickListener((adapter, view, position) -> {
                ArrayList<String> list = new ArrayList<>();
                // The item's image list is read when the tap happens, and the tapped position is
                // passed as the viewer's starting index.
                for (ImageResultModel bean : item.getImagesInfo()) {
                    list.add(bean.getAbsolutePath());
                }
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("image_list", list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            });
        } else {
            rvImage.setVisibility(View.GONE);
        }
        List<AttachmentFileModel> attachmentFilesInfo = item.getAccessorysInfo();
        RecyclerView rvAttachment = helper.getView(R.id.rv_attachment);
        // Entries built by the flow adapter always carry an empty list, so this list stays hidden
        // for them.
        if (CollectionUtils.isNotEmpty(attachmentFilesInfo)) {
            rvAttachment.setVisibility(View.VISIBLE);
            DetailAttachmentAdapter adapterAttach = new DetailAttachmentAdapter();
            rvAttachment.setLayoutManager(new LinearLayoutManager(context));
            rvAttachment.setAdapter(adapterAttach);
            adapterAttach.setNewData(attachmentFilesInfo);
        } else {
            rvAttachment.setVisibility(View.GONE);
        }
    }
}
