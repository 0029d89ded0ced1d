/*
 * Empty View and Presenter interfaces tying the map-display screen to the MVP base types.
 */
package com.brarerix.esp.circle.mapshower;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MapShowerConstract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
