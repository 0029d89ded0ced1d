/*
 * Empty view and presenter interfaces that tie the create-template screen into the MVP base
 * classes.
 */
package com.brarerix.oa.report.template.create_new_template;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateNewTemplateContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
