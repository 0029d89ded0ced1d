/*
 * Presenter with no members of its own, inheriting everything from BasePresenterImpl.
 */
package com.brarerix.hrm.common;

import com.brarerix.mvp.BasePresenterImpl;

public class DictPresenter extends BasePresenterImpl<DictContract.View> implements DictContract.Presenter {
}
