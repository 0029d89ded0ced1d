/*
 * Draws one report per row: its time, an optional progress label, author, role, completion, text,
 * image grid, attachment list and existing comments. Images and attachments arrive as JSON strings
 * that are parsed into lists on each bind, and every nested list gets a fresh adapter per bind.
 * Tapping an image opens a full-screen viewer over the images that have a path, and tapping an
 * attachment opens a document preview. The comment action is registered as a child click, so
 * whichever owner sets the item-child listener decides what a tap on it does.
 */
package com.brarerix.common.plan.work_point_detail.report_list;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanReportVO;
import com.brarerix.common.plan.work_plan_detail.report_list.ReportReplyAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PointReportChildAdapter extends BaseQuickAdapter<PlanReportVO, BaseViewHolder> {

    public PointReportChildAdapter() {
        super(R.layout.plan_item_point_report_child_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanReportVO item) {
        TextView textView = helper.getView(R.id.tv_time);
        TextView tv_node_proportion = helper.getView(R.id.tv_node_proportion);
        TextView tv2 = helper.getView(R.id.tv2);

        // The time string is expected to begin with a yyyy/MM/dd date. If today's date appears in
        // it, the row shows the today label followed by only the hours and minutes, reparsed from
        // the yyyy/MM/dd HH:mm pattern. Any other time, or an empty one, is shown as given.
        String currDate = DateSelectUtils.getCurrDate("yyyy/MM/dd");
        if (!TextUtils.isEmpty(item.getCreateTime()) && item.getCreateTime().contains(currDate)) {
            textView.setText("今天" + DateSelectUtils.format2format(item.getCreateTime(),
                    "yyyy/MM/dd HH:mm", "HH:mm"));
        } else {
            textView.setText(item.getCreateTime());
        }

        String proportion = "";
        if (!TextUtils.isEmpty(item.getProportion())) {
            // Proportion codes map to steps of ten percent, for example "14003" shows "30%". An
            // unknown code leaves proportion empty, but the two views stay visible with empty text.
            switch (item.getProportion()) {
                case "14001":
                    proportion = "10%";
                    break;
                case "14002":
                    proportion = "20%";
                    break;
                case "14003":
                    proportion = "30%";
                    break;
                case "14004":
                    proportion = "40%";
                    break;
                case "14005":
                    proportion = "50%";
                    break;
                case "14006":
                    proportion = "60%";
                    break;
                case "14007":
                    proportion = "70%";
                    break;
                case "14008":
                    proportion = "80%";
                    break;
                case "14009":
                    proportion = "90%";
                    break;
                case "14010":
                    proportion = "100%";
                    break;
            }
        }
        // Both the progress value and its label view are hidden when no code is present at all.
        if (TextUtils.isEmpty(item.getProportion())) {
            tv_node_proportion.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else {
            tv_node_proportion.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv_node_proportion.setText(proportion);
        }


        helper.setText(R.id.tv_name, item.getCreateByDesc());
        // Completion is shown as the raw value with a percent sign appended, so a value of 60
        // shows as the completion label followed by 60%.
        helper.setText(R.id.tv_complete, "完成度" + item.getCompletion() + "%");
        // A nature of 1 labels the report as a plan report. Every other value, including 0, labels
        // it a node report.
        if (item.getReportNature() == 1) {
            helper.setText(R.id.tv_report_nature, "计划汇报：");
        } else {
            helper.setText(R.id.tv_report_nature, "节点汇报：");
        }
        //1-汇报人
        TextView contentTextView = helper.getView(R.id.tv_report_content);
        // A type of 1 marks the author as the reporter and draws the text in the color303133
        // colour. Any other type marks the responsible person and uses the colorFF3B30 colour
        // instead.
        if (item.getReportType() == 1) {
            helper.setText(R.id.tv_role, "汇报人");
            contentTextView.setTextColor(mContext.getResources().getColor(R.color.color303133));
        } else {
            helper.setText(R.id.tv_role, "负责人");
            contentTextView.setTextColor(mContext.getResources().getColor(R.color.colorFF3B30));
        }
        helper.setText(R.id.tv_report_content, item.getContent());


        RecyclerView rvImage = helper.getView(R.id.rv_image);
        ImageAdapter mImageAdapter = new ImageAdapter();
        // Five images per row. The grid stays hidden both when the JSON string is empty and when
        // it parses to an empty list.
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvImage.setAdapter(mImageAdapter);
        // 图片
        if (!TextUtils.isEmpty(item.getImagesInfo())) {
            List<ImageResultModel> list =
                    GsonUtils.toList(item.getImagesInfo(), ImageResultModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mImageAdapter.setNewData(list);
                rvImage.setVisibility(View.VISIBLE);
            } else {
                rvImage.setVisibility(View.GONE);
            }
        } else {
            rvImage.setVisibility(View.GONE);
        }
        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Images without a path are left out of the viewer, so the tapped position is
                // shifted down once for each skipped image before it. For example, with paths a,
                // empty, b, c and a tap on c at position 3, the empty entry lowers the index to 2,
                // and the viewer opens c in the list a, b, c.
                ArrayList<String> urls = new ArrayList<>();
                int index = position;
                int i = 0;
                for (ImageResultModel imageResultModel : mImageAdapter.getData()) {
                    String absolutePath = imageResultModel.getAbsolutePath();
                    boolean beforeTapped = i++ < position;
                    if (TextUtils.isEmpty(absolutePath)) {
                        if (beforeTapped) {
                            index--;
                        }
                        continue;
                    }
                    urls.add(absolutePath);
                }
                if (CollectionUtils.isNotEmpty(urls)) {
                    // The context must be a BaseMVPActivity, or this cast throws. The minimum
                    // keeps the index in range when the tapped image itself has no path. With
                    // paths a, empty and a tap on position 1, the index stays 1 but only one url
                    // remains, so the viewer opens at 0.
                    BaseUtils.jump2PhotoActivity(((BaseMVPActivity) mContext), urls,
                            Math.min(index, urls.size() - 1));
                } else {
                    ToastUtils.show("查看大图失败");
                }
            }
        });


        RecyclerView rvFile = helper.getView(R.id.rv_file);
        AttachmentAdapter mAttachmentAdapter = new AttachmentAdapter();
        rvFile.setLayoutManager(new LinearLayoutManager(mContext));
        rvFile.setAdapter(mAttachmentAdapter);
        // 文件
        if (!TextUtils.isEmpty(item.getFileInfo())) {
            // Attachments follow the same rule as images: the list is shown only when the JSON
            // parses to at least one entry.
            List<AttachmentFileModel> list =
                    GsonUtils.toList(item.getFileInfo(), AttachmentFileModel.class);
            if (CollectionUtils.isNotEmpty(list)) {
                mAttachmentAdapter.setNewData(list);
                rvFile.setVisibility(View.VISIBLE);
            } else {
                rvFile.setVisibility(View.GONE);
            }
        } else {
            rvFile.setVisibility(View.GONE);
        }
        mAttachmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview receives the path, original name and size of the tapped attachment
                // exactly as stored.
                AttachmentFileModel attachmentFileModel =
                        mAttachmentAdapter.getData().get(position);
                BaseUtils.jump2DocumentPreview(attachmentFileModel.getAbsolutePath(),
                        attachmentFileModel.getOriginalFileName(),
                        attachmentFileModel.getFileSize());
            }
        });

        View divider3 = helper.getView(R.id.view3);

        RecyclerView recyclerView = helper.getView(R.id.rv_comment);
        ReportReplyAdapter replyAdapter = new ReportReplyAdapter(item.getReportNature());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(replyAdapter);
        // With comments, the separating view is removed entirely. Without them, it becomes
        // invisible but still takes up its space.
        if (CollectionUtils.isNotEmpty(item.getCommentList())) {
            recyclerView.setVisibility(View.VISIBLE);
            replyAdapter.setNewData(item.getCommentList());
            divider3.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            divider3.setVisibility(View.INVISIBLE);
        }

        // Routes taps on the comment action to this adapter's item-child click listener.
        // PointReportAdaptor and PointReportListFragment each set that listener to open a reply
        // dialog.
        helper.addOnClickListener(R.id.tv_comment);
    }


    public class AttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.common_detail_item_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
            if (item == null) {
                return;
            }
            ImageView imgType = helper.getView(R.id.img_type);

            // Only attachments with a path get a name, a size and a type icon.
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                return;
            }
            helper.setText(R.id.tv_attachment_name, item.getOriginalFileName());
            helper.setText(R.id.tv_size,
                    SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));

            // The type icon is chosen from the original file name, so the file's suffix decides
            // which picture is shown.
            SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(),
                    imgType);
        }
    }

    /**
     * 图片显示adapter
     */
    private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.common_item_detail_image60);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageResultModel item) {

            // Each thumbnail is loaded from the item's path through Fresco.
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
        }
    }
}
