/*
 * Declares the edit screen's presenter requests (load the module groups, commit the edited order,
 * search within a menu) and the view callbacks that receive each result.
 */
package com.brarerix.esp.ui.work.edit_application;

import com.brarerix.esp.model.ModuleLoginModel;
import com.brarerix.esp.model.ModuleLoginResult;
import com.brarerix.esp.model.request.EditApplicationRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class EditApplicationContract {
    interface View extends BaseView {

        void getModuleListSuccess(ModuleLoginResult moduleLoginResult);

        void editModuleSuccess();

        void searchModuleSuccess(List<ModuleLoginModel.ModuleBean> moduleBeanList);
    }

    interface Presenter extends BasePresenter<View> {

        void getModuleList();

        void editModuleCommit(EditApplicationRequest body);

        void searchModule(String menuId, String trim);
    }
}
