/*
 * Presenter for that contract; it adds nothing to the base presenter implementation.
 */
package com.brarerix.esp.ui.setting.personal_file;

import com.brarerix.mvp.BasePresenterImpl;

public class PersonalFilePresenter extends BasePresenterImpl<PersonalFileContract.View> implements PersonalFileContract.Presenter {
}
