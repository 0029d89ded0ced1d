/*
 * Presenter for the create-template screen, adding no behavior beyond its MVP base class.
 */
package com.brarerix.oa.report.template.create_new_template;

import com.brarerix.mvp.BasePresenterImpl;

public class CreateNewTemplatePresenter extends BasePresenterImpl<CreateNewTemplateContract.View> implements CreateNewTemplateContract.Presenter {

}
