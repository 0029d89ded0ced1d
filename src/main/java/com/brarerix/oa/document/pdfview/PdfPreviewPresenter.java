/*
 * Deletes a catalog entry on the server and, when the response succeeds, tells the preview screen
 * which list position was removed.
 */
package com.brarerix.oa.document.pdfview;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.pdf.DelFolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PdfPreviewPresenter extends BasePresenterImpl<PdfPreviewContract.View>
        implements PdfPreviewContract.Presenter {
    public static final String DEL_FILE =
            "https://oa-server.example/api-document-download/api/v1/document/delete";

    @Override
    public void delFile(int position, CatalogList bean) {
        DelFolder delFolder = new DelFolder();
        // The department id is stored as text and parsed to long. A non-numeric value throws
        // NumberFormatException before any request is sent.
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFileName(bean.getName());
        delFolder.setFileId(bean.getId());
        delFolder.setFolderId(bean.getPid());
        delFolder.setHierarchy(bean.getHierarchy());
        // The request is tagged with the view's network tag, shows a progress indicator on the
        // view's context and posts the DelFolder body to DEL_FILE. The response body is typed as
        // Object and ignored. Only the success callback reaches the view, and it passes position
        // through unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.delSuccess(position);
            }
        }).showProgress(mView.getContext()).url(DEL_FILE).post(delFolder);
    }
}
