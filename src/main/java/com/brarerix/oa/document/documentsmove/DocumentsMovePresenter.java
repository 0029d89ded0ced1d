/*
 * Loads the folders that a document item can be moved into, and sends folder-move and file-move
 * requests, reporting each result to the bound view. Each method fills a request object from the
 * department id in SharedUtils and from the caller's items. It then posts that object through
 * HttpClient, tagged with the view's net tag and showing a progress indicator. The response
 * callback calls back into the view. The move targets passed to both confirm methods have the same
 * QueryRemovableCatalogResult type that queryRemovableCatalog delivers to the view.
 */
package com.brarerix.oa.document.documentsmove;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.documents.FileRemovable;
import com.brarerix.oa.model.request.documents.FolderRemovable;
import com.brarerix.oa.model.request.documents.QueryRemovableCatalog;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DocumentsMovePresenter extends BasePresenterImpl<DocumentsMoveContract.View> implements DocumentsMoveContract.Presenter {
    @Override
    public void queryRemovableCatalog() {
        QueryRemovableCatalog param = new QueryRemovableCatalog();
        param.setCompanyId(SharedUtils.getCompanyId());
        param.setDeptId(SharedUtils.getDepartmentId());
        // Fixed root parent id; the search screen uses the same value as its default catalog id.
        param.setPid("1001");

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QueryRemovableCatalogResult>>>() {
                }.getType(),
                (request, response) -> {
                    // A null or empty list calls nothing, so the view is only notified when at
                    // least one target exists.
                    if (CollectionUtils.isNotEmpty(response.getData())) {
                        mView.querySuccess(response.getData());
                    }
                })
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/details")
                .showProgress(mView.getContext())
                .post(param);
        
    }

    @Override
    public void confirmMoveFolder(CatalogList data, QueryRemovableCatalogResult item) {

        // The folder keeps its own id and current pid, while newPid and pfolderName come from the
        // chosen target, so the request carries both the old and the new parent.
        FolderRemovable mFolderRemovable = new FolderRemovable();
        mFolderRemovable.setDeptId(SharedUtils.getDepartmentId());
        mFolderRemovable.setFolderName(data.getName());
        mFolderRemovable.setPid(data.getPid());
        mFolderRemovable.setId(data.getId());
        mFolderRemovable.setPfolderName(item.getName());
        mFolderRemovable.setNewPid(item.getId());

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(),
                (request, response) -> {
                    // The response body is ignored; the view gets back the target item it chose.
                    mView.moveSuccess(item);
                })
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/updateFolder")
                .showProgress(mView.getContext())
                .post(mFolderRemovable);
    }

    @Override
    public void confirmMoveFile(String parentName, CatalogList data, QueryRemovableCatalogResult item) {
        // Unlike the folder move, the current folder name comes from the caller's parentName. The
        // target id fills both documentId and pid, and no company id is set.
        FileRemovable mFileRemovable = new FileRemovable();
        mFileRemovable.setDeptId(SharedUtils.getDepartmentId());
        mFileRemovable.setId(data.getId());
        mFileRemovable.setFileName(data.getName());
        mFileRemovable.setFolderName(parentName);
        mFileRemovable.setDocumentId(item.getId());
        mFileRemovable.setMoveFolderName(item.getName());
        mFileRemovable.setPid(item.getId());

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    mView.moveSuccess(item);
                })
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/updateFile")
                .showProgress(mView.getContext())
                .post(mFileRemovable);
    }
}
