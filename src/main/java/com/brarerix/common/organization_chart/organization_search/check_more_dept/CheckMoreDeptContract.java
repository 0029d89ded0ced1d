/*
 * Empty View and Presenter interfaces that tie the activity and presenter to the MVP base types.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CheckMoreDeptContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
