/*
 * Pairs the callbacks DocumentPreviewActivity implements with the operations
 * DocumentPreviewPresenter performs; the presenter reports results only through the View methods.
 */
package com.brarerix.oa.document_preview;

import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewContract {

    interface View extends BaseView {

        /**
         * 文件预览信息回调
         */
        void filePreviewSuccess(BasePreview<PreviewFile> response);

        /**
         * 开始下载
         */
        void onDownloadStart();

        /**
         * 下载成功
         */
        void onSuccess(String fileName);

        /**
         * 更新进度
         *
         * @param totalSize   文件总长度
         * @param currentSize 已经下载的长度
         */
        void onProgress(final long totalSize, final long currentSize);

        /**
         * 下载失败
         */
        void onFailure(Call<ResponseBody> call, Throwable t);
    }

    /**
     * filePreview requests server-rendered HTML page by page; downloadFile fetches the file and
     * reports through onDownloadStart, onProgress, onSuccess and onFailure.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 文件在线预览
         */
        void filePreview(int page, String fileId, String bucketName);

        /**
         * 下载文件
         *
         * @param url 文件的URL
         */
        void downloadFile(String fileName, String url);
    }

}
