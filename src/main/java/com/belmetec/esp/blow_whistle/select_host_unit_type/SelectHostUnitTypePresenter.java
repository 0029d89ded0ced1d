/*
 * Presenter with no behaviour of its own; the selection screen loads and returns its data locally.
 */
package com.belmetec.esp.blow_whistle.select_host_unit_type;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectHostUnitTypePresenter extends BasePresenterImpl<SelectHostUnitTypeContract.View> implements SelectHostUnitTypeContract.Presenter {}
