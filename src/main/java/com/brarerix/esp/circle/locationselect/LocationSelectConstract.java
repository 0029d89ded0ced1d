/*
 * Empty View and Presenter interfaces tying the location-select screen to the MVP base types.
 */
package com.brarerix.esp.circle.locationselect;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LocationSelectConstract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
