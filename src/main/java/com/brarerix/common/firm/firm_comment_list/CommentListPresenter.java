/*
 * Presenter for the comment list screen; all of its behavior comes from BasePresenterImpl.
 */
package com.brarerix.common.firm.firm_comment_list;

import com.brarerix.mvp.BasePresenterImpl;

public class CommentListPresenter extends BasePresenterImpl<CommentListConstract.View>
        implements CommentListConstract.Presenter {
}
