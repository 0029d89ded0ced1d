/*
 * Adds nothing to the base presenter; the ordering screen does all its work locally.
 */
package com.brarerix.oa.meeting.participantsort;

import com.brarerix.mvp.BasePresenterImpl;

public class ParticipantSortPresenter extends BasePresenterImpl<ParticipantSortContract.View> implements ParticipantSortContract.Presenter {

}
