/*
 * Bottom dialog where the user writes a reply to an item and attaches up to nine files, then posts
 * it to the reply endpoint. The attachment list normally ends with an empty entry that serves as
 * the add slot, and it drops that slot once nine files are present. Adding uploads the picked
 * files through the host activity and inserts them before that slot. Removing a file restores the
 * slot when needed. Submitting leaves out the slot, sends the text and files, closes the dialog
 * and calls the listener set through setReplyListener.
 */
package com.belmetec.esp.green_through_train.government.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.hutool.json.JSONUtil;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.request.MatterReplyDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.adapter.BaseAddAttachmentAdapter;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.plan.model.request.ReportReplyAddDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReplyCommentDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;

    private EditText mEtRemark;
    private RecyclerView mRvAttachment;
    private NoDoubleClickTextView mTvCommit;
    private ImageView mIvClose;
    /**
     * Its data holds the uploaded files followed by an empty FileModel that serves as the add
     * slot.
     */
    private BaseAddAttachmentAdapter mAttachmentAdapter;


    private String id;

    private ReportReplyAddDTO replyDTO;
    /**
     * Must be set before a submit succeeds, because the success callback calls it without a null
     * check.
     */
    private OnReplyListener replyListener;
    
    public ReplyCommentDialog(Context context, String id) {
        super(context, R.layout.esp_dialog_reply_comment);
        mContext = context;
        this.id = id;
        setWidth(1);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Views are looked up first because initRecycler and initListener use them.
        findView();
        initRecycler();
        initListener();
    }

    /**
     * 设置回复监听
     *
     * @param replyDTO      回复的对象
     * @param replyListener 监听
     */
    public void setReplyListener(ReportReplyAddDTO replyDTO, OnReplyListener replyListener) {
        this.replyDTO = replyDTO;
        this.replyListener = replyListener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == com.brarerix.base.R.id.img_add) {
            //添加
            BaseMVPActivity activity = (BaseMVPActivity) context;
            // Index of the add slot at click time, where the uploaded files are inserted ahead of
            // the slot; with 3 files plus the slot it is 3. The host context must be a
            // BaseMVPActivity for the cast above.
            final int size = mAttachmentAdapter.getData().size() - 1;
            activity.selectAttachment(paths -> {

                if (CollectionUtils.isEmpty(paths)) {
                    return;
                }

                // Picked paths are round-tripped through JSON to become FileModel objects before
                // upload.
                String s = GsonUtils.toString(paths);
                List<FileModel> list = GsonUtils.toList(s, FileModel.class);

                // Uploads under the DOCUMENT type with the activity's request tag; the callback
                // receives the uploaded models.
                BaseUtils.uploadFileList(context, activity.getNetTag(), "DOCUMENT", list, fileModels -> {
                    mAttachmentAdapter.addData(size, fileModels);

                    // Entries from position 9 on are dropped until 9 remain. Example: 8 files plus
                    // the add slot makes 9, and one more file makes 10. Removing position 9 then
                    // drops the add slot, so no more can be added at 9 files.
                    while (mAttachmentAdapter.getData().size() > 9) {
                        mAttachmentAdapter.remove(9);
                    }
                });
            });
        } else {
            //减少
            mAttachmentAdapter.remove(position);
            // Re-adds the add slot when the list is empty or its last entry is a real file. For
            // example, removing one of 9 files (no slot) leaves 8 files, and the slot comes back.
            if (CollectionUtils.isEmpty(mAttachmentAdapter.getData()) || !TextUtils.isEmpty(mAttachmentAdapter.getData().get(mAttachmentAdapter.getData().size() - 1).getAbsolutePath())) {
                mAttachmentAdapter.addData(new FileModel());
            }
        }
    }


    @Override
    public void onClick(View view) {

    }

    private void initRecycler() {
        BaseUtils.initRecyclerView(context, mRvAttachment);
        mAttachmentAdapter = new BaseAddAttachmentAdapter();
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(new ArrayList<>());
        // The list starts with only the add slot.
        mAttachmentAdapter.addData(new FileModel());
        mAttachmentAdapter.setOnItemChildClickListener(this);
    }

    private void findView() {
        mEtRemark = findViewById(R.id.et_content);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mTvCommit = findViewById(R.id.tv_sure);
        mIvClose = findViewById(R.id.img_delete);
    }

    private void initListener() {

        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        //提交
        mTvCommit.setOnClickListener(v -> {

            // Whitespace-only replies are rejected with a toast before anything is sent.
            if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
                ToastUtils.show("请填写回复内容");
                return;
            }

            // 回复事务回复对象
            MatterReplyDTO matterReplyDTO = new MatterReplyDTO();

            matterReplyDTO.setId(id);

            matterReplyDTO.setProcessType(1);

            matterReplyDTO.setReplyContent(mEtRemark.getText().toString().trim());

            // Copies every entry except a trailing add slot, so a full list of 9 files is sent
            // whole.
            List<FileModel> list = new ArrayList<>();
            for (int i = 0; i < mAttachmentAdapter.getData().size(); i++) {
                if (i == mAttachmentAdapter.getData().size() - 1 && TextUtils.isEmpty(mAttachmentAdapter.getData().get(i).getAbsolutePath())) {
                    continue;
                }
                list.add(mAttachmentAdapter.getData().get(i));
            }

            // With no files, governmentFile is left unset rather than sent as an empty array.
            if (CollectionUtils.isNotEmpty(list)) {
                matterReplyDTO.setGovernmentFile(JSONUtil.toJsonStr(list));
            }

            // Tagged "comment"; on success the dialog closes before the listener runs.
            HttpClient.request("comment", (request, result) -> {
                dismiss();

                replyListener.onReplySuccess();

            }).url(EspUrl.TRAIN_MESSAGE_REPLY)
                    .showProgress(mContext).post(matterReplyDTO);

        });
       
    }

    /**
     * 回复监听
     */
    public interface OnReplyListener {
        /**
         * 回复成功
         */
        void onReplySuccess();
    }

}
