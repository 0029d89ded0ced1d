/*
 * Presenter for the location-select screen, adding nothing beyond BasePresenterImpl.
 */
package com.brarerix.esp.circle.locationselect;

import com.brarerix.mvp.BasePresenterImpl;

public class LocationSelectPresenter extends BasePresenterImpl<LocationSelectConstract.View> implements LocationSelectConstract.Presenter {
}
