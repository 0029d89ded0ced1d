/*
 * Presenter for the range picker; it holds no logic beyond the base presenter.
 */
package com.brarerix.esp.circle.circlerange;

import com.brarerix.mvp.BasePresenterImpl;

public class CircleRangePresenter extends BasePresenterImpl<CircleRangeConstract.View> implements CircleRangeConstract.Presenter {

}
