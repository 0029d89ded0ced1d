/*
 * Binds one reply row of a task: avatar, author name, formatted time, an optional status line from
 * the reason text, the reply content, and nested lists of pictures and files parsed from JSON
 * strings. Two values set by the owner, whether the viewer created the task and the task status,
 * decide whether the newest reply shows one of two redo controls. Taps on tv_repeat_do go to the
 * owner through the adapter's child-click listener. Avatar taps open the author's user info,
 * picture taps open a photo viewer at the tapped index, and file taps open a document preview.
 */
package com.brarerix.common.task.task_detail.base_info;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.PhotoActivity;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @description: 回复列表
 */

public class ReplyAdapter extends BaseQuickAdapter<ReplyListVO.ListBean, BaseViewHolder> {

    /**
     * True when the current user created the task; it gates the redo controls together with
     * taskStatus. convert reads it at bind time, so it should be set before rows bind, and a later
     * change shows only after a refresh.
     */
    private boolean isCreateBy;
    /**
     * Task status code; a value of 2 hides both redo controls on every row.
     */
    private int taskStatus;

    public ReplyAdapter() {
        super(R.layout.common_task_item_detail_reply);
    }

    public void setCreateBy(boolean createBy) {
        isCreateBy = createBy;
    }

    public void setTaskStatus(int status) {
        taskStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyListVO.ListBean item) {
        SimpleDraweeView headView = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(headView, item.getCreateByHeadUrl());
        // The listener is set again on each bind, so a recycled view always points at the current
        // item's author.
        headView.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(mContext, String.valueOf(item.getCreateBy())));

