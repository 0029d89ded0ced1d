/*
 * Presenter for the voice details screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.ui.mine.collects.voice_details;

import com.brarerix.mvp.BasePresenterImpl;

public class VoiceDetailsPresenter extends BasePresenterImpl<VoiceDetailsContract.View> implements VoiceDetailsContract.Presenter {

}
