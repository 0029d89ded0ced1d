/*
 * Presenter for the video screen; it adds nothing to the base presenter implementation.
 */
package com.brarerix.oa.chat.activity.startvideo;

import com.brarerix.mvp.BasePresenterImpl;

public class StartVideoPresenter extends BasePresenterImpl<StartVideoContract.View> implements StartVideoContract.Presenter {
}
