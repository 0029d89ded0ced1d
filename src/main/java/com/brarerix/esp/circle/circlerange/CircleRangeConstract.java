/*
 * MVP contract for the range picker; neither interface adds anything beyond its base interface.
 */
package com.brarerix.esp.circle.circlerange;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CircleRangeConstract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View> {

    }
}
