/*
 * A bottom dialog for writing a task reply with up to 9 pictures and 20 attachments, then posting
 * it. Pictures are picked through the host activity, and the result arrives as an EventBus event
 * handled by selectPicture; attachments come back through a callback. Both kinds are uploaded
 * first, and only the returned FileModels are added to imageList or attachmentList. The two
 * adapters display those lists, and requestData serializes them into the ReplyAddDTO before
 * posting. The dialog registers with EventBus when constructed and unregisters in dismiss.
 */
package com.brarerix.common.task.task_detail.base_info;

import android.content.Context;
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
import com.brarerix.base.model.FileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.request.task.ReplyAddDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Must be a BaseMVPActivity: the add-image and add-attachment clicks cast it to reach the
     * pickers.
     */
    private Context mContext;
    private ImageView mImgDelete;
    private TextView mTvTitle;
    private TextView mTvLength;
    private EditText mEtContent;
    private LinearLayout mLlAddImage;
    private LinearLayout mLlAddAttachment;
    private RecyclerView mRvImage;
    private View mView;
    private RecyclerView mRvAttachment;
    private NoDoubleClickTextView mTvSure;
    private ImageAdapter imageAdapter;
    private AttachmentAdapter attachmentAdapter;

    /**
     * Passed to the adapters with setNewData and later changed in place, followed by
     * notifyDataSetChanged; requestData also reads these lists when sending.
     */
    private List<FileModel> imageList = new ArrayList<>();
    private List<FileModel> attachmentList = new ArrayList<>();
    private ReplyAddDTO replyDTO;
    private OnReplyListener replyListener;

    /**
     * Base tag from this dialog's toString; getNetTag appends a rising counter so each upload
     * request gets its own tag.
     */
    private String netTag = toString();
    private int netRequestCount = 0;

    private String getNetTag() {
        // Pre-increment, so the first call returns the base followed by 1, the next by 2.
        return netTag + ++netRequestCount;
    }


    public ReplyDialog(Context context) {
        super(context, R.layout.common_task_dialog_reply);
        mContext = context;
        setWidth(1.0f);
        // Full width plus bottom gravity makes the dialog sit along the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Registered here so the picture-selection event can reach selectPicture; dismiss
        // unregisters it.
        EventBus.getDefault().register(this);

        findView();

        initRecycler();
    }

    /**
     * Must be called before the send button is used: requestData writes into replyDTO and calls
     * replyListener after a successful post.
     */
    public void setReplyListener(ReplyAddDTO replyDTO, OnReplyListener replyListener) {
        this.replyDTO = replyDTO;
        this.replyListener = replyListener;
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

        mImgDelete.setOnClickListener(this);
        mLlAddImage.setOnClickListener(this);
        mLlAddAttachment.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        BaseUtils.fixEditTextScrollBug(mEtContent);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 1000, e.g. 37 characters gives "37/1000".
                mTvLength.setText(editable.length() + "/1000");
            }
        });
    }

    private void initRecycler() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setNewData(imageList);

        attachmentAdapter = new AttachmentAdapter();
        attachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAttachment.setAdapter(attachmentAdapter);
        attachmentAdapter.setNewData(attachmentList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            dismiss();

        } else if (v.getId() == mLlAddImage.getId()) {//添加图片
            BaseMVPActivity mActivity = (BaseMVPActivity) mContext;
            // Asks the picker only for the remaining slots, e.g. with 6 pictures already added it
            // allows 3 more.
            if (imageList.size() < 9) {
                mActivity.selectPictures(9 - imageList.size(), false, null);
            } else {
                ToastUtils.show("图片最多上传9张");
            }

        } else if (v.getId() == mLlAddAttachment.getId()) {//添加附件
            BaseMVPActivity mActivity = (BaseMVPActivity) mContext;
            // The count is checked before picking, and the picked files are cut to the free slots.
            if (attachmentList.size() >= 20) {
                ToastUtils.show("附件限制上传20个");
                return;
            }
            mActivity.selectAttachment(files -> {
                // The picker result is converted to a JSON string and back to turn it into
                // FileModel objects.
                List<FileModel> fileList = GsonUtils.toList(GsonUtils.toString(files), FileModel.class);
                // For example, with 18 attachments already added and 5 picked, free is 2, so only
                // the first 2 are kept and the limit toast shows.
                int free = Math.max(0, 20 - attachmentList.size());
                if (fileList.size() > free) {
                    ToastUtils.show("附件限制上传20个");
                    fileList = fileList.subList(0, free);
                }

                // Only the files returned by the upload are appended, after which the list is
                // redrawn.
                BaseUtils.uploadFileList(context, getNetTag(), "DOCUMENT", fileList, fileModels -> {
                    attachmentList.addAll(fileModels);
                    attachmentAdapter.notifyDataSetChanged();
                });
            });

        } else if (v.getId() == mTvSure.getId()) {//发送
            // Empty or whitespace-only text is rejected, matching the trim done before sending.
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtils.show("请填写回复内容");
            } else {
                requestData();
            }
        }
    }

    public void requestData() {
        //首先判断是否有附件 如果没有则置空
        if (CollectionUtils.isEmpty(imageList)) {
            replyDTO.setReplyPicture(null);
        } else {
            replyDTO.setReplyPicture(GsonUtils.toString(imageList));
        }
        if (CollectionUtils.isEmpty(attachmentList)) {
            replyDTO.setReplyEnclosure(null);
        } else {
            replyDTO.setReplyEnclosure(GsonUtils.toString(attachmentList));
        }
        replyDTO.setContent(mEtContent.getText().toString().trim());


        // On success the dialog closes first, which also unregisters from EventBus, and then the
        // listener is notified.
        HttpClient.request("reply", (request, response) -> {
            dismiss();
            replyListener.onReplySuccess();
        }).url("https://api.example/api-task/v1/crm/task/insert/taskReply")
                .showProgress(mContext)
                .post(replyDTO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPicture(EventBusMode eventBusMode) {
        // Every EventBusMode posted on the bus reaches this method, so any type other than
        // SELECT_PICTURE is ignored.
        if (eventBusMode.getEventBusType() != EventBusType.SELECT_PICTURE) {
            return;
        }
        List<LocalMedia> localMedia = (List<LocalMedia>) eventBusMode.getMode();
        if (CollectionUtils.isEmpty(localMedia)) {
            return;
        }
        List<FileModel> list = new ArrayList<>();
        for (LocalMedia local : localMedia) {
            FileModel fileModel = new FileModel();
            // Each picked media item becomes a FileModel that carries only its local path until
            // the upload returns full models.
            fileModel.setAbsolutePath(BaseUtils.getImgPath(local));
            list.add(fileModel);
        }

        BaseUtils.uploadFileList(context, getNetTag(), "DOCUMENT", list, fileModels -> {
            imageList.addAll(fileModels);
            imageAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The image adapter registers only img_delete, so any child click there removes the
        // picture; the attachment adapter checks the view id first.
        if (adapter == imageAdapter) {
            imageAdapter.remove(position);
        } else if (adapter == attachmentAdapter) {
            if (view.getId() == R.id.img_delete) {
                attachmentAdapter.remove(position);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check avoids unregistering a second time if dismiss runs again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private static class ImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.common_task_item_add_image40);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
            helper.addOnClickListener(R.id.img_delete);
        }
    }

    private static class AttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

        public AttachmentAdapter() {
            super(R.layout.common_item_add_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileModel item) {
            if (item == null) {
                return;
            }
            ImageView imgLogo = helper.getView(R.id.img_logo);
            ImageView imgAdd = helper.getView(R.id.img_add);
            // The add icon is always hidden in this dialog; files are added through
            // ll_add_attachment.
            imgAdd.setVisibility(View.GONE);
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
     * Called after a reply is posted successfully, once the dialog has been dismissed.
     */
    public interface OnReplyListener {
        void onReplySuccess();
    }
}
