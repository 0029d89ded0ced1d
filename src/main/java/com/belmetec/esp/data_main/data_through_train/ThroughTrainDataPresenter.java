package com.belmetec.esp.data_main.data_through_train;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Adds no members of its own, so all presenter behavior comes from BasePresenterImpl.
 */
public class ThroughTrainDataPresenter extends BasePresenterImpl<ThroughTrainDataContract.View> implements ThroughTrainDataContract.Presenter {
}
