/*
 * Presenter that adds nothing to BasePresenterImpl; the activity makes its requests through
 * HttpUtils itself.
 */
package com.velvalor.single_team.select_single_member;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectSingleMemberPresenter
        extends BasePresenterImpl<SelectSingleMemberContract.View>
        implements SelectSingleMemberContract.Presenter {

}
