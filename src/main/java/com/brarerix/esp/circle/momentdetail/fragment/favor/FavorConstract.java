/*
 * Empty view and presenter contracts that pair the like-list fragment with its presenter.
 */
package com.brarerix.esp.circle.momentdetail.fragment.favor;

public class FavorConstract {
	interface View extends com.brarerix.mvp.BaseView {
	
	}
	
	interface Presenter extends com.brarerix.mvp.BasePresenter<View> {
	
	}
}
