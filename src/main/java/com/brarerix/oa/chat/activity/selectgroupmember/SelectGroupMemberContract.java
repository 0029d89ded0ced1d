/*
 * Empty presenter and view contracts that link the member selection screen to the MVP base types.
 */
package com.brarerix.oa.chat.activity.selectgroupmember;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectGroupMemberContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
