/*
 * Declares the empty presenter and view contracts that pair the business-card fragment with its
 * presenter.
 */
package com.brarerix.common.user_info.businesscard;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BusinessCardContract {
	interface Presenter extends BasePresenter<View> {
	}
	
	interface View extends BaseView {
	
	}
}
