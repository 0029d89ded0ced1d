/*
 * Empty view and presenter contracts for the create screen, which sends no requests.
 */
package com.brarerix.oa.approval.custom.template.create;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TemplateCreateContract {
    interface View extends BaseView {}

    interface Presenter extends BasePresenter<View> {}
}
