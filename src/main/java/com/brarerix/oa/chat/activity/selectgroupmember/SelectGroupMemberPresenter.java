/*
 * Presenter for the member selection screen; it adds nothing to the base implementation.
 */
package com.brarerix.oa.chat.activity.selectgroupmember;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectGroupMemberPresenter extends BasePresenterImpl<SelectGroupMemberContract.View>
        implements SelectGroupMemberContract.Presenter {
}
