/*
 * Declares the empty View and Presenter contracts that link the comment list activity and
 * presenter.
 */
package com.brarerix.common.firm.firm_comment_list;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CommentListConstract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
