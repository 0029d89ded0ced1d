/*
 * Declares the MVP contract for creating a folder and editing its permissions. The view calls
 * Presenter methods, and the presenter answers through View callbacks once the matching request
 * succeeds. submit leads to submitSuccess, getPermission to getPermissionSuccess, and
 * compileSubmit to compileSubmitSuccess with the request object that was sent.
 */
package com.brarerix.oa.document.createfolder;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.documents.CompileSubmit;
import com.brarerix.oa.model.request.documents.CreateFolderPermission;
import com.brarerix.oa.model.result.documents.CompilePermission;

import java.util.ArrayList;
import java.util.List;

public class CreateFolderContract {
    interface View extends BaseView {
        void submitSuccess();

        void compileSubmitSuccess(CompileSubmit compileSubmit);

        void getPermissionSuccess(List<CompilePermission> permission);
    }

    interface Presenter extends BasePresenter<View> {
        void addTeamWorker(ArrayList<String> list);

        CreateFolderPermission getUserInfo();

        /**
         * 提交更改
         */
        void submit(String hierarchy,String pid, String folderName, List<CreateFolderPermission> list);

        /**
         * 编辑获取权限
         * @param id
         */
        void getPermission(String id);

        /**
         * 编辑提交
         */
        void compileSubmit(String id, String hierarchy, String folderName, String tabName, List<CreateFolderPermission> list);
    }
}
