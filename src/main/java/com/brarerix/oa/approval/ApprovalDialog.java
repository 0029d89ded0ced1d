/*
 * Bottom-sheet dialog that collects a reason or comment of up to 1000 characters and up to nine
 * local images, then posts them as one of four request kinds. Callers pick the kind by calling one
 * of the four configuring methods after construction and before the confirm button is pressed;
 * each stores a DTO and a listener, and the two custom ones also set isCustomApproval. Picked
 * images arrive from the host activity as an EventBus event, are appended to imageList and shown
 * in a grid. When there are images, the confirm button uploads them first and posts once the
 * upload returns. A successful post dismisses the dialog, which unregisters it from EventBus, and
 * then calls the stored listener.
 */
package com.brarerix.oa.approval;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.CommentDTO;
import com.brarerix.oa.model.request.approval.CustomApprovalCommentDTO;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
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

public class ApprovalDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private Context mContext;
    private ImageView mImgDelete;
    private TextView mTvTitle;
    private EditText mEtContent;
    private TextView mTvLength;
    private RecyclerView mRvImage;
    private View mView;
    private RecyclerView mRvAttachment;
    private NoDoubleClickTextView mTvSure;
    private LinearLayout mLlAddImage;
    private LinearLayout mLlAddAttachment;
    private ImageAdapter imageAdapter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Local paths of the picked images. Its size limits how many more can be requested from the
     * picker, and a non-empty list makes the confirm button upload before posting.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Bound to the attachment list, which starts hidden; nothing in this class adds to it.
     */
    private List<String> attachmentList = new ArrayList<>();
    private OnCommentListener commentListener;
    private CommentDTO commentDTO;
    private UpdateApproveStatusDTO statusDTO;
    private UpdateCustomApproveStatusDTO customStatusDTO;
    private CustomApprovalCommentDTO customApprovalCommentDTO;
    private OnUpdateListener updateListener;
    /**
     * Set by both custom configuring methods and never cleared, so it sends requestData to the
     * custom endpoints. Within each pair of request kinds, a non-null comment DTO chooses the
     * comment request over the status update.
     */
    private boolean isCustomApproval;

    /**
     * Registers with EventBus at once, so picture events reach selectPicture while the dialog
     * exists; the registration is removed only in dismiss.
     */
    public ApprovalDialog(Context context) {
        super(context, R.layout.oa_approval_dialog_comment);
        this.mContext = context;
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        EventBus.getDefault().register(this);
        findView();
        initRecycler();
    }

    /**
     * Configures a status change. An approveStatus of 3 shows the agree label and hint, and any
     * other value shows the reject ones. Returns this so that show() can be chained.
     */
    public ApprovalDialog updateApproveStatus(UpdateApproveStatusDTO statusDTO, OnUpdateListener updateListener) {
        this.statusDTO = statusDTO;
        this.updateListener = updateListener;
        if (statusDTO.getApproveStatus() == 3) {
            mTvSure.setText("确认同意");
            mEtContent.setHint("请填写同意理由");
        } else {
            mTvSure.setText("确认拒绝");
            mEtContent.setHint("请填写拒绝理由");
        }
        return ApprovalDialog.this;
    }

    /**
     * Custom-approval counterpart of updateApproveStatus, where a status of 1 selects the agree
     * texts; it also sets isCustomApproval.
     */
    public ApprovalDialog updateCustomApproveStatus(UpdateCustomApproveStatusDTO customStatusDTO, OnUpdateListener updateListener) {
        this.customStatusDTO = customStatusDTO;
        this.updateListener = updateListener;
        isCustomApproval = true;
        if (customStatusDTO.getStatus() == 1) {
            mTvSure.setText("确认同意");
            mEtContent.setHint("请填写同意理由");
        } else {
            mTvSure.setText("确认拒绝");
            mEtContent.setHint("请填写拒绝理由");
        }
        return ApprovalDialog.this;
    }

    /**
     * Configures a plain comment. Unlike the status variants it also changes the title, and it
     * returns nothing, so show() must be called separately.
     */
    public void commentApprove(CommentDTO commentDTO, OnCommentListener commentListener) {
        this.commentDTO = commentDTO;
        this.commentListener = commentListener;
        mTvTitle.setText("添加评论");
        mTvSure.setText("提交");
        mEtContent.setHint("说点什么吧");
    }

    public void customApprovalComment(CustomApprovalCommentDTO customApprovalCommentDTO, OnCommentListener commentListener) {
        this.customApprovalCommentDTO = customApprovalCommentDTO;
        this.commentListener = commentListener;
        isCustomApproval = true;
        mTvTitle.setText("添加评论");
        mTvSure.setText("提交");
        mEtContent.setHint("说点什么吧");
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

        // The separator and the attachment list start hidden, and nothing in this class shows them
        // again.
        mView.setVisibility(View.GONE);
        mRvAttachment.setVisibility(View.GONE);

        mImgDelete.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mLlAddAttachment.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // Links the character counter to the input with a limit of 1000; the counting is done by
        // the helper.
        OAUtils.changeTextWithInput(mEtContent, mTvLength, 1000);
    }

    private void initRecycler() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        // Six columns, so nine images fill one full row plus three cells of a second row.
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setNewData(imageList);
        attachmentAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAttachment.setAdapter(attachmentAdapter);
        attachmentAdapter.setNewData(attachmentList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            dismiss();
        } else if (v.getId() == mLlAddImage.getId()) {
            // With 4 images picked, the picker is asked for 9 - 4 = 5 more; at 9 it is not opened
            // at all. The cast requires the dialog to have been created with a BaseMVPActivity
            // context.
            if (imageList.size() == 9) {
                ToastUtils.show("限制上传9张图片");
            } else {
                ((BaseMVPActivity) mContext).selectPictures(9 - imageList.size(), false, null);
            }
        } else if (v.getId() == mLlAddAttachment.getId()) {
            // Adding attachments does nothing here
        } else if (v.getId() == mTvSure.getId()) {
            // With images, posting waits for the upload callback; without them, it posts at once
            // with a null list.
            if (imageList.size() > 0) {
                uploadImages();
            } else {
                requestData(null);
            }
        }
    }

    private void uploadImages() {
        // Uploads every path in imageList in one batch request while a progress indicator is
        // shown, then passes the returned image models to requestData.
        HttpClient.request("approve", new TypeToken<Response<List<ImageResultModel>>>() {
                }.getType(), (request, response) -> {
                    List<ImageResultModel> list = response.getData();
                    requestData(list);
                })
                .url("https://oa-api.example/api-sso/api/upload/batch")
                .showProgress(mContext)
                .param("fileType", "DOCUMENT")
                .uploadFile(imageList);
    }

    /**
     * Chooses one of four endpoints: custom comment, custom status, comment or status, based on
     * isCustomApproval and whether that pair's comment DTO was set. The two comment paths refuse
     * to post when the trimmed text is empty and the image list is empty or null, and show a toast
     * instead. The two status paths post even with no text and no images. The list is null when no
     * images were picked.
     */
    public void requestData(List<ImageResultModel> list) {
        if (isCustomApproval) {
            if (customApprovalCommentDTO != null) {
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || CollectionUtils.isNotEmpty(list)) {
                    customApprovalCommentDTO.setComment(mEtContent.getText().toString().trim());
                    // The custom requests carry the images as one JSON string; the other requests
                    // carry them as a list.
                    customApprovalCommentDTO.setFile(GsonUtils.toString(list));
                    HttpClient.request("customApprovalComment", (request, response) -> {
                                dismiss();
                                commentListener.onComment();
                            })
                            .url("https://oa-api.example/api-oa-approval-process/oa/approve/custom/comment")
                            .showProgress(mContext)
                            .post(customApprovalCommentDTO);
                } else {
                    ToastUtils.show("请添加评论内容");
                }
            } else {
                // Blank text leaves any comment already in the DTO unchanged.
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    customStatusDTO.setComment(mEtContent.getText().toString().trim());
                }
                customStatusDTO.setFile(GsonUtils.toString(list));
                HttpClient.request("customApprovalStatus", (request, response) -> {
                            dismiss();
                            updateListener.onUpdate();
                        })
                        .url("https://oa-api.example/api-oa-approval-process/oa/approve/custom/executeApprove")
                        .showProgress(mContext)
                        .post(customStatusDTO);
            }
        } else {
            if (commentDTO != null) {
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || CollectionUtils.isNotEmpty(list)) {
                    commentDTO.setCommentContent(mEtContent.getText().toString().trim());
                    commentDTO.setImagesInfo(list);
                    commentDTO.setAccessorysInfo(null);
                    HttpClient.request("comment", (request, response) -> {
                                dismiss();
                                commentListener.onComment();
                            })
                            .url("https://oa-api.example/api-approve/v1/oa/approve/public/publishApproveComment")
                            .showProgress(mContext)
                            .post(commentDTO);
                } else {
                    ToastUtils.show("请添加评论内容");
                }
            } else {
                // Unlike the other paths, the text is sent here untrimmed and even when empty.
                statusDTO.setApproveContent(mEtContent.getText().toString());
                statusDTO.setImagesInfo(list);
                statusDTO.setAccessorysInfo(null);
                HttpClient.request("status", (request, response) -> {
                            dismiss();
                            updateListener.onUpdate();
                        })
                        .url("https://oa-api.example/api-approve/v1/oa/approve/public/updateStatusApprove")
                        .showProgress(mContext)
                        .post(statusDTO);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode mode) {
        // Every EventBusMode event reaches this method; only picture results are used.
        if (mode.getEventBusType() != EventBusType.SELECT_PICTURE) {
            return;
        }
        List<LocalMedia> list = (List<LocalMedia>) mode.getMode();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Each picked item is turned into a path and appended, so repeated picks add to the images
        // already chosen.
        for (LocalMedia localMedia : list) {
            String path = BaseUtils.getImgPath(localMedia);
            imageList.add(path);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A delete tap in either list removes that row through its own adapter.
        if (adapter == imageAdapter) {
            imageAdapter.remove(position);
        } else {
            attachmentAdapter.remove(position);
        }
    }

    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImageAdapter() {
            super(R.layout.oa_approval_item_add_image49);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each grid cell shows the local file and reports its delete icon as a child click,
            // which onItemChildClick handles.
            FrescoUtil.loadLocalImage((SimpleDraweeView) helper.getView(R.id.draweeView), item);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    private static class AttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        AttachmentAdapter() {
            super(R.layout.oa_approval_item_attachment_gray);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Attachment rows load through loadImage rather than loadLocalImage, and their delete
            // icon is routed the same way.
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.draweeView), item);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Unregistering here stops picture delivery; the isRegistered check avoids unregistering a
     * second time when dismiss runs again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called after a successful comment post, once the dialog has been dismissed.
     */
    public interface OnCommentListener {
        void onComment();
    }

    /**
     * Called after a successful status update, once the dialog has been dismissed.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }
}
