/*
 * Binds one plan report per row: progress share, name, overdue badge, completion, report kind,
 * author, time, content, and nested lists of images, files and comments. Image and file data
 * arrive as JSON strings that are parsed on every bind. Each nested list is hidden when its parsed
 * list is empty. Tapping an image opens a photo viewer over all of the row's image paths, and
 * tapping a file opens a document preview. The comment button is exposed as a child click, so the
 * parent adapter can open a reply dialog.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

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
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanReportVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReportChildAdapter extends BaseQuickAdapter<PlanReportVO, BaseViewHolder> {

  public ReportChildAdapter() {
    super(R.layout.plan_item_report_child_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, PlanReportVO item) {
    TextView tvReportPersonDes = helper.getView(R.id.tv_report_person_des);
    TextView tvNodeProportion = helper.getView(R.id.tv_node_proportion);
    TextView tvReportTime = helper.getView(R.id.tv_report_time);
    TextView tv2 = helper.getView(R.id.tv2);
    String proportionSL = "";
    // Maps the stored proportion code to a label through the ten listed cases, e.g. "14003"
    // becomes "30%".
    if (!TextUtils.isEmpty(item.getProportion())) {
      switch (item.getProportion()) {
        case "14001":
          proportionSL = "10%";
          break;
        case "14002":
          proportionSL = "20%";
          break;
        case "14003":
          proportionSL = "30%";
          break;
        case "14004":
          proportionSL = "40%";
          break;
        case "14005":
          proportionSL = "50%";
          break;
        case "14006":
          proportionSL = "60%";
          break;
        case "14007":
          proportionSL = "70%";
          break;
        case "14008":
          proportionSL = "80%";
          break;
        case "14009":
          proportionSL = "90%";
          break;
        case "14010":
          proportionSL = "100%";
          break;
        default:
          break;
      }
    }
    // The views are hidden only when no code is present; a non-empty code outside the listed ones
    // shows them with an empty label.
    if (TextUtils.isEmpty(item.getProportion())){
      tvNodeProportion.setVisibility(View.GONE);
      tv2.setVisibility(View.GONE);
    }else {
      tvNodeProportion.setVisibility(View.VISIBLE);
      tv2.setVisibility(View.VISIBLE);
      tvNodeProportion.setText(proportionSL);
    }

    helper.setText(R.id.tv_name, item.getName());

    if (!TextUtils.isEmpty(item.getEndTime())) {
      long endTime = DateSelectUtils.timeToStamp(item.getEndTime(), "yyyy/MM/dd");
      DateSelectUtils.getCurrentTime();
      // endTime is the start of the end date parsed as yyyy/MM/dd, and adding a day means the
      // badge appears from the following midnight on. It shows only while completion is below 100,
      // and never when there is no end date.
      if (System.currentTimeMillis() >= endTime + 24L * 60 * 60 * 1000 && item.getCompletion() < 100) {
        helper.setGone(R.id.tv_plan_status, true);
      } else {
        helper.setGone(R.id.tv_plan_status, false);
      }
    } else {
      helper.setGone(R.id.tv_plan_status, false);
    }

    helper.setText(R.id.tv_complete, "完成度" + item.getCompletion() + "%");
    // reportNature 1 is labelled a plan report; any other value is labelled a node report.
    if (item.getReportNature() == 1) {
      helper.setText(R.id.tv_report_nature, "计划汇报：");
    } else {
      helper.setText(R.id.tv_report_nature, "节点汇报：");
    }
    TextView tvReportContent = helper.getView(R.id.tv_report_content);
    // reportType 1 shows the reporter label, shows rl2 and uses color303133 for the content. Any
    // other type shows the person-in-charge label, uses colorFF3B30 and hides rl2.
    if (item.getReportType() == 1) {//汇报人
      helper.setText(R.id.tv_report_person, "汇报人：");
      helper.setGone(R.id.rl2, true);
      tvReportContent.setTextColor(mContext.getResources().getColor(R.color.color303133));
    } else {//负责人
      helper.setText(R.id.tv_report_person, "负责人：");
      tvReportContent.setTextColor(mContext.getResources().getColor(R.color.colorFF3B30));
      helper.setGone(R.id.rl2, false);
    }
    CommonUtils.setText(tvReportPersonDes, item.getCreateByDesc());
    if (!TextUtils.isEmpty(item.getCreateTime())) {
      // The stored value is in yyyy/MM/dd HH:mm form, and only its hours and minutes are shown.
      CommonUtils.setText(tvReportTime, DateSelectUtils.format2format(item.getCreateTime(), "yyyy/MM/dd HH:mm", "HH:mm"));
    } else {
      tvReportTime.setText("");
    }
    helper.setText(R.id.tv_report_content, item.getContent());

    RecyclerView rvImage = helper.getView(R.id.rv_image);
    ImageAdapter imageAdapter = new ImageAdapter();
    // Five images per row; the adapter is created anew on every bind.
    rvImage.setLayoutManager(new GridLayoutManager(mContext, 5));
    rvImage.setAdapter(imageAdapter);
    if (!TextUtils.isEmpty(item.getImagesInfo())) {
      List<ImageResultModel> images = GsonUtils.toList(item.getImagesInfo(), ImageResultModel.class);
      if (CollectionUtils.isNotEmpty(images)) {
        imageAdapter.setNewData(images);
        rvImage.setVisibility(View.VISIBLE);
      } else {
        rvImage.setVisibility(View.GONE);
      }
    } else {
      rvImage.setVisibility(View.GONE);
    }

    imageAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> paths = new ArrayList<>();
        int index = 0;
        int start = 0;
        // start counts the non-empty paths that come before the tapped item, so empty entries do
        // not shift it. Example: for [A, empty, C], tapping position 2 gives start 1 and paths [A,
        // C], which opens C.
        for (ImageResultModel model : imageAdapter.getData()) {
          if (index++ == position) {
            start = paths.size();
          }
          String absolutePath = model.getAbsolutePath();
          if (TextUtils.isEmpty(absolutePath)) {
            continue;
          }
          paths.add(absolutePath);
        }
        if (CollectionUtils.isNotEmpty(paths)) {
          // Math.min covers a tapped empty last entry: for [A, empty], tapping position 1 gives
          // start 1 with one path, so the viewer opens at 0.
          BaseUtils.jump2PhotoActivity((BaseMVPActivity) mContext, paths, Math.min(start, paths.size() - 1));
        } else {
          ToastUtils.show("查看大图失败");
        }
      }
    });

    RecyclerView rvFile = helper.getView(R.id.rv_file);
    AttachmentAdapter attachmentAdapter = new AttachmentAdapter();
    rvFile.setLayoutManager(new LinearLayoutManager(mContext));
    rvFile.setAdapter(attachmentAdapter);
    if (!TextUtils.isEmpty(item.getFileInfo())) {
      List<AttachmentFileModel> fileModelList = GsonUtils.toList(item.getFileInfo(), AttachmentFileModel.class);
      if (CollectionUtils.isNotEmpty(fileModelList)) {
        attachmentAdapter.setNewData(fileModelList);
        rvFile.setVisibility(View.VISIBLE);
      } else {
        rvFile.setVisibility(View.GONE);
      }
    } else {
      rvFile.setVisibility(View.GONE);
    }
    attachmentAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a preview from the file's absolute path, original name and size.
        AttachmentFileModel fileModel = attachmentAdapter.getData().get(position);
        BaseUtils.jump2DocumentPreview(fileModel.getAbsolutePath(),
                fileModel.getOriginalFileName(), fileModel.getFileSize());
      }
    });

    View view3 = helper.getView(R.id.view3);
    RecyclerView rvComment = helper.getView(R.id.rv_comment);
    // Comment rows are built with the report's nature passed in.
    ReportReplyAdapter replyAdapter = new ReportReplyAdapter(item.getReportNature());
    rvComment.setLayoutManager(new LinearLayoutManager(mContext));
    rvComment.setAdapter(replyAdapter);
    if (CollectionUtils.isNotEmpty(item.getCommentList())) {
      rvComment.setVisibility(View.VISIBLE);
      replyAdapter.setNewData(item.getCommentList());
      // view3 is removed when comments exist but only made invisible when there are none, so it
      // still keeps its space then.
      view3.setVisibility(View.GONE);
    } else {
      rvComment.setVisibility(View.GONE);
      view3.setVisibility(View.INVISIBLE);
    }
    // Lets ReportAdaptor receive tv_comment taps through onItemChildClick and open the reply
    // dialog.
    helper.addOnClickListener(R.id.tv_comment);
  }

  /**
   * Loads each image from its absolute path with Fresco.
   */
  private class ImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public ImageAdapter() {
      super(R.layout.common_item_detail_image60);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
      SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
      FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
    }
  }

  /**
   * Read-only file row; an entry with an empty absolute path is left without a name, size or icon.
   */
  public class AttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public AttachmentAdapter() {
      super(R.layout.common_detail_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {

      if (item == null) {
        return;
      }

      ImageView mImgType = helper.getView(R.id.img_type);

      if (TextUtils.isEmpty(item.getAbsolutePath())) {
        return;
      }
      helper.setText(R.id.tv_attachment_name, item.getOriginalFileName());
      helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
      SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), mImgType);
    }
  }


}
