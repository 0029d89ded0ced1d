/*
 * An empty presenter and view pair that binds the MVP base types for the selected-items screen.
 */
package com.brarerix.common.organization_chart.single_team_selected;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectedContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
