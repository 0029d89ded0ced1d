/*
 * Sends the workbench module requests for the edit-application screen and passes the results back
 * to the view. One GET loads the module set, one POST saves an edit, and one GET searches modules
 * under a parent menu. Each request is tagged with the view's net tag, and each reply arrives in a
 * lambda callback that calls the matching view method.
 */
package com.brarerix.esp.ui.work.edit_application;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.request.EditApplicationRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EditApplicationPresenter extends BasePresenterImpl<EditApplicationContract.View> implements EditApplicationContract.Presenter {
    @Override
    public void getModuleList() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ModuleLoginResult>>() {
                }.getType(),
                (Request requestType, Response<ModuleLoginResult> response) -> {
                    // A reply with no data is ignored, so the view is not called at all.
                    if (response.getData() != null) {
                        mView.getModuleListSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-sso/v1/module/app/queryWorkbenchModule")
                .get();
    }

    @Override
    public void editModuleCommit(EditApplicationRequest commitEditApplicationRequest) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ModuleLoginResult>>() {
                }.getType(),
                (Request requestType, Response<ModuleLoginResult> response) -> {
                    // The view is called for every reply that reaches this callback, without
                    // reading its data.
                    mView.editModuleSuccess();
                })
                .url("https://api.example/api-sso/v1/module/app/editWorkbenchModule")
                .post(commitEditApplicationRequest);
    }

    // The text of the latest search; a reply to an earlier one is dropped.
    private String lastMenuName;

    @Override
    public void searchModule(String parentId, String menuName) {
        // This is recorded before sending, so a callback for an earlier search sees a different
        // value here.
        lastMenuName = menuName;
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<ModuleLoginModel.ModuleBean>>>() {
                }.getType(),
                (Request requestType, Response<List<ModuleLoginModel.ModuleBean>> response) -> {
                    // Example: searching "a" and then "ab" sets lastMenuName to "ab". When the
                    // reply for "a" arrives, "a" does not equal "ab", so that reply is dropped and
                    // only the "ab" results reach the view.
                    if (response.getData() != null && menuName.equals(lastMenuName)) {
                        mView.searchModuleSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-sso/v1/module/app/queryWorkbenchModuleApplication")
                .param("menuId",parentId)
                .param("moduleName",menuName)
                .get();
    }
}
