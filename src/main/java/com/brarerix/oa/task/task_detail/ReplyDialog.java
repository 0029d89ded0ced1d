/*
 * Bottom dialog for writing a task report (type 1) or a comment, with up to 9 pictures. It
 * registers with EventBus when created, to receive picked pictures, and unregisters in dismiss.
 * setCommitSuccessListener must be called before submitting, because requestData writes into its
 * ReplyDTO and calls its listener. On submit, any picked pictures are uploaded first. Their
 * returned paths and the typed text then go into the DTO, which is posted to insertReply for type
 * 1 and to updateIsAccomplishStatus otherwise. A successful post dismisses the dialog and notifies
 * the listener.
 */
package com.brarerix.oa.task.task_detail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.task.ReplyDTO;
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

public class ReplyDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private LinearLayout mLlAddImage, mLlAddAttachment;
    private RecyclerView mRvImage;
    private ImageAdapter imageAdapter;
    /**
     * Local paths of the picked pictures, handed to imageAdapter in initRecycler. selectPicture
     * appends to this list and then refreshes the adapter.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> attachmentList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    private RecyclerView mRvAttachment;
    private EditText mEtContent;
    private TextView mTvLength;
    private ImageView mImgDelete;
    private NoDoubleClickTextView mTvSure;
    private View mView;
    private ReplyDTO replyDTO;
    private OnCommentListener listener;
    /**
     * Type 1 gives the "汇报" title, posts to insertReply and requires non-empty text. Any other
     * value gives the comment title and posts to updateIsAccomplishStatus.
     */
    private int type;
    private TextView mTvTitle;

    public ReplyDialog(Context context, int type) {
        super(context, R.layout.oa_approval_dialog_comment);
        this.mContext = context;
        this.type = type;

        setWidth(1f);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        setCanceledOnTouchOutside(true);

        // Paired with the unregister call in dismiss.
        EventBus.getDefault().register(this);
        findView();
        initRecycler();
    }

    /**
     * Stores the DTO and the callback that requestData uses, and sets the title by type along with
     * the button and hint texts.
     */
    public void setCommitSuccessListener(ReplyDTO replyDTO, OnCommentListener listener) {
        this.replyDTO = replyDTO;
        this.listener = listener;
        if (type != 1) {
            mTvTitle.setText("添加评论");
        } else {
            mTvTitle.setText("汇报");
        }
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

        mView.setVisibility(View.GONE);
        mRvAttachment.setVisibility(View.GONE);

        mImgDelete.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mLlAddAttachment.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        OAUtils.changeTextWithInput(mEtContent, mTvLength, 1000);
    }

    private void initRecycler() {
        // 图片列表
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        // Picked pictures are laid out six per row.
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setNewData(imageList);

        // 附件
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
            // The dialog's context must be a BaseMVPActivity, since it launches the picture
            // picker.
            BaseMVPActivity activity = (BaseMVPActivity) mContext;
            // With 4 pictures already picked, the picker is asked for at most 5 more; at 9, only a
            // toast appears.
            if (imageList.size() < 9) {
                activity.selectPictures(9 - imageList.size(), false, null);
            } else {
                ToastUtils.show("图片最多上传9张");
            }

        } else if (v.getId() == mLlAddAttachment.getId()) {

        } else if (v.getId() == mTvSure.getId()) {

            // With pictures picked, requestData runs from the upload callback with the upload
            // results; with none, it runs at once with null.
            if (imageList.size() > 0) {
                uploadImages();
            } else {
                requestData(null);
            }
        }
    }


    private void uploadImages() {

        // Uploads every local path in imageList as one batch with fileType DOCUMENT, and passes
        // the returned models on to requestData.
        HttpClient
                .request("task", new TypeToken<Response<List<ImageResultModel>>>() {
                }.getType(), (request, response) -> {
                    requestData(response.getData());
                })
                .url("https://api.example/api-sso/api/upload/batch")
                .showProgress(mContext)
                .param("fileType", "DOCUMENT")
                .uploadFile(imageList);
    }

    public void requestData(List<ImageResultModel> list) {
        // A null or empty result clears imgUrls; otherwise each result's absolute path is
        // collected in upload order.
        if (CollectionUtils.isEmpty(list)) {
            replyDTO.setImgUrls(null);
        } else {
            List<String> imageList = new ArrayList<>();
            for (ImageResultModel model : list) {
                imageList.add(model.getAbsolutePath());
            }
            replyDTO.setImgUrls(imageList);
        }

        // File URLs are always sent as null.
        replyDTO.setFileUrls(null);

        String content = mEtContent.getText().toString();

        // For type 1, empty text ends here with no post and no message; other types may post an
        // empty remark.
        if (TextUtils.isEmpty(content) && type == 1) {
            return;
        }

        replyDTO.setMissionRemark(content);

        Request request = HttpClient
                .request("reply", new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        dismiss();
                        listener.onCommentSuccess();

                    }
                })
                .showProgress(mContext);

        // The endpoint depends only on type, and the same DTO body is posted to either one.
        if (type == 1) {
            request.url("https://api.example/api-task/v1/feign/oa/mission/insertReply");
        } else {
            request.url("https://api.example/api-task/v1/feign/oa/mission/updateIsAccomplishStatus");
        }

        request.post(replyDTO);
    }

    /**
     * Delivered on the main thread, and ignores every event type except SELECT_PICTURE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PICTURE) {
            return;
        }
        // Assumes SELECT_PICTURE events carry a List<LocalMedia>; a null or empty list changes
        // nothing.
        List<LocalMedia> list = (List<LocalMedia>) mode.getMode();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (LocalMedia m : list) {
            imageList.add(BaseUtils.getImgPath(m));
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the entry at the tapped position from whichever adapter sent the delete-icon click.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == imageAdapter) {
            imageAdapter.remove(position);

        } else {
            attachmentAdapter.remove(position);

        }
    }

    /**
     * Shows each picked local picture with a delete icon that reports through onItemChildClick.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.oa_approval_item_add_image49);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadLocalImage(draweeView, item);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Shows each attachment as an image loaded from its URL, with a delete icon.
     */
    private class AttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public AttachmentAdapter() {
            super(R.layout.oa_approval_item_attachment_gray);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Checked first so that repeated dismiss calls do not try to unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called after a successful post, once the dialog has been dismissed.
     */
    public interface OnCommentListener {
        void onCommentSuccess();
    }

}
