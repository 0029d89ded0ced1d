/*
 * The presenter requests the fan and relation counts, and the view receives them in querySuccess.
 */
package com.brarerix.esp.circle.mycircle;

public class MyCircleConstract {
	interface View extends com.brarerix.mvp.BaseView {
        void querySuccess(FanRelationBean data);
	}
	
	interface Presenter extends com.brarerix.mvp.BasePresenter<View> {
	    void queryFansAndRelationNum();
	}
}
