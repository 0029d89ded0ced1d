/*
 * Drives a document-list screen. Each action builds a request body from the stored department or
 * company id and fields of a CatalogList item, then sends it through HttpClient tagged with the
 * view's net tag. A matching view callback reports success. Deletes and renames first go through a
 * confirmation or input dialog, and the dialog's callback sends the request. Uploading is a
 * two-step chain: a GET fetches a task id, and only a non-empty id leads to the multipart upload
 * that uses it. Failures are left to HttpClient, except when fetching the task id, which shows a
 * toast.
 */
package com.brarerix.oa.document.documentsmanagement;

import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.documents.Catalog;
import com.brarerix.oa.model.request.documents.CreateFolder;
import com.brarerix.oa.model.request.documents.DelFolder;
import com.brarerix.oa.model.request.documents.ReName;
import com.brarerix.oa.model.result.PagingBase;
import com.brarerix.oa.model.result.documents.AllCapacity;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentsManagementPresenter extends BasePresenterImpl<DocumentsManagementContract.View> implements DocumentsManagementContract.Presenter {

    @Override
    public void getCatalogList(SmartRefreshLayout smartRefreshLayout, int page, String id) {
        Catalog catalog = new Catalog();
        // Long.parseLong throws NumberFormatException when the stored department id is null or not
        // numeric, so no request is sent.
        catalog.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        catalog.setPage(page);
        // The page size is fixed at 10 and the page number is passed on as given; the refresh
        // layout is handed to post together with the body.
        catalog.setPageSize(10);
        catalog.setPid(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PagingBase<CatalogList>>>() {
        }.getType(), (request, response) -> {
            mView.getCatalogListSuccess(response.getData());
        })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/api-document-preview/api/v1/document/preview/folderOperation/documentAll")
                .post(catalog, smartRefreshLayout);
    }

    @Override
    public void del(int position, CatalogList catalog) {
        // Type 0 is handled as a folder and any other type as a file. Both folder branches end in
        // delFolder and differ only in dialog text, while files go to delFile.
        if (catalog.getType() == 0) {
            //判断文件夹是否有内容。
            if (catalog.getFileSynopsis() == null || catalog.getFileSynopsis() == 0) {
                //空文件夹直接删除
                DialogUtils.showWarningDialog(mView.getContext(),
                        mView.getContext().getString(R.string.oa_del_folder_content_size_0),
                        mView.getContext().getString(R.string.sure),
                        mView.getContext().getString(R.string.cancel), () -> {
                            delFolder(position, catalog);
                        });
            } else {
                //文件夹有内容给出提示
                DialogUtils.showWarningDialog(mView.getContext(),
                        mView.getContext().getString(R.string.oa_del_folder_title),
                        mView.getContext().getString(R.string.oa_del_folder_content),
                        mView.getContext().getString(R.string.sure),
                        mView.getContext().getString(R.string.cancel), () -> {
                            delFolder(position, catalog);
                        });
            }
        } else {
            DialogUtils.showWarningDialog(mView.getContext(),
                    mView.getContext().getString(R.string.oa_del_file_title),
                    mView.getContext().getString(R.string.sure),
                    mView.getContext().getString(R.string.cancel), () -> {
                        delFile(position, catalog);
                    });
        }
    }

    @Override
    public void checkMore(String pid, String folderName, int position, CatalogList catalog, View v) {
        // Menu entries are resource strings; the click handler below switches on the text that was
        // chosen.
        List<String> list = new ArrayList<>();
        boolean isFile;
        // For a folder whose pid is "1001", the first entry is offered only when isEdit,
        // isDownload and isPreview all equal 1; otherwise that menu holds just the move entry.
        // Every other item gets the rename entry.
        if (TextUtils.equals(pid, "1001") && catalog.getType() == 0) {
            //根目录下的文件夹，拥有全部权限时才可编辑
            if (catalog.getIsEdit() == 1 && catalog.getIsDownload() == 1 && catalog.getIsPreview() == 1) {
                list.add(mView.getContext().getString(R.string.oa_edit));
            }
            isFile = true;
        } else {
            //其余显示重命名
            list.add(mView.getContext().getString(R.string.oa_re_name));
            isFile = false;
        }
        list.add(mView.getContext().getString(R.string.oa_move));
        // The lambda needs an effectively final copy of isFile, which both branches above assign.
        boolean finalIsFile = isFile;
        new FollowIosPopupWindow(mView.getContext(), v).setData(list)
                .setOnItemClickListener((item, position1) -> {
                    // Matching is on the displayed text, so these literals must equal the text of
                    // oa_edit, oa_re_name and oa_move for a branch to run; an unmatched item does
                    // nothing.
                    switch (item) {
                        case "编辑":
                        case "重命名":
                            // When finalIsFile is true, the item goes to the view's compileFolder
                            // instead of the rename dialog, whichever of the two labels was
                            // chosen.
                            if (finalIsFile) {
                                mView.compileFolder(position, catalog);
                                break;
                            }
                            int limit;
                            // The limit is handed to the input dialog. For files, the suffix
                            // length is subtracted because reName appends the old suffix to the
                            // typed text; for example, a suffix of length 4 leaves 256 characters.
                            if (catalog.getType() == 0) {//文件夹名称不能超过100个字符
                                limit = 100;
                            } else {//文件名称不能超过260个字符
                                //获取文件格式
                                limit = 260 - SelectFile.getSuffixName(catalog.getName(), true).length();
                            }
                            // The pattern is a character class of punctuation, some written as
                            // Unicode escapes, given to the dialog alongside the limit; the typed
                            // text reaches reName through the last callback.
                            DialogUtils.showInputDialog(mView.getContext(),
                                    mView.getContext().getString(R.string.oa_name),
                                    mView.getContext().getString(R.string.sure),
                                    mView.getContext().getString(R.string.cancel), limit,
                                    "[|:\\\\<>/?*\uff1a\u201d\u201c\uff1f]",
                                    s -> reName(folderName, position, s, catalog));
                            break;
                        case "移动至":
                            mView.move(position, item, catalog);
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public void newCreate(View v) {
        // The entries come from the newCreateList array resource; the chosen text and index go
        // straight to the view, which decides what to create.
        List<String> list = BaseUtils.getResArrayString(R.array.newCreateList);
        new FollowIosPopupWindow(mView.getContext(), v).setData(list).setOnItemClickListener((item, position) -> {
            mView.newCreateCallBack(item, position);
        });
    }

    @Override
    public void checkSurplusCapacity() {
        // Posts an empty string as the body and passes the returned capacity data to the view
        // unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AllCapacity>>() {
        }.getType(), (request, response) -> {
            mView.checkSurplusCapacitySuccess(response.getData());
        }).url("https://oa-api.example/api-document-upload/api/v1/document/upload/fileOperation/capacity")
                .post("");
    }

    @Override
    public void upLoadFile(String folderName, String documentId, String documentHierarchy, File file) {
        // First step of the upload: the GET returns a task id string.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> {
            String taskId = response.getData();
            // An empty or null task id ends the chain with no upload and no toast.
            if (!TextUtils.isEmpty(taskId)) {
                upLoadFile(taskId, folderName, documentId, documentHierarchy, file);
            }
        })
                .onFailure(httpFailure -> {
                    ToastUtils.show("获取任务ID失败、请重新上传");
                })
                .url("https://oa-api.example/api-document-upload/api/v1/document/upload/fileOperation/getTaskId")
                .get();
    }

    /**
     * Second step: a single-file multipart upload that pairs the file with the task id from the
     * first step.
     */
    private void upLoadFile(String taskId, String folderName, String documentId, String documentHierarchy, File file) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.upLoadSuccess();
        }).url("https://oa-api.example/api-document-upload/api/v1/document/upload/fileUpload/upLoad")
                .showProgress(mView.getContext())
                .param("taskId", taskId)
                .param("size", file.length())
                .param("fileName", file.getName())
                .param("ossFileName", taskId + SelectFile.getSuffixName(file.getName(), true))
                .param("folderName", folderName)
                .param("documentId", documentId)
                .param("documentHierarchy", documentHierarchy)
                .param("contens", FileUtils.getCheckSums(file))
                .file(file.getAbsolutePath())
                .uploadFileSingle();
    }

    @Override
    public void createFolder(String folderName, String id, String name) {
        // The parameter folderName is stored as the hierarchy and name as the new folder's name;
        // isRoot is always sent as 1, and id becomes the parent id.
        CreateFolder createFolder = new CreateFolder();
        createFolder.setCompanyId(SharedUtils.getCompanyId());
        createFolder.setFolderName(name);
        createFolder.setIsRoot(1);
        createFolder.setHierarchy(folderName);
        createFolder.setPid(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.createSuccess();
        }).url("https://oa-api.example/api-document-preview/api/v1/document/preview/folderOperation/add")
                .showProgress(mView.getContext())
                .post(createFolder);
    }

    /**
     * 重命名，文件夹和文件都可以使用
     */
    private void reName(String folderName, int position, String name, CatalogList catalog) {
        ReName reName = new ReName();
        reName.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        // The item's pid is sent as the document id.
        reName.setDocumentId(catalog.getPid());
        reName.setHierarchy(catalog.getHierarchy());
        reName.setId(catalog.getId());
        String rawName = catalog.getName();
        reName.setRawName(rawName);
        int type = catalog.getType();
        // For files, only the extension survives from the old name. Typing "notes" for "old.txt"
        // sends "notes" followed by whatever getSuffixName returns for "old.txt".
        if (type == 0) {
            //文件夹
            reName.setName(name);
        } else {
            //文件
            //获取文件格式
            reName.setName(name + SelectFile.getSuffixName(rawName, true));
        }
        reName.setType(type);
        reName.setFolderName(folderName);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            // The in-memory item takes the full new name, including the suffix for files, only
            // after the server accepts it; then the view refreshes that position.
            catalog.setName(reName.getName());
            mView.reNameSuccess(position, catalog);
        }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-document-preview/api/v1/document/preview/folderOperation/updateName")
                .post(reName);
    }

    /**
     * Deletes a folder by its own id and name; on success the view removes the row at position.
     */
    private void delFolder(int position, CatalogList catalog) {
        DelFolder delFolder = new DelFolder();
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFolderName(catalog.getName());
        delFolder.setFolderId(catalog.getId());
        delFolder.setHierarchy(catalog.getHierarchy());
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.delSuccess(position);
        })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/api-document-download/api/v1/document/deleteAll")
                .post(delFolder);
    }

    /**
     * Deletes a file by putting its pid into folderId and its own id into fileId, and uses a
     * different endpoint from folder deletion.
     */
    private void delFile(int position, CatalogList catalog) {
        DelFolder delFolder = new DelFolder();
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFileName(catalog.getName());
        delFolder.setFolderId(catalog.getPid());
        delFolder.setFileId(catalog.getId());
        delFolder.setHierarchy(catalog.getHierarchy());
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.delSuccess(position);
        })
                .showProgress(mView.getContext())
                .url("https://oa-api.example/api-document-download/api/v1/document/delete")
                .post(delFolder);
    }
}