        // The author is shown as "me" when their id, compared as a string, equals the stored user
        // id; a null name always falls to the else branch.
        if (item.getCreateByName() != null && TextUtils.equals(item.getCreateBy() + "", SharedUtils.getUserId()))
            helper.setText(R.id.tv_name, "我");
        else
            helper.setText(R.id.tv_name, item.getCreateByName());

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Only the separators change, from dashes to slashes, keeping hours and minutes; the
            // input must match yyyy-MM-dd HH:mm.
            String date = DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm");
            helper.setText(R.id.tv_time, date);
        } else {
            // Cleared explicitly so a recycled row does not keep an earlier reply's time.
            helper.setText(R.id.tv_time, "");
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        // The status view and both redo controls are reset to their defaults first because row
        // views are reused; the branches below then change only what they need.
        tvStatus.setTextColor(Color.parseColor("#7CC384"));
        tvStatus.setVisibility(View.VISIBLE);

        TextView tvRepeatDo = helper.getView(R.id.tv_repeat_do);
        TextView tvHaveRepeat = helper.getView(R.id.tv_have_repeat_do);

        tvRepeatDo.setVisibility(View.GONE);
        tvHaveRepeat.setVisibility(View.GONE);

        if (TextUtils.isEmpty(item.getReason())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            String reason = item.getReason();

            //将自己的名字显示成我
            if (!TextUtils.isEmpty(reason) && reason.contains(SharedUtils.getUserName()))
                reason = reason.replace(SharedUtils.getUserName(), "我");

            tvStatus.setText(reason);
            // The color check reads the unmodified reason from the item, so the name substitution
            // above does not affect which color is chosen.
            if (item.getReason().contains("重做任务")) {
                tvStatus.setTextColor(Color.parseColor("#E98E46"));
            } else {
                tvStatus.setTextColor(Color.parseColor("#7CC384"));
            }
        }

        //创建人是自己且任务不是已完成
        if (isCreateBy && taskStatus != 2) {
            // Only the newest reply can show a control. A completion degree of 100 shows
            // tv_repeat_do and 0 shows tv_have_repeat_do, while any other value, e.g. 50, leaves
            // both hidden from the reset above.
            if (item.isNewest()) {
                //100显示重做
                //0 显示做完重做
                if (item.getUserCompletionDegree() == 100) {
                    tvRepeatDo.setVisibility(View.VISIBLE);
                    tvHaveRepeat.setVisibility(View.GONE);
                } else if (item.getUserCompletionDegree() == 0) {
                    tvRepeatDo.setVisibility(View.GONE);
                    tvHaveRepeat.setVisibility(View.VISIBLE);
                }
            } else {
                tvRepeatDo.setVisibility(View.GONE);
                tvHaveRepeat.setVisibility(View.GONE);
            }
        } else {
            tvRepeatDo.setVisibility(View.GONE);
            tvHaveRepeat.setVisibility(View.GONE);
        }

        // Registered on every row; a tap reaches the owner's child-click listener only while the
        // view is visible.
        helper.addOnClickListener(R.id.tv_repeat_do);

        helper.setText(R.id.tv_reply_content, item.getContent());

        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // Hidden by default and shown only when the JSON parses to a non-empty list, so rows
        // without pictures collapse the grid.
        rvImage.setVisibility(View.GONE);
        String replyPicture = item.getReplyPicture();
        if (!TextUtils.isEmpty(replyPicture)) {
            List<FileModel> imageList = GsonUtils.toList(replyPicture, FileModel.class);
            if (CollectionUtils.isNotEmpty(imageList)) {
                rvImage.setVisibility(View.VISIBLE);
                // A new nested adapter and layout manager are created on each bind, and the
                // preview click uses the imageList parsed for this row.
                ImageAdapter imageAdapter = new ImageAdapter();
                imageAdapter.setOnItemClickListener((adapter, view, position) -> {//跳转图片预览
                    // Collects every picture path of this reply, so the viewer can page through
                    // all of them starting at the tapped position.
                    ArrayList<String> list = new ArrayList<>();
                    for (FileModel fileModel : imageList) {
                        list.add(fileModel.getAbsolutePath());
                    }
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtra("image_list", list);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                });
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 4));
                rvImage.setAdapter(imageAdapter);
                imageAdapter.setNewData(imageList);
            }
        }

        RecyclerView rvAttachment = helper.getView(R.id.rv_attachment);
        rvAttachment.setVisibility(View.GONE);
        String replyEnclosure = item.getReplyEnclosure();
        if (!TextUtils.isEmpty(replyEnclosure)) {
            List<FileModel> enclosureList = GsonUtils.toList(replyEnclosure, FileModel.class);
            if (CollectionUtils.isNotEmpty(enclosureList)) {
                rvAttachment.setVisibility(View.VISIBLE);
                AttachmentAdapter attachmentAdapter = new AttachmentAdapter();
                attachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Reads from the nested adapter's data, which is the enclosureList set below.
                    FileModel fileModel = attachmentAdapter.getData().get(position);
                    //跳转文件预览
                    BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(),
                            fileModel.getOriginalFileName(),
                            fileModel.getFileSize());
                });

                rvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
                rvAttachment.setAdapter(attachmentAdapter);
                attachmentAdapter.setNewData(enclosureList);
            }
        }
    }

    /**
     * Renders one file row. An entry with an empty path shows only the add icon and hides the file
     * details; otherwise it shows the name, the formatted size and a logo chosen from the file
     * name's suffix.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.common_item_add_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            if (item == null) {
                return;
            }
            ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);
            if(TextUtils.isEmpty(item.getAbsolutePath())){
                imgAdd.setVisibility(View.VISIBLE);
                clAttachment.setVisibility(View.GONE);
            }else{
                imgAdd.setVisibility(View.GONE);
                clAttachment.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.img_add);
            helper.addOnClickListener(R.id.img_delete);
            if(TextUtils.isEmpty(item.getAbsolutePath())){
                return;
            }
            helper.setText(R.id.tv_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));

            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgLogo);
            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgLogo);

        }
    }

    /**
     * Loads each picture thumbnail from its absolute path in a four-column grid.
     */
    private class ImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.common_item_detail_image66);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
        }
    }
}
