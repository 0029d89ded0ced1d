/*
 * Empty MVP contract for the department-scoped more-members screen; neither interface declares
 * methods of its own.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CheckMoreMemberContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
