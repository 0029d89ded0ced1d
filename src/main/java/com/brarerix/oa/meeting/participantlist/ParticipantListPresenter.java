/*
 * Presenter with no behaviour of its own. Everything comes from BasePresenterImpl.
 */
package com.brarerix.oa.meeting.participantlist;

import com.brarerix.mvp.BasePresenterImpl;

public class ParticipantListPresenter extends BasePresenterImpl<ParticipantListContract.View> implements ParticipantListContract.Presenter {

}
