/*
 * Presenter with no behavior of its own beyond BasePresenterImpl.
 */
package com.brarerix.oa.culture;

import com.brarerix.mvp.BasePresenterImpl;

public class CultureNewPresenter extends BasePresenterImpl<CultureNewContract.View>
        implements CultureNewContract.Presenter {
}
