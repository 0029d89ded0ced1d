/*
 * Presenter for the selected-items screen, adding nothing to its base class.
 */
package com.brarerix.common.organization_chart.single_team_selected;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectedPresenter extends BasePresenterImpl<SelectedContract.View> implements SelectedContract.Presenter {

}
