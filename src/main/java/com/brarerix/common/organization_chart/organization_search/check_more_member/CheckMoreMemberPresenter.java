/*
 * Presenter with no behaviour beyond BasePresenterImpl; the activity does all filtering and
 * selection itself.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member;

import com.brarerix.mvp.BasePresenterImpl;

public class CheckMoreMemberPresenter extends BasePresenterImpl<CheckMoreMemberContract.View>
        implements CheckMoreMemberContract.Presenter {
}
