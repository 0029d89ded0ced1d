/*
 * Presenter for the map-display screen, adding nothing to BasePresenterImpl.
 */
package com.brarerix.esp.circle.mapshower;

import com.brarerix.mvp.BasePresenterImpl;

public class MapShowerPresenter extends BasePresenterImpl<MapShowerConstract.View> implements MapShowerConstract.Presenter {
}
