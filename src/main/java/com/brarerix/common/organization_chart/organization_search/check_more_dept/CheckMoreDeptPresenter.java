/*
 * Empty presenter that only fixes the MVP type parameters; all the work is done in the activity.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_dept;

import com.brarerix.mvp.BasePresenterImpl;

public class CheckMoreDeptPresenter extends BasePresenterImpl<CheckMoreDeptContract.View>
        implements CheckMoreDeptContract.Presenter {
}
