/*
 * Presenter for the category list that adds nothing to the base presenter implementation.
 */
package com.brarerix.common.marketnew.markethome.fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class CategaryPresenter extends BasePresenterImpl<CategaryContract.View>
        implements CategaryContract.Presenter{
}
