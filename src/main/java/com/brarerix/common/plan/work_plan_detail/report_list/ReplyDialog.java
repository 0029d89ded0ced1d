/*
 * Shows a full-width bottom sheet where the user writes a reply to a report, and submits it to the
 * server. The sheet has a length counter, a grid of picked image paths and a list of attachment
 * files. setReplyListener must supply the request object and the success callback before submit.
 * On submit the trimmed text is checked, images are uploaded first when any are picked, then
 * attachments are uploaded and the reply is posted. Picked images arrive through an EventBus
 * event, so the dialog registers when built and unregisters in dismiss. The attachment list starts
 * with one empty model that renders as the add row, and new files are inserted before it.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.ReportReplyAddDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回复
 */
public class ReplyDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
  /**
   * Must be a BaseMVPActivity, because the add-image and add-attachment handlers cast it to reach
   * the pickers.
   */
  private Context mContext;
  private View mView;
  private ImageView mImgDelete;
  private TextView mTvTitle, mTvLength;
  private LinearLayout mLlAddImage, mLlAddAttachment;
  private RecyclerView mRvImage;
  /**
   * Local paths of picked images, shown by imageAdapter and uploaded on submit; the picker request
   * is sized so the count stays at 9 or below.
   */
  private List<String> imageList = new ArrayList<>();

  private RecyclerView mRvAttachment;
  private EditText mEtContent;
  private NoDoubleClickTextView mTvSure;
  private ImageAdapter imageAdapter;
  private AttachmentAdapter attachmentAdapter;
  /**
   * Backing list for attachmentAdapter; the trailing empty model is the add row, so the file count
   * is size minus one.
   */
  private List<AttachmentFileModel> attachmentList = new ArrayList<>();

  /**
   * Set by setReplyListener; requestData writes the content into it and posts it, so it must be
   * set before the submit button is used.
   */
  private ReportReplyAddDTO replyDTO;
  private OnReplyListener replyListener;

  public ReplyDialog(Context context) {
    super(context, R.layout.common_task_dialog_reply);
    this.mContext = context;
    setWidth(1.0f);
    getWindow().setGravity(Gravity.BOTTOM);
    setCanceledOnTouchOutside(true);
    // Registered here so selectPicture receives picker results while the dialog is alive; dismiss
    // undoes it.
    EventBus.getDefault().register(this);
    findView();
    initRecycler();
  }

  /**
   * Base for per-request network tags: each getNetTag call appends a running count to the dialog's
   * toString(), giving "…1", then "…2", so every request gets a distinct tag.
   */
  private String netTag = toString();
  private int netRequestCount = 0;

  private String getNetTag() {
    return netTag + (++netRequestCount);
  }


  public void setReplyListener(ReportReplyAddDTO replyDTO, OnReplyListener listener) {
    this.replyDTO = replyDTO;
    this.replyListener = listener;
  }


  private void findView() {
    mImgDelete = findViewById(R.id.img_delete);
    mTvTitle = findViewById(R.id.tv_title);
    mTvLength = findViewById(R.id.tv_length);
    mEtContent = findViewById(R.id.et_content);
    mLlAddImage = findViewById(R.id.ll_add_image);
    mLlAddAttachment = findViewById(R.id.ll_add_attachment);
    mRvImage = findViewById(R.id.rv_image);
    mView = findViewById(R.id.view);
    mRvAttachment = findViewById(R.id.rv_attachment);
    mTvSure = findViewById(R.id.tv_sure);

    // The divider, add-image and add-attachment rows and both lists all start hidden.
    mView.setVisibility(View.GONE);
    mLlAddImage.setVisibility(View.GONE);
    mLlAddAttachment.setVisibility(View.GONE);
    mRvImage.setVisibility(View.GONE);
    mRvAttachment.setVisibility(View.GONE);

    mImgDelete.setOnClickListener(this);
    mLlAddImage.setOnClickListener(this);
    mLlAddAttachment.setOnClickListener(this);
    mTvSure.setOnClickListener(this);
    BaseUtils.fixEditTextScrollBug(mEtContent);
    mEtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Counts raw characters before the trim done on submit, so 42 typed characters, spaces
        // included, show "42/1000".
        mTvLength.setText(s.length() + "/1000");
      }
    });
  }

  private void initRecycler() {
    imageAdapter = new ImageAdapter();
    imageAdapter.setOnItemChildClickListener(this);
    mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
    mRvImage.setAdapter(imageAdapter);

    // setNewData is given imageList itself, so selectPicture can append to that list and only call
    // notifyDataSetChanged.
    imageAdapter.setNewData(imageList);

    attachmentAdapter = new AttachmentAdapter();
    attachmentAdapter.setOnItemChildClickListener(this);
    mRvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
    mRvAttachment.setAdapter(attachmentAdapter);
    // The empty model has no absolute path, which AttachmentAdapter.convert draws as the add
    // button.
    AttachmentFileModel fileModel = new AttachmentFileModel();
    attachmentList.add(fileModel);
    attachmentAdapter.setNewData(attachmentList);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == mImgDelete.getId()) {
      dismiss();
    } else if (v.getId() == mLlAddImage.getId()) {
      BaseMVPActivity activity = (BaseMVPActivity) mContext;
      if (imageList.size() < 9) {
        // Asks the picker only for the free slots: with 4 images chosen it requests 5, so the
        // total stops at 9.
        activity.selectPictures(9 - imageList.size(), false, null);
      } else {
        ToastUtils.show("图片最多上传9张");
      }
    } else if (v.getId() == mLlAddAttachment.getId()) {
      BaseMVPActivity activity = (BaseMVPActivity) mContext;
      // The count leaves out the trailing add row.
      if (attachmentList.size() - 1 >= 20) {
        ToastUtils.show("附件限制上传20个");
        return;
      }
      activity.selectAttachment(pathList -> {
        // Picked files beyond the free slots are cut. Inserting at size - 1 keeps the add row
        // last. With only the add row present, the new files go in at index 0.
        int free = 21 - attachmentAdapter.getData().size();
        // Example: 18 files plus the add row make 19 rows, so free is 2; picking 5 keeps the first
        // 2 and inserts them at index 18.
        if (pathList.size() > free) {
          ToastUtils.show("附件限制上传20个");
          pathList = pathList.subList(0, free);
        }
        attachmentAdapter.addData(attachmentAdapter.getData().size() - 1, pathList);
      });
    } else if (v.getId() == mTvSure.getId()) {
      // Empty or whitespace-only text is rejected, matching the trim done in requestData.
      if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
        ToastUtils.show("请填写回复内容");
        return;
      }
      // With images, their upload callback chains into the attachment upload and then requestData;
      // with no images the reply is posted straight away, without the attachment upload step.
      if (imageList.size() > 0) {
        uploadImages();
      } else {
        requestData(null);
      }
    }
  }

  /**
   * Image models returned by the batch upload, replaced on each successful upload.
   */
  private List<ImageResultModel> mTempImageList = new ArrayList<>();

  private void uploadImages() {
    // Sends every path in imageList in one batch upload with a progress indicator. On success it
    // keeps the returned models and passes every attachment row, the empty add row included, to
    // BaseUtils.uploadAttachment, with requestData as the completion callback.
    HttpClient.request("replyImage", new TypeToken<Response<List<ImageResultModel>>>() {
    }.getType(),
            (request, response) -> {
              mTempImageList = response.getData();
              BaseUtils.uploadAttachment(mView.getContext(), getNetTag(), 4, attachmentAdapter.getData(), this::requestData);
            }).url("https://api.example/api-sso/api/upload/batch").showProgress(mContext).param("fileType", "DOCUMENT")
            .uploadFile(imageList);
  }

  /**
   * 上传内容请求数据
   */
  public void requestData(List<AttachmentFileModel> fileModels) {
    replyDTO.setContent(mEtContent.getText().toString().trim());
    // On success the dialog closes first, which also unregisters from EventBus, and then the owner
    // is notified; replyListener must be non-null by then.
    HttpClient.request("reply", (request, response) -> {
      dismiss();
      replyListener.onReplySuccess();
    }).url("https://api.example/api-crm-plan/v1/crm/plan/report/insertReportComment").showProgress(mContext).post(replyDTO);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void selectPicture(EventBusMode eventBusMode) {
    if (eventBusMode.getEventBusType() != EventBusType.SELECT_PICTURE) {
      return;
    }
    List<LocalMedia> medias = (List<LocalMedia>) eventBusMode.getMode();
    if (CollectionUtils.isEmpty(medias)) {
      return;
    }
    for (LocalMedia media : medias) {
      imageList.add(BaseUtils.getImgPath(media));
    }
    imageAdapter.notifyDataSetChanged();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter == imageAdapter) {
      // ImageAdapter registers only img_delete as a child click, so any child click here removes
      // the tapped image from imageList.
      imageAdapter.remove(position);
    } else if (adapter == attachmentAdapter) {
      // Both buttons are registered on every row, but img_add is visible only on the add row.
      if (view.getId() == R.id.img_delete) {
        attachmentAdapter.remove(position);
      } else if (view.getId() == R.id.img_add) {
        BaseMVPActivity activity = (BaseMVPActivity) mContext;
        // Same 20-file limit as in onClick, leaving out the add row.
        if (attachmentAdapter.getData().size() - 1 >= 20) {
          ToastUtils.show("附件限制上传20个");
          return;
        }
        activity.selectAttachment(pathList -> {
          int free = 21 - attachmentAdapter.getData().size();
          if (pathList.size() > free) {
            ToastUtils.show("附件限制上传20个");
            pathList = pathList.subList(0, free);
          }
          attachmentAdapter.addData(attachmentAdapter.getData().size() - 1, pathList);
        });
      }
    }
  }

  /**
   * Draws each picked path as a local Fresco image and wires its delete button to
   * onItemChildClick.
   */
  private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
      super(R.layout.common_task_item_add_image40);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

      SimpleDraweeView draweeView = helper.getView(R.id.draweeView);

      FrescoUtil.loadLocalImage(draweeView, item);
      helper.addOnClickListener(R.id.img_delete);
    }
  }

  private class AttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public AttachmentAdapter() {
      super(R.layout.common_item_add_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
      // Rows with an empty absolute path are the add row: they show only img_add and return before
      // the file details are filled. File rows show the name, the formatted size and an icon
      // chosen from the file name's suffix.
      if (item == null) {
        return;
      }
      ConstraintLayout mClAtachment = helper.getView(R.id.cl_attachment);
      ImageView mImgType = helper.getView(R.id.img_logo);
      ImageView mImgAdd = helper.getView(R.id.img_add);

      if (TextUtils.isEmpty(item.getAbsolutePath())) { //展示添加
        mImgAdd.setVisibility(View.VISIBLE);
        mClAtachment.setVisibility(View.GONE);
      } else { //展示正常
        mImgAdd.setVisibility(View.GONE);
        mClAtachment.setVisibility(View.VISIBLE);
      }
      helper.addOnClickListener(R.id.img_add);
      helper.addOnClickListener(R.id.img_delete);

      if (TextUtils.isEmpty(item.getAbsolutePath())) {
        return;
      }
      helper.setText(R.id.tv_name, item.getOriginalFileName());
      helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
      SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), mImgType);
      SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), mImgType);
    }
  }


  /**
   * Called after a reply post succeeds, once the dialog has been dismissed.
   */
  public interface OnReplyListener {
    void onReplySuccess();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // The isRegistered check lets dismiss run more than once without a second unregister.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
