/*
 * Shows a bottom-anchored dialog where the user writes a comment on an approval, may add up to
 * nine local pictures, and submits it. Picked pictures arrive as EventBus events and are kept as
 * local paths in imageList, which the grid adapter shows. On submit, pictures are uploaded first,
 * and the upload callback passes the server results to requestData. requestData fills the
 * CommentDTO stored by commentApprove and posts it. EventBus registration lasts from construction
 * until dismiss.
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
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.approval.CommentDTO;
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
 * @Description 审批催办
 */
public class ApprovalUrgeDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView mImgDelete;
    private TextView mTvTitle;
    private EditText mEtContent;
    private LinearLayout mLlAddImage;
    private LinearLayout mLlAddAttachment;
    private RecyclerView mRvImage;
    private RecyclerView mRvAttachment;
    private NoDoubleClickTextView mTvSure;

    private ImageAdapter imageAdapter;
    private AttachmentAdapter attachmentAdapter;

    /**
     * Local file paths of picked pictures, in selection order; its size sets the nine-picture
     * limit and decides whether submit uploads first.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> attachmentList = new ArrayList<>();

    private Context mContext;
    /**
     * Set by commentApprove; while it is null, requestData does nothing.
     */
    private CommentDTO commentDTO;
    private OnCommentListener commentListener;

    public ApprovalUrgeDialog(Context context) {
        super(context, R.layout.oa_approval_dialog_comment);
        mContext = context;
        // Full width, with bottom gravity and the bottom animation style, so the dialog slides up
        // from the screen's lower edge.
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity( Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
        // Registration happens only here, so once dismissed this instance stops receiving picker
        // events.
        EventBus.getDefault().register(this);
        findView();
        initRecycler();
    }

    /**
     * 添加评论
     */
    public void commentApprove(CommentDTO commentDTO, OnCommentListener commentListener) {
        this.commentDTO = commentDTO;
        this.commentListener = commentListener;

        mTvTitle.setText("添加评论");
        mTvSure.setText("提交");
        mEtContent.setHint("说点什么吧");
    }

    private void findView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvTitle = findViewById(R.id.tv_title);
        TextView mTvContent = findViewById(R.id.tv_length);
        mEtContent = findViewById(R.id.et_content);
        mLlAddImage = findViewById(R.id.ll_add_image);
        mLlAddAttachment = findViewById(R.id.ll_add_attachment);
        mRvImage = findViewById(R.id.rv_image);

        View mView = findViewById(R.id.view);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mTvSure = findViewById(R.id.tv_sure);

        // The divider and attachment list stay hidden, leaving only the picture grid visible.
        mView.setVisibility(View.GONE);
        mRvAttachment.setVisibility(View.GONE);

        mImgDelete.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mLlAddAttachment.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        // Binds the editor to the tv_length label with the value 1000 through the shared OAUtils
        // helper.
        OAUtils.changeTextWithInput(mEtContent, mTvContent, 1000);
    }

    private void initRecycler() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        // Six thumbnails per row, so a full set of nine pictures takes two rows.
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
            // Example: with 3 pictures already chosen, the picker is asked for 9 - 3 = 6 more; at
            // exactly 9 a toast is shown instead. The cast requires the dialog's context to be a
            // BaseMVPActivity.
            if (imageList.size() == 9) {
                ToastUtils.show("限制上传9张图片");
                return;
            } else {
                ((BaseMVPActivity) mContext).selectPictures(9 - imageList.size(), false, null);
            }
        } else if (v.getId() == mLlAddAttachment.getId()) {

        } else if (v.getId() == mTvSure.getId()) {
            // With pictures, submission waits for the upload and continues in its callback;
            // without them it goes straight to requestData with null image info.
            if (imageList.size() > 0) {
                uploadImages();
            } else {
                requestData(null);
            }
        }
    }

    private void uploadImages() {
        // Uploads every path in imageList as one batch with fileType DOCUMENT, shows progress, and
        // hands the returned ImageResultModel list to requestData.
        HttpClient.request("approve", new TypeToken<Response<List<ImageResultModel>>>() {
                }.getType(),
                (request, response) -> requestData(response.getData())
        ).url("https://api.oa.example/api-sso/api/upload/batch")
                .showProgress(mContext)
                .param("fileType", "DOCUMENT")
                .uploadFile(imageList);
    }

    public void requestData(List<ImageResultModel> data) {
        if (commentDTO != null) {
            // Blocks a submit only when both the text and the uploaded images are empty; blank
            // text with two uploaded pictures still goes through.
            if (TextUtils.isEmpty(mEtContent.getText().toString())&& CollectionUtils.isEmpty(data)) {
                ToastUtils.show("请添加评论内容");
                return;
            }

            commentDTO.setCommentContent(mEtContent.getText().toString());
            // Null when no pictures were chosen; attachments are always sent as null.
            commentDTO.setImagesInfo(data);
            commentDTO.setAccessorysInfo(null);

            HttpClient.request("comment",
                    (request, response) -> {
                        // The dialog closes before the listener is told, so the caller's reaction
                        // runs after EventBus has been unregistered.
                        dismiss();
                        commentListener.onComment();
                    }
            ).url("https://api.oa.example/api-approve/v1/oa/approve/urge/insertCommon")
                    .showProgress(mContext)
                    .post(commentDTO);
        }
    }

    /**
     * Receives every EventBusMode on the main thread and keeps only SELECT_PICTURE events, whose
     * payload is cast to a LocalMedia list; a null or empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PICTURE) {
            return;
        }

        List<LocalMedia> selectList = (List<LocalMedia>) mode.getMode();
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }

        for (LocalMedia localMedia : selectList) {
            // Each picked item is turned into a path by BaseUtils.getImgPath and appended after
            // the existing ones.
            imageList.add(BaseUtils.getImgPath(localMedia));
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the picture grid registers this listener, so a tap on an item's delete icon removes
        // that position from the grid.
        if (adapter == imageAdapter) {
            imageAdapter.remove(position);
        } else {
            attachmentAdapter.remove(position);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The check lets dismiss run more than once, such as from the success callback and then a
        // close, without a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Draws each local path as a thumbnail from disk and sends taps on its delete icon to
     * onItemChildClick.
     */
    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ImageAdapter() {
            super(R.layout.oa_approval_item_add_image49);
        }

        @Override
        protected void convert(BaseViewHolder helper, String localMedia) {
            SimpleDraweeView mSdView = helper.getView(R.id.draweeView);
            FrescoUtil.loadLocalImage(mSdView, localMedia);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    /**
     * Loads each entry with FrescoUtil.loadImage rather than the local loader, and wires the same
     * delete icon.
     */
    private static class AttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        AttachmentAdapter() {
            super(R.layout.oa_approval_item_attachment_gray);
        }

        @Override
        protected void convert(BaseViewHolder helper, String localMedia) {
            SimpleDraweeView mSdView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(mSdView, localMedia);
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    public interface OnCommentListener {
        void onComment();
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
