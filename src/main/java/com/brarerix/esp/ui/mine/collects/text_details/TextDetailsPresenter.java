/*
 * Presenter for the text details screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.ui.mine.collects.text_details;

import com.brarerix.mvp.BasePresenterImpl;

public class TextDetailsPresenter extends BasePresenterImpl<TextDetailsContract.View> implements TextDetailsContract.Presenter {

}
