/*
 * Renders each approval step as one row of a vertical timeline. A row has connector lines, a gray
 * or blue dot, name and behaviour texts, an optional comment block (text, image grid, attachment
 * list) and a nested list of care and comment entries. The step's approve status decides which
 * texts and dot are shown, and row 0 is then redrawn as the submission row. Binding a current,
 * non-repealed step stores its current approver list for getCurrentApprovalUsers. Taps on a
 * comment's child view pass that comment's id to an optional DeleteCommentListener.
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
import com.brarerix.oa.model.ApproveCareVO;
import com.brarerix.oa.model.result.ApproveCareChildBean;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailFlowAdapter extends BaseQuickAdapter<ApproveFlowVosBean, BaseViewHolder> {

    private Context context;
    /**
     * 当前待审批用户们
     */
    private List<ApproveFlowVosBean> mCurrentApproveUser;

    /**
     * Receives the id of the tapped comment as a string built by concatenation, so a null id
     * arrives as the text "null".
     */
    public interface DeleteCommentListener {
        void deleteComment(String commentId);
    }

    /**
     * When true, every pending step is drawn in the gray style even if it is current, and
     * mCurrentApproveUser is never assigned.
     */
    private boolean isRepeal;
    private DeleteCommentListener mDeleteCommentListener;

    /**
     * The listener may stay null; delete taps are then ignored.
     */
    public void setmDeleteCommentListener(DeleteCommentListener listener) {
        this.mDeleteCommentListener = listener;
    }

    public DetailFlowAdapter(Context context, boolean isRepeal) {
        super(R.layout.oa_approval_item_detail_approval);
        this.context = context;
        this.isRepeal = isRepeal;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApproveFlowVosBean item) {
        Integer approveWay = item.getApproveWay();
        // Hiding the top line on the first row and the bottom line on the last row makes the
        // timeline start and end at a dot; with a single item both lines are hidden.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_line_top, false);
        } else {
            helper.setVisible(R.id.view_line_top, true);
        }
        if (helper.getAdapterPosition() == (getData().size() - 1)) {
            helper.setVisible(R.id.view_line_bottom, false);
        } else {
            helper.setVisible(R.id.view_line_bottom, true);
        }
        final View grayDotView = helper.getView(R.id.view_gray_dot);
        final View blueDotView = helper.getView(R.id.view_blue_dot);
        final TextView nameTextView = (TextView) helper.getView(R.id.tv_name);
        final TextView statusTextView = (TextView) helper.getView(R.id.tv_status);
        final TextView blueTextView = (TextView) helper.getView(R.id.tv_blue_text);


        final List<ImageResultModel> imagesInfo = item.getImagesInfo();
        final List<AttachmentFileModel> accessorysInfo = item.getAccessorysInfo();

        // The comment block is shown when at least one of text, images or attachments is present.
        // Each of the three parts is then shown or hidden on its own.
        if (!(TextUtils.isEmpty(item.getApproveContent())
                && CollectionUtils.isEmpty(imagesInfo)
                && CollectionUtils.isEmpty(accessorysInfo))) {
            // 评论文字
            helper.setGone(R.id.cl_comment, true);
            TextView commentTextView = (TextView) helper.getView(R.id.tv_comment);
            if (TextUtils.isEmpty(item.getApproveContent())) {
                commentTextView.setVisibility(View.GONE);
            } else {
                commentTextView.setVisibility(View.VISIBLE);
                commentTextView.setText(item.getApproveContent());
            }
            // 图片列表
            helper.setGone(R.id.rv_image, CollectionUtils.isNotEmpty(imagesInfo));
            if (CollectionUtils.isNotEmpty(imagesInfo)) {
                RecyclerView imageRecyclerView = (RecyclerView) helper.getView(R.id.rv_image);
                imageRecyclerView.setNestedScrollingEnabled(false);
                // A new image adapter is built for each bind of a row with images. A tap collects
                // the absolute paths of all of this step's images and opens PhotoActivity at the
                // tapped position, so the viewer can page through the whole set.
                DetailCommentPicAdapter imageAdapter = new DetailCommentPicAdapter();
                imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ArrayList<String> urls = new ArrayList<>();
                    for (ImageResultModel model : imagesInfo) {
                        urls.add(model.getAbsolutePath());
                    }
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("image_list", urls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                });
                // Four images per grid row.
                imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                imageRecyclerView.setAdapter(imageAdapter);
                imageAdapter.setNewData(imagesInfo);
            }
            // 附件列表
            helper.setGone(R.id.rv_attachment, CollectionUtils.isNotEmpty(accessorysInfo));
            if (CollectionUtils.isNotEmpty(accessorysInfo)) {
                RecyclerView attachmentRecyclerView = (RecyclerView) helper.getView(R.id.rv_attachment);
                DetailAttachmentAdapter attachmentAdapter = new DetailAttachmentAdapter();
                attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                attachmentRecyclerView.setAdapter(attachmentAdapter);
                attachmentAdapter.setNewData(accessorysInfo);
            }
        } else {
            helper.setGone(R.id.cl_comment, false);
        }
        helper.setText(R.id.tv_display_time, item.getDisplayTime());
        // Null or empty name and behaviour become "", so the concatenations below do not print
        // "null".
        final String userName = TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();
        final String approveBehavior = TextUtils.isEmpty(item.getApproveBehavior()) ? "" : item.getApproveBehavior();
        // A missing or zero approveWay counts as the urge flow, where the gray dot is always
        // shown. Other flows hide it for items marked same; for example approveWay 2 with same
        // true gives a GONE gray dot. GONE removes the dot's space, while INVISIBLE keeps it.
        boolean isUrgeFlow = approveWay == null || approveWay == 0;

        boolean same = item.isSame();
        // Status 3, 5 and 6 draw a finished step in gray with name and behaviour; 6 wraps the
        // behaviour in parentheses. Status 4 uses the blue style with name and behaviour joined
        // into one text. Every other status is handled as a pending step.
        switch (item.getApproveStatus()) {
            case 3:
            case 5:
            case 6:
                blueDotView.setVisibility(View.INVISIBLE);
                if (isUrgeFlow) {
                    grayDotView.setVisibility(View.VISIBLE);
                } else {
                    if (same) {
                        grayDotView.setVisibility(View.GONE);
                    } else {
                        grayDotView.setVisibility(View.VISIBLE);
                    }
                }
                blueTextView.setText("");
                nameTextView.setText(userName);
                if (item.getApproveStatus() == 6) {
                    statusTextView.setText("(" + approveBehavior + ")");
                } else {
                    statusTextView.setText(approveBehavior);
                }
                break;
            case 4:
                blueDotView.setVisibility(View.VISIBLE);
                grayDotView.setVisibility(View.INVISIBLE);
                blueTextView.setText(userName + approveBehavior);
                nameTextView.setText("");
                statusTextView.setText("");
                break;
            default:
                //当前用户待审批
                List<ApproveFlowVosBean> currentApproveList = item.getCurrentApproveList();
                // A null list is replaced by an empty one so the size checks below work. Size 0 or
                // 1 shows only the name.
                if (CollectionUtils.isEmpty(currentApproveList)) {
                    currentApproveList = new ArrayList<>();
                }
                // Example with three current approvers: a non-current or repealed step shows the
                // name followed by "等3人", while the current step shows "等待", the name and "等3人审批"
                // in blue.
                if (!item.isCurrent() || isRepeal) {
                    blueDotView.setVisibility(View.INVISIBLE);
                    if (isUrgeFlow) {
                        grayDotView.setVisibility(View.VISIBLE);
                    } else {
                        if (same) {
                            grayDotView.setVisibility(View.GONE);
                        } else {
                            grayDotView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (currentApproveList.size() > 1) {
                        nameTextView.setText(userName + "等" + currentApproveList.size() + "人");
                    } else {
                        nameTextView.setText(userName);
                    }
                    statusTextView.setText(approveBehavior);
                    blueTextView.setText("");
                } else {
                    blueDotView.setVisibility(View.VISIBLE);
                    grayDotView.setVisibility(View.INVISIBLE);
                    // The stored list may be the freshly created empty list when the item had
                    // none.
                    this.mCurrentApproveUser = currentApproveList;
                    if (currentApproveList.size() > 1) {
                        blueTextView.setText("等待" + userName + "等" + mCurrentApproveUser.size() + "人审批");
                    } else {
                        blueTextView.setText("等待" + userName + "审批");
                    }
                    nameTextView.setText("");
                    statusTextView.setText("");
                }
                break;
        }
        // 发起申请状态
        if (helper.getAdapterPosition() == 0) {
            // Whatever the switch set, row 0 is drawn as the submission itself: gray dot, the
            // user's name and a fixed status text.
            grayDotView.setVisibility(View.VISIBLE);
            blueDotView.setVisibility(View.INVISIBLE);
            blueTextView.setText("");
            nameTextView.setText(userName);
            statusTextView.setText("发起申请");
        }
        // Care entries come first. Each one is converted from its nested flow record into a
        // comment entry flagged as care, and entries with no nested record are skipped. Regular
        // comments are appended after them.
        List<ApproveCommentVO> allCommentList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(item.getCareList())) {
            for (ApproveCareVO approveCareVO : item.getCareList()) {
                ApproveCareChildBean approveFlowVo = approveCareVO.getQueryApproveFlowVo();
                if (approveFlowVo == null) {
                    continue;
                }
                ApproveCommentVO approveCommentVO = new ApproveCommentVO();
                approveCommentVO.setCare(true);
                approveCommentVO.setCreateBy(approveFlowVo.getUserId());
                approveCommentVO.setCommentUserName(approveFlowVo.getUserName());
                approveCommentVO.setDisplayTime(approveFlowVo.getDisplayTime());
                approveCommentVO.setCommentContent(approveFlowVo.getApproveContent());
                approveCommentVO.setImagesInfo(approveFlowVo.getImagesInfo());
                approveCommentVO.setAccessorysInfo(approveFlowVo.getAccessorysInfo());
                allCommentList.add(approveCommentVO);
            }
        }
        if (CollectionUtils.isNotEmpty(item.getCommentList())) {
            allCommentList.addAll(item.getCommentList());
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_comment);
        if (CollectionUtils.isNotEmpty(allCommentList)) {
            recyclerView.setVisibility(View.VISIBLE);
            // The handler reads the id from the comment adapter's own data at the tapped position,
            // so it follows the merged order, care entries included.
            DetailCommentAdapter commentAdapter = new DetailCommentAdapter(context);
            commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (mDeleteCommentListener != null) {
                    mDeleteCommentListener.deleteComment(commentAdapter.getData().get(position).getCommentId() + "");
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(commentAdapter);
            commentAdapter.setNewData(allCommentList);
        } else {
            // Hidden when both lists are empty, so a recycled row does not show a previous step's
            // comments.
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the list stored by the latest bind of a current, non-repealed row, or null if none
     * has been bound. The value depends on which rows the RecyclerView has bound so far.
     */
    public List<ApproveFlowVosBean> getCurrentApprovalUsers() {
        return mCurrentApproveUser;
    }
}
