/*
 * Callback with one method that receives the list of AttachmentFileModel after uploading.
 */
package com.brarerix.base.utils.PushMessage.listener;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

/**
 * 上传附件的回调，返回上传后的附件列表（含原本就在网上的附件）
 */
public interface UpLoadFileListener {
    void onSuccess(List<AttachmentFileModel> fileList);
}
