/*
 * Presenter for the answer screen; adds nothing beyond the base implementation.
 */
package com.brarerix.communicate.privateanswer;

import com.brarerix.mvp.BasePresenterImpl;

public class PrivateAnswerPresenter extends BasePresenterImpl<PrivateAnswerContract.View> implements PrivateAnswerContract.Presenter {

}
