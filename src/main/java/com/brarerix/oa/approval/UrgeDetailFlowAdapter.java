/*
 * Binds comment beans into timeline rows, reusing the approval detail item layout. Holders are
 * recycled, so every bind resets each view it touches. The comment block is shown only when the
 * bean has text, images or attachments. Images get a nested four-column grid whose taps open
 * PhotoActivity with all image paths and the tapped index. Attachments get a nested vertical list.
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
import com.brarerix.oa.R;
import com.brarerix.oa.approval.urge.bean.UrgeCommonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 催办详情的评论时间轴：每行一条评论，显示评论人、标题、时间、内容、图片和附件。
 */
public class UrgeDetailFlowAdapter extends BaseQuickAdapter<UrgeCommonBean, BaseViewHolder> {

    /**
     * Used for the nested layout managers and for launching PhotoActivity.
     */
    private Context context;

    public UrgeDetailFlowAdapter(Context context) {
        super(R.layout.oa_approval_item_detail_approval);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UrgeCommonBean item) {
        // 第一行不画上方连线，最后一行不画下方连线
        helper.setVisible(R.id.view_line_top, helper.getAdapterPosition() != 0);
        // Example: with 3 rows, row 0 hides its top line, row 2 hides its bottom line, and row 1
        // shows both; a single row hides both.
        helper.setVisible(R.id.view_line_bottom, helper.getAdapterPosition() != getData().size() - 1);
        // These rows never use the blue dot or blue text, so both are reset explicitly for
        // recycled holders.
        helper.getView(R.id.view_gray_dot).setVisibility(View.VISIBLE);
        helper.getView(R.id.view_blue_dot).setVisibility(View.INVISIBLE);
        helper.setText(R.id.tv_blue_text, "");
        // Null or empty values become empty text, so a recycled row never keeps the previous row's
        // name.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_status, TextUtils.isEmpty(item.getCommentTitle()) ? "" : item.getCommentTitle());
        helper.setText(R.id.tv_display_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());

        final List<ImageResultModel> imagesInfo = item.getImagesInfo();
        final List<AttachmentFileModel> accessorysInfo = item.getAccessorysInfo();
        if (TextUtils.isEmpty(item.getCommentContent())
                && CollectionUtils.isEmpty(imagesInfo)
                && CollectionUtils.isEmpty(accessorysInfo)) {
            // Hiding the whole block makes the nested lists' leftover state invisible, so
            // returning early is enough.
            helper.setGone(R.id.cl_comment, false);
            return;
        }
        helper.setGone(R.id.cl_comment, true);
        TextView commentTextView = helper.getView(R.id.tv_comment);
        if (TextUtils.isEmpty(item.getCommentContent())) {
            commentTextView.setVisibility(View.GONE);
        } else {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(item.getCommentContent());
        }
        RecyclerView imageRecyclerView = helper.getView(R.id.rv_image);
        if (CollectionUtils.isNotEmpty(imagesInfo)) {
            imageRecyclerView.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so that the grid does not scroll apart from the outer
            // list.
            imageRecyclerView.setNestedScrollingEnabled(false);
            DetailCommentPicAdapter imageAdapter = new DetailCommentPicAdapter();
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Paths are built at tap time from the captured list, so the tapped position
                // indexes the same order in both lists.
                ArrayList<String> urls = new ArrayList<>();
                for (ImageResultModel model : imagesInfo) {
                    urls.add(model.getAbsolutePath());
                }
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("image_list", urls);
                intent.putExtra("position", position);
                context.startActivity(intent);
            });
            // Four columns: for example, 6 images fill two rows, of 4 and 2.
            imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            imageRecyclerView.setAdapter(imageAdapter);
            imageAdapter.setNewData(imagesInfo);
        } else {
            imageRecyclerView.setVisibility(View.GONE);
        }
        RecyclerView attachmentRecyclerView = helper.getView(R.id.rv_attachment);
        if (CollectionUtils.isNotEmpty(accessorysInfo)) {
            attachmentRecyclerView.setVisibility(View.VISIBLE);
            DetailAttachmentAdapter attachmentAdapter = new DetailAttachmentAdapter();
            attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            attachmentRecyclerView.setAdapter(attachmentAdapter);
            attachmentAdapter.setNewData(accessorysInfo);
        } else {
            attachmentRecyclerView.setVisibility(View.GONE);
        }
    }
}
