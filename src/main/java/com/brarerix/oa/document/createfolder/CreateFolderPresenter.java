/*
 * Builds and sends the create-folder and permission-edit requests, and reports each success to the
 * attached view. Both submit paths convert the UI's permission rows with regroupSubmitData before
 * posting, which drops placeholder rows and normalises the three flags. getUserInfo supplies the
 * current user's row with every permission enabled, and addTeamWorker opens the shared member
 * picker. Every request uses the view's network tag and context, so a view must be attached before
 * any method is called.
 */
package com.brarerix.oa.document.createfolder;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.documents.CompileSubmit;
import com.brarerix.oa.model.request.documents.CreateFolder;
import com.brarerix.oa.model.request.documents.CreateFolderPermission;
import com.brarerix.oa.model.request.documents.RequestCreateFolderPermission;
import com.brarerix.oa.model.result.documents.CompilePermission;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建文件夹
 */

public class CreateFolderPresenter extends BasePresenterImpl<CreateFolderContract.View> implements CreateFolderContract.Presenter {
    @Override
    public void addTeamWorker(ArrayList<String> list) {
        // Passes the company id and the caller's list along with a fixed title and fixed numeric
        // arguments. The method only launches the picker and returns nothing.
        OAUtils.selectApproveAndRecipient(mView.getContext(), "添加协助者", SharedUtils.getCompanyId(), 9, list, 11);
    }

    @Override
    public CreateFolderPermission getUserInfo() {
        CreateFolderPermission permission = new CreateFolderPermission();
        // All three flags are 1, so regroupSubmitData takes the edit branch for this row and sends
        // preview, download and edit all as 1.
        permission.setIsPreview(1);
        permission.setIsDownload(1);
        permission.setIsEdit(1);
        permission.setUserId(SharedUtils.getUserId());
        permission.setUserLogoPath(SharedUtils.getUserInfo().getUserLogo());
        permission.setName(SharedUtils.getUserName());
        return permission;
    }

    @Override
    public void submit(String hierarchy,String pid, String folderName, List<CreateFolderPermission> list) {
        CreateFolder createFolder = new CreateFolder();
        createFolder.setCompanyId(SharedUtils.getCompanyId());
        createFolder.setFolderName(folderName);
        // A parent id equal to the literal "1001" gives the new folder isRoot 0. Any other pid,
        // including null, gives isRoot 1.
        if(TextUtils.equals(pid, "1001")) {
            createFolder.setIsRoot(0);
        }else{
            createFolder.setIsRoot(1);
        }
        createFolder.setHierarchy(hierarchy);
        createFolder.setPid(pid);
        createFolder.setPermissionList(regroupSubmitData(list));
        // The success callback ignores the response body, and showProgress ties a progress
        // indicator to the view's context for the duration of the request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), ((request, response) -> mView.submitSuccess()))
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/add")
                .showProgress(mView.getContext())
                .post(createFolder);
    }

    @Override
    public void getPermission(String id) {
        // The id is passed to get(), and the data list from the response is handed to the view
        // unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<CompilePermission>>>(){}.getType(),
                (request, response) -> mView.getPermissionSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/getOperatingData")
                .get(id);
    }


    @Override
    public void compileSubmit(String id, String hierarchy, String folderName, String tabName, List<CreateFolderPermission> list) {
        CompileSubmit compileSubmit = new CompileSubmit();
        compileSubmit.setDeptId(SharedUtils.getDepartmentId());
        compileSubmit.setId(id);
        compileSubmit.setHierarchy(hierarchy);
        compileSubmit.setName(folderName);
        // The parent id is always set to "1001" here, and the department id is taken from the
        // current user rather than from the folder.
        compileSubmit.setPid("1001");
        compileSubmit.setNewName(tabName);
        compileSubmit.setPermissionList(regroupSubmitData(list));
        // On success the view receives the same CompileSubmit object that was posted, not a copy
        // returned by the server.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                (request, response) -> mView.compileSubmitSuccess(compileSubmit))
                .url("https://api.example/api-document-preview/api/v1/document/preview/folderOperation/updateFolderPermissions")
                .showProgress(mView.getContext())
                .post(compileSubmit);
    }

    /**
     * Skips rows that have neither a dept id nor a user id, and also rows whose three flags are
     * all 0, so the result can be shorter than the input. Department rows send deptId and
     * deptName, while user rows send only userId.
     */
    private List<RequestCreateFolderPermission> regroupSubmitData(List<CreateFolderPermission> list){
        List<RequestCreateFolderPermission> permissions = new ArrayList<>();
        for(CreateFolderPermission createFolderPermission : list){
            if (TextUtils.isEmpty(createFolderPermission.getDeptId()) &&
                    TextUtils.isEmpty(createFolderPermission.getUserId())) {
            }else{
                RequestCreateFolderPermission permission = new RequestCreateFolderPermission();
                if(createFolderPermission.isDept()){
                    permission.setDeptId(createFolderPermission.getDeptId());
                    permission.setDeptName(createFolderPermission.getName());
                }else{
                    permission.setUserId(createFolderPermission.getUserId());
                }
                // Edit takes priority over the other flags. With edit set, preview and download
                // are sent as 1 only if both are set, otherwise both are sent as 0. For example,
                // edit 1, preview 1 and download 0 sends edit 1, preview 0 and download 0.
                if(createFolderPermission.getIsEdit() != 0){
                    if(createFolderPermission.getIsPreview() != 0 && createFolderPermission.getIsDownload() != 0) {
                        permission.setIsPreview(1);
                        permission.setIsDownload(1);
                    }else{
                        permission.setIsPreview(0);
                        permission.setIsDownload(0);
                    }
                    permission.setIsEdit(1);
                    permissions.add(permission);
                }else if(createFolderPermission.getIsDownload() != 0){
                    permission.setIsDownload(1);
                    permission.setIsPreview(0);
                    permission.setIsEdit(0);
                    permissions.add(permission);
                }else if(createFolderPermission.getIsPreview() != 0){
                    permission.setIsPreview(1);
                    permission.setIsDownload(0);
                    permission.setIsEdit(0);
                    permissions.add(permission);
                }
            }
        }
        return permissions;
    }
}
