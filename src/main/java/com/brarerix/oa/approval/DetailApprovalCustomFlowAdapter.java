/*
 * Renders each approval record of a custom flow as one timeline row. The row gets connector lines
 * set by its position, a dot and name/status text chosen by the record's status code, and an
 * optional comment block with text and a four-column image grid. It also gets a nested list of the
 * record's sub-comments, built as ApproveCommentVO objects and shown through DetailCommentAdapter.
 * Tapping an image opens PhotoActivity with that record's image paths and the tapped index. Delete
 * taps in the nested list go to the listener set through setmDeleteCommentListener, if any. Row 0
 * is always redrawn as the submitter's entry, whatever its status.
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
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.module.ApprovalCustomDetailData;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailApprovalCustomFlowAdapter extends BaseQuickAdapter<ApprovalCustomDetailData.ApprovalRecordBean, BaseViewHolder> {


    /**
     * Used to build the layout managers for the nested lists and to start PhotoActivity when an
     * image is tapped.
     */
    private Context context;
    private boolean isRepeal;
    /**
     * May stay null; delete taps are then ignored.
     */
    private DeleteCommentListener mDeleteCommentListener;

    public DetailApprovalCustomFlowAdapter(Context context, boolean isRepeal) {
        super(R.layout.oa_approval_item_detail_approval);
        this.context = context;
        this.isRepeal = isRepeal;
    }

    /**
     * The field is read when a delete is tapped, not when the row is bound, so setting the
     * listener after rows are shown still works.
     */
    public void setmDeleteCommentListener(DeleteCommentListener commentListener) {
        this.mDeleteCommentListener = commentListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCustomDetailData.ApprovalRecordBean item) {


        // Must not be null, because it is unboxed in the comparison with 0 further down.
        Integer isCurrentNode = item.getCounterSign();


        // Row 0 hides its top connector and the last row hides its bottom one, so the timeline
        // line begins and ends at a dot. With three records, row 0 shows only the bottom line and
        // row 2 only the top.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_line_top, false);
        } else {
            helper.setVisible(R.id.view_line_top, true);
        }


        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_line_bottom, false);
        } else {
            helper.setVisible(R.id.view_line_bottom, true);
        }

        View viewGrayDot = helper.getView(R.id.view_gray_dot);
        View viewBlueDot = helper.getView(R.id.view_blue_dot);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvBlueText = helper.getView(R.id.tv_blue_text);
        // The record's file field holds JSON and is parsed into image models for the grid and for
        // the photo viewer.
        List<ImageResultModel> fileImageList = GsonUtils.toList(item.getFile(), ImageResultModel.class);
        List<AttachmentFileModel> attachmentFileList = new ArrayList<>();
        // The comment block is collapsed only when there is no comment text and no parsed image.
        if (TextUtils.isEmpty(item.getCommentContent()) && CollectionUtils.isEmpty(fileImageList) && CollectionUtils.isEmpty(attachmentFileList)) {
            helper.setGone(R.id.cl_comment, false);
        } else {
            helper.setGone(R.id.cl_comment, true);
            TextView tvComment = helper.getView(R.id.tv_comment);
            if (TextUtils.isEmpty(item.getCommentContent())) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(item.getCommentContent());
            }
            RecyclerView rvImage = helper.getView(R.id.rv_image);
            if (CollectionUtils.isNotEmpty(fileImageList)) {
                rvImage.setVisibility(View.VISIBLE);
                rvImage.setNestedScrollingEnabled(false);
                // A fresh adapter is made on every bind because row views are recycled and must
                // show only the current record's images.
                DetailCommentPicAdapter adapterPic = new DetailCommentPicAdapter();
                // The lambda captures this bind's fileImageList, so the viewer receives the paths
                // of the record that was bound and the index of the tapped cell.
                adapterPic.setOnItemClickListener((adapter, view, position) -> {
                    ArrayList<String> imagePathList = new ArrayList<>();
                    for (ImageResultModel bean : fileImageList) {
                        imagePathList.add(bean.getAbsolutePath());
                    }
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("image_list", imagePathList);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                });
                rvImage.setLayoutManager(new GridLayoutManager(context, 4));
                rvImage.setAdapter(adapterPic);
                adapterPic.setNewData(fileImageList);
            } else {
                rvImage.setVisibility(View.GONE);
            }
            if (CollectionUtils.isNotEmpty(attachmentFileList)) {
                RecyclerView rvAttachment = helper.getView(R.id.rv_attachment);
                DetailAttachmentAdapter providerAttachment = new DetailAttachmentAdapter();
                rvAttachment.setLayoutManager(new GridLayoutManager(context, 4));
                rvAttachment.setAdapter(providerAttachment);
                providerAttachment.setNewData(attachmentFileList);
            }
        }

        helper.setText(R.id.tv_display_time, item.getDisplayTime());
        String userName = "";
        if (!TextUtils.isEmpty(item.getUserName())) {
            userName = item.getUserName();
        }
        String statusValue = "";
        if (!TextUtils.isEmpty(item.getDisplayStatus())) {
            statusValue = item.getDisplayStatus();
        }
        boolean showGrayDot = false;
        // A zero counter-sign value makes the gray dot visible in the non-blue status branches.
        if (isCurrentNode == 0) {
            showGrayDot = true;
        }
        // Statuses 3, 10 and 8 show the user name with the display status beside it. Status 2
        // shows only the display status in blue. Status 4 shows the user name and display status
        // joined in blue. Any other status puts the display status in the name view.
        switch (item.getStatus()) {
            case 3:
            case 10:
            case 8: {
                viewBlueDot.setVisibility(View.INVISIBLE);
                if (showGrayDot) {
                    viewGrayDot.setVisibility(View.VISIBLE);
                } else {
                    viewGrayDot.setVisibility(View.GONE);
                }
                // Each branch writes all three text views and both dots because a recycled row
                // still holds the previous record's values.
                tvBlueText.setText("");
                tvName.setText(userName);
                if (item.getStatus() == 6) {
                    tvStatus.setText("(" + statusValue + ")");
                } else {
                    tvStatus.setText(statusValue);
                }
                break;
            }
            case 2: {
                viewBlueDot.setVisibility(View.VISIBLE);
                viewGrayDot.setVisibility(View.INVISIBLE);
                tvBlueText.setText(item.getDisplayStatus());
                tvName.setText("");
                tvStatus.setText("");
                break;
            }
            case 4: {
                viewBlueDot.setVisibility(View.VISIBLE);
                viewGrayDot.setVisibility(View.INVISIBLE);
                tvBlueText.setText(userName + item.getDisplayStatus());
                tvName.setText("");
                tvStatus.setText("");
                break;
            }
            default: {
                viewBlueDot.setVisibility(View.INVISIBLE);
                if (showGrayDot) {
                    viewGrayDot.setVisibility(View.VISIBLE);
                } else {
                    viewGrayDot.setVisibility(View.GONE);
                }
                tvName.setText(item.getDisplayStatus());
                tvStatus.setText("");
                tvBlueText.setText("");
                break;
            }
        }

        // Runs after the switch so it overrides whatever the status branch set for the first row.
        if (helper.getAdapterPosition() == 0) {
            viewGrayDot.setVisibility(View.VISIBLE);
            viewBlueDot.setVisibility(View.INVISIBLE);
            tvBlueText.setText("");
            // Compares the record's user id with the stored user id; on a match, the fixed
            // first-person label is shown instead of the name.
            if (TextUtils.equals(item.getUserId(), SharedUtils.getUserId())) {
                tvName.setText("我");
            } else {
                tvName.setText(userName);
            }
            tvStatus.setText("发起申请");
        }
        List<ApproveCommentVO> commentVOArrayList = new ArrayList<>();
        // The comment list must not be null, since the enhanced for loop iterates it directly.
        for (ApprovalCustomDetailData.ApprovalRecordBean bean : item.getCommentList()) {
            ApproveCommentVO commentVO = new ApproveCommentVO();
            // Nested status 8 marks the entry as a care entry, which DetailCommentAdapter titles
            // differently and never offers for deletion.
            if (bean.getStatus() == 8) {
                commentVO.setCare(true);
            }
            // The id must be a decimal string, because Long.parseLong throws NumberFormatException
            // otherwise.
            commentVO.setCommentId(Long.parseLong(bean.getId()));
            commentVO.setCreateBy(bean.getUserId());
            commentVO.setCommentUserName(bean.getUserName());
            commentVO.setDisplayTime(bean.getDisplayTime());
            commentVO.setCommentContent(bean.getCommentContent());
            commentVO.setImagesInfo(GsonUtils.toList(bean.getFile(), ImageResultModel.class));
            // An empty list makes DetailCommentAdapter hide its attachment list for these entries.
            commentVO.setAccessorysInfo(new ArrayList<>());
            commentVOArrayList.add(commentVO);
        }

        RecyclerView rvComment = helper.getView(R.id.rv_comment);
        if (CollectionUtils.isNotEmpty(commentVOArrayList)) {
            rvComment.setVisibility(View.VISIBLE);
            DetailCommentAdapter commentAdapter = new DetailCommentAdapter(context);

            // Position is looked up in the nested adapter's data, and the long id becomes a
            // decimal string. For example, id 42 is sent as "42".
            commentAdapter.setOnItemChildClickListener((adapterC, viewC, positionC) -> {
                if (mDeleteCommentListener != null) {
                    mDeleteCommentListener.deleteComment(commentAdapter.getData().get(positionC).getCommentId() + "");
                }
            });
            rvComment.setLayoutManager(new LinearLayoutManager(context));
            rvComment.setAdapter(commentAdapter);
            commentAdapter.setNewData(commentVOArrayList);
        } else {
            rvComment.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the comment id as a decimal string when the delete view of a comment is tapped.
     */
    public interface DeleteCommentListener {
        void deleteComment(String id);
    }
}
