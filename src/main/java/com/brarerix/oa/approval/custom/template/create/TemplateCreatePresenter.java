/*
 * Presenter with no behaviour beyond its base class, since the create screen sends nothing.
 */
package com.brarerix.oa.approval.custom.template.create;

import com.brarerix.mvp.BasePresenterImpl;

public class TemplateCreatePresenter extends BasePresenterImpl<TemplateCreateContract.View> implements TemplateCreateContract.Presenter {

}
