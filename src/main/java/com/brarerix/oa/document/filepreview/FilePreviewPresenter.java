/*
 * Implements the preview screen's server calls with HttpClient, each tied to the view's network
 * tag. Preview and delete show a progress dialog and report to the view. The download-log call
 * runs silently and ignores its response.
 */
package com.brarerix.oa.document.filepreview;

import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.documents.DelFolder;
import com.brarerix.oa.model.request.documents.FilePreview;
import com.brarerix.oa.model.request.documents.SaveDownLoadRecord;
import com.google.gson.reflect.TypeToken;

public class FilePreviewPresenter extends BasePresenterImpl<FilePreviewContract.View> implements FilePreviewContract.Presenter {

    @Override
    public void filePreview(int page, String fileId, String fileType) {
        FilePreview params = new FilePreview();
        params.setFileId(fileId);
        params.setFileType(fileType);
        params.setPage(page);
        params.setSize(10);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BasePreview<PreviewFile>>>() {}.getType(), (request, response) -> {
            mView.filePreviewSuccess(response.getData());
        }).url("https://api.oa.example/api-document-preview/api/v1/document/preview/fileOperation/preview").showProgress(mView.getContext()).post(params);
    }

    @Override
    public void delFile(int position, CatalogList catalogList) {
        DelFolder delFolder = new DelFolder();
        // The department id comes from SharedUtils as text; Long.parseLong throws
        // NumberFormatException if it is not numeric.
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFileName(catalogList.getName());
        delFolder.setFileId(catalogList.getId());
        // The record's pid is sent as the folder id and its hierarchy is passed along unchanged.
        delFolder.setFolderId(catalogList.getPid());
        delFolder.setHierarchy(catalogList.getHierarchy());

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            mView.delSuccess(position);
        }).showProgress(mView.getContext()).url("https://api.oa.example/api-document-download/api/v1/document/delete").post(delFolder);
    }

    @Override
    public void saveDownLoadRecord(String fileName) {
        SaveDownLoadRecord params = new SaveDownLoadRecord();
        params.setFileName(fileName);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
        }).url("https://api.oa.example/api-document-download/api/v1/document/saveLog").post(params);
    }
}
