/*
 * Turns the contract's requests into HttpClient calls. filePreview posts a FilePreview body to the
 * preview endpoint and passes the response data to filePreviewSuccess, while downloadFile wraps an
 * OnProgressListener in a ProgressCallBack and forwards each download event to the matching View
 * method. Both requests carry the view's network tag.
 */
package com.brarerix.oa.document_preview;

import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnProgressListener;
import com.brarerix.base.network.callback.ProgressCallBack;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.documents.FilePreview;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewPresenter extends BasePresenterImpl<DocumentPreviewContract.View> implements
        DocumentPreviewContract.Presenter {

    @Override public void filePreview(int page, String fileId, String bucketName) {
        FilePreview filePreview = new FilePreview();
        filePreview.setFileId(fileId);
        filePreview.setFileType(bucketName);
        filePreview.setPage(page);
        // Page size is fixed at 10; page picks the batch, and bucketName is sent as the file type.
        filePreview.setSize(10);

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BasePreview<PreviewFile>>>() {
        }.getType(), (request, response) -> {

            // Only the data part of the response wrapper reaches the view, which treats a null
            // value or empty list as nothing to preview.
            mView.filePreviewSuccess(response.getData());

        })
                .url("https://docs-api.example/api-document-preview/api/v1/document/preview/fileOperation/preview")
                .showProgress(mView.getContext())
                .post(filePreview);
    }

    /**
     * 下载文件
     *
     * @param fileName 文件名称
     * @param url      文件地址
     */
    public void downloadFile(String fileName, String url) {
        HttpClient.request(mView.getNetTag(), new ProgressCallBack(fileName, new OnProgressListener() {
            @Override
            public void onStart() {
                mView.onDownloadStart();
            }

            @Override
            public void onSuccess() {
                // Success, progress and failure are skipped when mView is null, so none of these
                // callbacks touches a missing view.
                if (mView != null) {
                    mView.onSuccess(fileName);
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize) {
                if (mView != null) {
                    mView.onProgress(totalSize, currentSize);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null) {
                    mView.onFailure(call, t);
                }
            }
        })).downLoadFile(url);

    }
}
