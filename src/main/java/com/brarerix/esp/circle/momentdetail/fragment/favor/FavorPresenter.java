/*
 * Adds no behaviour to the base presenter for the like list.
 */
package com.brarerix.esp.circle.momentdetail.fragment.favor;

import com.brarerix.mvp.BasePresenterImpl;

public class FavorPresenter extends BasePresenterImpl<FavorConstract.View> implements FavorConstract.Presenter {
}
