/*
 * Presenter that adds nothing to BasePresenterImpl; the activity makes its requests through
 * HttpUtils itself.
 */
package com.velvalor.single_team.select_single_dept;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectSingleDeptPresenter
        extends BasePresenterImpl<SelectSingleDeptContract.View>
        implements SelectSingleDeptContract.Presenter {

}
